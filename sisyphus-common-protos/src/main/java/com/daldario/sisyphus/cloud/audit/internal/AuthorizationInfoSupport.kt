/*
 * Supplies the schema metadata for the AuthorizationInfo message and creates its mutable
 * instances. The descriptor is found by name inside the AuditLogMetadata file descriptor on first
 * use.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class AuthorizationInfoSupport : MessageSupport<AuthorizationInfo, MutableAuthorizationInfo>() {
  override val name: String
    get() = ".google.cloud.audit.AuthorizationInfo"

  override val parent: FileSupport
    get() = AuditLogMetadata

  /**
   * Computed once on first access; first throws NoSuchElementException if the file declares no
   * message with this name.
   */
  override val descriptor: DescriptorProto by lazy {
    AuditLogMetadata.descriptor.messageType.first { it.name == "AuthorizationInfo" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableAuthorizationInfo {
    return AuthorizationInfoImpl()
  }
}
