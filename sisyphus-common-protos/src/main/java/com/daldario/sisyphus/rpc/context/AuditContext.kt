package com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.context.internal.AuditContextSupport
import com.daldario.sisyphus.rpc.context.internal.MutableAuditContext

/**
 * `AuditContext` provides information that is needed for audit logging.
 */
@ProtobufDefinition(name = ".google.rpc.context.AuditContext")
public interface AuditContext : Message<AuditContext, MutableAuditContext> {
    /**
     * Serialized audit log.
     */
    public val auditLog: ByteArray

    /**
     * An API request message that is scrubbed based on the method annotation.
     */
    public val scrubbedRequest: Struct?

    /**
     * An API response message that is scrubbed based on the method annotation.
     */
    public val scrubbedResponse: Struct?

    /**
     * Number of scrubbed response items.
     */
    public val scrubbedResponseItemCount: Int

    /**
     * Audit resource name which is scrubbed.
     */
    public val targetResource: String

    public fun hasAuditLog(): Boolean

    public fun hasScrubbedRequest(): Boolean

    public fun hasScrubbedResponse(): Boolean

    public fun hasScrubbedResponseItemCount(): Boolean

    public fun hasTargetResource(): Boolean

    public companion object : AuditContextSupport() {
        public const val AUDIT_LOG_FIELD_NAME: String = "audit_log"
        public const val AUDIT_LOG_FIELD_NUMBER: Int = 1
        public const val SCRUBBED_REQUEST_FIELD_NAME: String = "scrubbed_request"
        public const val SCRUBBED_REQUEST_FIELD_NUMBER: Int = 2
        public const val SCRUBBED_RESPONSE_FIELD_NAME: String = "scrubbed_response"
        public const val SCRUBBED_RESPONSE_FIELD_NUMBER: Int = 3
        public const val SCRUBBED_RESPONSE_ITEM_COUNT_FIELD_NAME: String = "scrubbed_response_item_count"
        public const val SCRUBBED_RESPONSE_ITEM_COUNT_FIELD_NUMBER: Int = 4
        public const val TARGET_RESOURCE_FIELD_NAME: String = "target_resource"
        public const val TARGET_RESOURCE_FIELD_NUMBER: Int = 5
    }
}
