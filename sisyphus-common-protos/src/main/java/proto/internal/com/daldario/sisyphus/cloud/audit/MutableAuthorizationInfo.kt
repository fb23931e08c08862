/*
 * Writable view of AuthorizationInfo: resource, permission and granted become settable, and each
 * has a clear function that returns the field's type or null.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

interface MutableAuthorizationInfo : com.daldario.sisyphus.cloud.audit.AuthorizationInfo, com.daldario.sisyphus.protobuf.MutableMessage<com.daldario.sisyphus.cloud.audit.AuthorizationInfo, MutableAuthorizationInfo> {
  override var resource: String

  override var permission: String

  override var granted: Boolean

  fun clearResource(): String?

  fun clearPermission(): String?

  fun clearGranted(): Boolean?
}
