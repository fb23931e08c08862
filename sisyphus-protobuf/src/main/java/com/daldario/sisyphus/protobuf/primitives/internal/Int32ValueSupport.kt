/*
 * Describes Int32Value to the runtime: its full proto name, WrappersMetadata as its owning file,
 * and a factory for new mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Int32Value

open class Int32ValueSupport : MessageSupport<Int32Value, MutableInt32Value>() {
    override val name: String
        get() = ".google.protobuf.Int32Value"

    override val parent: FileSupport
        get() = WrappersMetadata

    /**
     * Looked up lazily by name among the wrappers file's message types; if the name is missing,
     * first throws.
     */
    override val descriptor: DescriptorProto by lazy {
        WrappersMetadata.descriptor.messageType.first { it.name == "Int32Value" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableInt32Value {
        return Int32ValueImpl()
    }
}
