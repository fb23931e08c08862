/*
 * Supplies the support objects for `DescriptorProto` and its two nested messages, `ExtensionRange`
 * and `ReservedRange`. Each one gives its fully qualified name with a leading dot, names its
 * parent support, and creates empty mutable instances. Each one finds its descriptor lazily by
 * simple name inside its parent's descriptor. Looking up `ExtensionRange`'s descriptor therefore
 * first resolves `DescriptorProto`'s descriptor, which in turn resolves `DescriptorMetadata`'s.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class DescriptorProtoSupport : MessageSupport<DescriptorProto, MutableDescriptorProto>() {
    override val name: String
        get() = ".google.protobuf.DescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    override val descriptor: DescriptorProto by lazy {
        // `first` throws `NoSuchElementException` if the file has no top-level message with this
        // name, so the name must match the descriptor exactly.
        DescriptorMetadata.descriptor.messageType.first { it.name == "DescriptorProto" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDescriptorProto = DescriptorProtoImpl()

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            DescriptorProto.ExtensionRange,
            DescriptorProto.ReservedRange
        )
    }

    /**
     * A nested type's `parent` is its enclosing message's companion rather than the file, and its
     * descriptor is searched in that message's `nestedType`.
     */
    public open class ExtensionRangeSupport :
        MessageSupport<DescriptorProto.ExtensionRange, MutableDescriptorProto.MutableExtensionRange>() {
        override val name: String
            get() = ".google.protobuf.DescriptorProto.ExtensionRange"

        override val parent: DescriptorProto.Companion
            get() = DescriptorProto

        override val descriptor: DescriptorProto by lazy {
            // This searches `nestedType` of the `DescriptorProto` descriptor, not the file's
            // `messageType`.
            DescriptorProto.descriptor.nestedType.first { it.name == "ExtensionRange" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableDescriptorProto.MutableExtensionRange = DescriptorProtoImpl.ExtensionRangeImpl()
    }

    public open class ReservedRangeSupport :
        MessageSupport<DescriptorProto.ReservedRange, MutableDescriptorProto.MutableReservedRange>() {
        override val name: String
            get() = ".google.protobuf.DescriptorProto.ReservedRange"

        override val parent: DescriptorProto.Companion
            get() = DescriptorProto

        override val descriptor: DescriptorProto by lazy {
            DescriptorProto.descriptor.nestedType.first { it.name == "ReservedRange" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableDescriptorProto.MutableReservedRange = DescriptorProtoImpl.ReservedRangeImpl()
    }
}
