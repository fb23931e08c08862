/*
 * Writable view of RequestMetadata. RequestMetadataImpl implements it, and its clear functions
 * return the old value, or null when the field is unset.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

interface MutableRequestMetadata : com.daldario.sisyphus.cloud.audit.RequestMetadata, com.daldario.sisyphus.protobuf.MutableMessage<com.daldario.sisyphus.cloud.audit.RequestMetadata, MutableRequestMetadata> {
  override var callerIp: String

  override var callerSuppliedUserAgent: String

  fun clearCallerIp(): String?

  fun clearCallerSuppliedUserAgent(): String?
}
