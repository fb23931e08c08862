/*
 * Describes the EnumDescriptorProto message and its nested EnumReservedRange message to the
 * runtime. Each support gives the fully qualified proto name and its parent, which is the
 * descriptor file metadata for the outer type and the outer companion for the nested one. Each
 * also gives a lazily resolved DescriptorProto and a factory for its mutable implementation. The
 * nested descriptor is found through the outer message's descriptor, so resolving it first
 * resolves the outer one.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

public open class EnumDescriptorProtoSupport : MessageSupport<EnumDescriptorProto, MutableEnumDescriptorProto>() {
    override val name: String
        get() = ".google.protobuf.EnumDescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * Resolved on first access and then cached; first throws NoSuchElementException if the file
     * declares no message type of this name.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "EnumDescriptorProto" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableEnumDescriptorProto = EnumDescriptorProtoImpl()

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            EnumDescriptorProto.EnumReservedRange
        )
    }

    public open class EnumReservedRangeSupport : MessageSupport<EnumDescriptorProto.EnumReservedRange, MutableEnumDescriptorProto.MutableEnumReservedRange>() {
        override val name: String
            get() = ".google.protobuf.EnumDescriptorProto.EnumReservedRange"

        override val parent: EnumDescriptorProto.Companion
            get() = EnumDescriptorProto

        override val descriptor: DescriptorProto by lazy {
            // Searched among the outer descriptor's nestedType entries, not the file's top-level
            // message types.
            EnumDescriptorProto.descriptor.nestedType.first { it.name == "EnumReservedRange" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableEnumDescriptorProto.MutableEnumReservedRange = EnumDescriptorProtoImpl.EnumReservedRangeImpl()
    }
}
