/*
 * Supplies the AuditLog message's metadata: its fully qualified type name, the AuditLogMetadata
 * file that owns it, its descriptor found in that file, and a factory whose every call constructs
 * a new AuditLogImpl.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class AuditLogSupport : MessageSupport<AuditLog, MutableAuditLog>() {
    /**
     * The leading dot is protobuf's form for a fully qualified type reference.
     */
    override val name: String
        get() = ".google.cloud.audit.AuditLog"

    override val parent: FileSupport
        get() = AuditLogMetadata

    /**
     * Computed lazily on first use. `first` throws if the file descriptor has no message named
     * "AuditLog".
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogMetadata.descriptor.messageType.first { it.name == "AuditLog" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuditLog {
        return AuditLogImpl()
    }
}
