/*
 * Supplies the runtime metadata for google.protobuf.Enum: its qualified name, TypeMetadata as its
 * parent file, and fresh EnumImpl instances as its mutable messages.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Enum

/**
 * Support of the message google.protobuf.Enum, not of a generated enum class; those extend
 * com.daldario.sisyphus.protobuf.EnumSupport.
 */
open class EnumSupport : MessageSupport<Enum, MutableEnum>() {
    override val name: String
        get() = ".google.protobuf.Enum"

    override val parent: FileSupport
        get() = TypeMetadata

    /**
     * Looked up once, on first use; first throws NoSuchElementException if TypeMetadata declares
     * no message type named Enum.
     */
    override val descriptor: DescriptorProto by lazy {
        TypeMetadata.descriptor.messageType.first { it.name == "Enum" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableEnum = EnumImpl()
}
