/*
 * Registers the Option message type under its fully qualified name, owned by the type file
 * metadata. The descriptor is looked up by simple name among that file's message types. Each call
 * to `newMutable` returns a new `OptionImpl`.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Option

open class OptionSupport : MessageSupport<Option, MutableOption>() {
    override val name: String
        get() = ".google.protobuf.Option"

    override val parent: FileSupport
        get() = TypeMetadata

    @Suppress("unchecked_cast")
    override val descriptor: DescriptorProto by lazy { TypeMetadata.descriptor.messageType.first { it.name == "Option" } }

    @InternalProtoApi
    override fun newMutable(): MutableOption {
        return OptionImpl()
    }
}
