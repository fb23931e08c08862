/*
 * Describes the EnumValueOptions message to the runtime: its fully qualified proto name, its
 * owning file DescriptorMetadata, a descriptor looked up in that file, and a factory for empty
 * mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions

public open class EnumValueOptionsSupport : MessageSupport<EnumValueOptions, MutableEnumValueOptions>() {
    public override val name: String = ".google.protobuf.EnumValueOptions"

    public override val parent: FileSupport = DescriptorMetadata

    /**
     * Resolved once, on first access; `first` throws NoSuchElementException if no message type is
     * named EnumValueOptions.
     */
    private val descriptorValue: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "EnumValueOptions" }
    }

    public override val descriptor: DescriptorProto
        get() = descriptorValue

    @InternalProtoApi
    override fun newMutable(): MutableEnumValueOptions = EnumValueOptionsImpl()
}
