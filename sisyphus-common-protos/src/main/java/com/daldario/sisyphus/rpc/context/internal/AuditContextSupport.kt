package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.context.AuditContext

/**
 * Unit class of `google.rpc.context.AuditContext`.
 */
public open class AuditContextSupport : MessageSupport<AuditContext, MutableAuditContext>() {
    /**
     * Full name of this unit class.
     */
    public override val name: String
        get() = ".google.rpc.context.AuditContext"

    /**
     * Parent file metadata of this unit class.
     */
    public override val parent: FileSupport
        get() = AuditContextMetadata

    /**
     * Create a mutable [AuditContext] entity.
     */
    @InternalProtoApi
    public override fun newMutable(): MutableAuditContext = AuditContextImpl()

    /**
     * [DescriptorProto] of this message.
     */
    public override val descriptor: DescriptorProto by lazy {
        // Matches the short name, not the dotted full name in [name]. Resolved once, on first
        // access. Throws NoSuchElementException if the file descriptor has no top-level message
        // named "AuditContext".
        AuditContextMetadata.descriptor.messageType.first { it.name == "AuditContext" }
    }
}
