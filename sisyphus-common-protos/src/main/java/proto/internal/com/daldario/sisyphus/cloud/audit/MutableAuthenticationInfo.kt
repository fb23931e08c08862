/*
 * Writable view of AuthenticationInfo: principalEmail becomes settable, and clearPrincipalEmail
 * returns a String or null.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

interface MutableAuthenticationInfo : com.daldario.sisyphus.cloud.audit.AuthenticationInfo, com.daldario.sisyphus.protobuf.MutableMessage<com.daldario.sisyphus.cloud.audit.AuthenticationInfo, MutableAuthenticationInfo> {
  override var principalEmail: String

  fun clearPrincipalEmail(): String?
}
