/*
 * Describes the EnumValueDescriptorProto message type to the runtime: its full name, its parent
 * file, its descriptor taken from that file's metadata, and a factory for new mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumValueDescriptorProto

/**
 * Open, so the message's companion or other code can extend it and inherit these members.
 */
public open class EnumValueDescriptorProtoSupport : MessageSupport<EnumValueDescriptorProto, MutableEnumValueDescriptorProto>() {
    /**
     * The full name carries a leading dot, and the descriptor lookup below relies on the short
     * name after the last dot.
     */
    override val name: String
        get() = ".google.protobuf.EnumValueDescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * Lazy, so the parent's message list is searched on first access and not when this object is
     * built. first throws NoSuchElementException if the parent lists no message with that name.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "EnumValueDescriptorProto" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableEnumValueDescriptorProto = EnumValueDescriptorProtoImpl()
}
