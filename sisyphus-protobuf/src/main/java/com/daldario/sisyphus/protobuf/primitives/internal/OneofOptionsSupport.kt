/*
 * Registers the OneofOptions message type under its fully qualified name and ties it to the
 * descriptor file metadata. The descriptor is found among that file's message types by its simple
 * name. New mutable instances are backed by `OneofOptionsImpl`.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.OneofOptions

open class OneofOptionsSupport : MessageSupport<OneofOptions, MutableOneofOptions>() {
    override val name: String
        get() = ".google.protobuf.OneofOptions"

    override val parent: FileSupport
        get() = DescriptorMetadata

    @Suppress("unchecked_cast")
    override val descriptor: DescriptorProto by lazy { DescriptorMetadata.descriptor.messageType.first { it.name == "OneofOptions" } }

    @InternalProtoApi
    override fun newMutable(): MutableOneofOptions {
        return OneofOptionsImpl()
    }
}
