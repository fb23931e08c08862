/*
 * Describes the EnumValue message to the runtime: its proto name, its owning file TypeMetadata, a
 * descriptor found among that file's message types, and a factory for empty EnumValueImpl
 * instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumValue

public open class EnumValueSupport : MessageSupport<EnumValue, MutableEnumValue>() {
    public override val name: String = ".google.protobuf.EnumValue"

    public override val parent: FileSupport = TypeMetadata

    /**
     * Computed lazily, on first access, and throws NoSuchElementException if no message type is
     * named EnumValue.
     */
    private val descriptorValue: DescriptorProto by lazy {
        TypeMetadata.descriptor.messageType.first { it.name == "EnumValue" }
    }

    public override val descriptor: DescriptorProto
        get() = descriptorValue

    @InternalProtoApi
    override fun newMutable(): MutableEnumValue = EnumValueImpl()
}
