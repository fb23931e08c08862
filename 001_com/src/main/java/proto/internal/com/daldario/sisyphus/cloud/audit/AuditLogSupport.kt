package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class AuditLogSupport : ProtoSupport<AuditLog, MutableAuditLog>(
    "google.cloud.audit.AuditLog"
) {
    /**
     * Computed lazily on first use. `first` throws if the file descriptor has no message named
     * "AuditLog".
     */
    public val descriptor: DescriptorProto by lazy {
        AuditLogFileMeta.descriptor.messageType.first { it.name == "AuditLog" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuditLog {
        return AuditLogImpl()
    }

    public operator fun invoke(): AuditLog {
        return newMutable()
    }

    /**
     * The block runs against the mutable instance, and the result is handed back as the read-only
     * type.
     */
    public operator fun invoke(block: MutableAuditLog.() -> Unit): AuditLog {
        return newMutable().apply(block)
    }
}
