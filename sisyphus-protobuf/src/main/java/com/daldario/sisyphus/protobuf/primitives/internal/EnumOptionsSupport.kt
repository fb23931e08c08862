/*
 * Describes the EnumOptions message to the runtime: its fully qualified proto name, the descriptor
 * file metadata as its parent, a DescriptorProto found lazily by name among that file's message
 * types, and EnumOptionsImpl as its mutable implementation.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumOptions

public open class EnumOptionsSupport : MessageSupport<EnumOptions, MutableEnumOptions>() {
    override val name: String
        get() = ".google.protobuf.EnumOptions"

    override val parent: FileSupport
        get() = DescriptorMetadata

    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "EnumOptions" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableEnumOptions = EnumOptionsImpl()
}
