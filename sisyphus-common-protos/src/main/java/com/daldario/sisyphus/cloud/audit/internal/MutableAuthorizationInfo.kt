/*
 * Writable view of one authorization check. Resource, permission and granted are non-null vars,
 * resourceAttributes is a nullable nested message, and each field has a clear function with a
 * nullable return.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.context.AttributeContext

interface MutableAuthorizationInfo :
  MutableMessage<AuthorizationInfo, MutableAuthorizationInfo>,
  AuthorizationInfo {
  override var resource: String

  override var permission: String

  override var granted: Boolean

  override var resourceAttributes: AttributeContext.Resource?

  fun clearResource(): String?

  fun clearPermission(): String?

  fun clearGranted(): Boolean?

  fun clearResourceAttributes(): AttributeContext.Resource?
}
