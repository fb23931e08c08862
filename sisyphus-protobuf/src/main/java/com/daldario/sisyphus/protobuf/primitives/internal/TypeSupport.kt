/*
 * Describes the message .google.protobuf.Type: its full name, a descriptor taken from the
 * TypeMetadata file descriptor, and a factory returning new TypeImpl instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Type

open class TypeSupport internal constructor() : MessageSupport<Type, MutableType>() {
    override val name: String
        get() = ".google.protobuf.Type"

    /**
     * Resolved once, on first access; first throws if the file descriptor lists no message named
     * Type.
     */
    override val descriptor: DescriptorProto by lazy {
        parent.descriptor.messageType.first { it.name == "Type" }
    }

    override val parent: FileSupport
        get() = TypeMetadata

    @InternalProtoApi
    override fun newMutable(): MutableType = TypeImpl()
}
