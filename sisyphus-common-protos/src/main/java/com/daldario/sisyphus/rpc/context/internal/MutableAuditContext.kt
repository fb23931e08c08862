package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.context.AuditContext

/**
 * Mutable version of [AuditContext].
 */
public interface MutableAuditContext : MutableMessage<AuditContext, MutableAuditContext>, AuditContext {
    /**
     * Serialized audit log.
     */
    public  override var auditLog: ByteArray

    /**
     * Scrubbed version of the request.
     */
    public  override var scrubbedRequest: Struct?

    /**
     * Scrubbed version of the response.
     */
    public  override var scrubbedResponse: Struct?

    /**
     * Number of items in the scrubbed response.
     */
    public  override var scrubbedResponseItemCount: Int

    /**
     * The target resource.
     */
    public  override var targetResource: String

    /**
     * Clear [auditLog] field.
     */
    public  fun clearAuditLog(): ByteArray?

    /**
     * Clear [scrubbedRequest] field.
     */
    public  fun clearScrubbedRequest(): Struct?

    /**
     * Clear [scrubbedResponse] field.
     */
    public  fun clearScrubbedResponse(): Struct?

    /**
     * Clear [scrubbedResponseItemCount] field.
     */
    public  fun clearScrubbedResponseItemCount(): Int?

    /**
     * Clear [targetResource] field.
     */
    public  fun clearTargetResource(): String?
}
