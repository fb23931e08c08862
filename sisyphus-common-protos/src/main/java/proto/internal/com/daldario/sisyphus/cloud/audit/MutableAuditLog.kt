/*
 * Declares the writable view of an audit log message. Each read-only property of AuditLog is
 * redeclared as var, and each field gets a clear function that returns a value of that field's
 * type or null. MutableMessage ties the read-only and mutable types together, so an implementation
 * serves both as an AuditLog and as its own mutable form.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

interface MutableAuditLog : com.daldario.sisyphus.cloud.audit.AuditLog, com.daldario.sisyphus.protobuf.MutableMessage<com.daldario.sisyphus.cloud.audit.AuditLog, MutableAuditLog> {
  override var serviceName: String

  override var methodName: String

  override var resourceName: String

  override var numResponseItems: Long

  /**
   * Message-typed fields such as this one are nullable, while the string, long and list fields are
   * not.
   */
  override var status: com.daldario.sisyphus.rpc.Status?

  override var authenticationInfo: com.daldario.sisyphus.cloud.audit.AuthenticationInfo?

  override val authorizationInfo: MutableList<com.daldario.sisyphus.cloud.audit.AuthorizationInfo>

  override var requestMetadata: com.daldario.sisyphus.cloud.audit.RequestMetadata?

  override var request: com.daldario.sisyphus.protobuf.primitives.Struct?

  override var response: com.daldario.sisyphus.protobuf.primitives.Struct?

  override var serviceData: com.daldario.sisyphus.protobuf.Message<*, *>?

  fun clearServiceName(): String?

  fun clearMethodName(): String?

  fun clearResourceName(): String?

  fun clearNumResponseItems(): Long?

  fun clearStatus(): com.daldario.sisyphus.rpc.Status?

  fun clearAuthenticationInfo(): com.daldario.sisyphus.cloud.audit.AuthenticationInfo?

  fun clearAuthorizationInfo(): MutableList<com.daldario.sisyphus.cloud.audit.AuthorizationInfo>

  fun clearRequestMetadata(): com.daldario.sisyphus.cloud.audit.RequestMetadata?

  fun clearRequest(): com.daldario.sisyphus.protobuf.primitives.Struct?

  fun clearResponse(): com.daldario.sisyphus.protobuf.primitives.Struct?

  fun clearServiceData(): com.daldario.sisyphus.protobuf.Message<*, *>?
}
