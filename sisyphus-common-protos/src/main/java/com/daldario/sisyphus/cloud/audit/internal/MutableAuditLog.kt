/*
 * Declares the writable view of an audit log message, redeclaring each AuditLog property so it can
 * be set and adding a clear function per field. Scalar fields are non-null vars and nested
 * messages are nullable vars. The repeated authorizationInfo stays a read-only val. The interface
 * passes itself as the mutable type argument of MutableMessage, which ties the immutable and
 * mutable forms of the message together.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.cloud.audit.PolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.cloud.audit.ResourceLocation
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.Status

interface MutableAuditLog : MutableMessage<AuditLog, MutableAuditLog>, AuditLog {
  override var serviceName: String

  override var methodName: String

  override var resourceName: String

  override var resourceLocation: ResourceLocation?

  override var resourceOriginalState: Struct?

  override var numResponseItems: Long

  override var status: Status?

  override var authenticationInfo: AuthenticationInfo?

  override val authorizationInfo: List<AuthorizationInfo>

  override var policyViolationInfo: PolicyViolationInfo?

  override var requestMetadata: RequestMetadata?

  fun clearServiceName(): String?

  fun clearMethodName(): String?

  fun clearResourceName(): String?

  fun clearResourceLocation(): ResourceLocation?

  fun clearResourceOriginalState(): Struct?

  fun clearNumResponseItems(): Long?

  fun clearStatus(): Status?

  fun clearAuthenticationInfo(): AuthenticationInfo?

  fun clearAuthorizationInfo(): List<AuthorizationInfo>

  fun clearPolicyViolationInfo(): PolicyViolationInfo?

  fun clearRequestMetadata(): RequestMetadata?

  override var request: Struct?

  override var response: Struct?

  override var metadata: Struct?

  @Deprecated("serviceData has been marked as deprecated")
  override var serviceData: Message<*, *>?

  fun clearRequest(): Struct?

  fun clearResponse(): Struct?

  fun clearMetadata(): Struct?

  fun clearServiceData(): Message<*, *>?
}
