/*
 * Gives the runtime the full name, owning file support, descriptor and mutable-instance factory of
 * google.protobuf.SourceContext.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.SourceContext

open class SourceContextSupport : MessageSupport<SourceContext, MutableSourceContext>() {
    override val name: String
        get() = ".google.protobuf.SourceContext"

    /**
     * Links the message back to its file, whose descriptor the lookup below reads.
     */
    override val parent: FileSupport
        get() = SourceContextMetadata

    override val descriptor: DescriptorProto by lazy {
        SourceContextMetadata.descriptor.messageType.first { it.name == "SourceContext" }
    }

    /**
     * Returns a new SourceContextImpl on each call.
     */
    @InternalProtoApi
    override fun newMutable(): MutableSourceContext = SourceContextImpl()
}
