/*
 * Describes the MethodOptions message type and its nested IdempotencyLevel enum: their qualified
 * names, their owning supports, descriptors found on first use, and, for the message, a factory
 * for MethodOptionsImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

public open class MethodOptionsSupport : MessageSupport<MethodOptions, MutableMethodOptions>() {
    override val name: String
        get() = ".google.protobuf.MethodOptions"

    override val parent: FileSupport
        get() = DescriptorMetadata

    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "MethodOptions" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMethodOptions = MethodOptionsImpl()

    /**
     * Registers the nested enum's support, reached through the IdempotencyLevel companion, as this
     * message's single child.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            MethodOptions.IdempotencyLevel
        )
    }

    /**
     * Abstract, so it is used only through a subclass. Its descriptor is searched among the nested
     * enum types of MethodOptions, not among the file's enums, and first throws if none is named
     * IdempotencyLevel.
     */
    public abstract class IdempotencyLevelSupport : EnumSupport<MethodOptions.IdempotencyLevel>() {
        override val name: String
            get() = ".google.protobuf.MethodOptions.IdempotencyLevel"

        override val parent: MethodOptions.Companion
            get() = MethodOptions

        override val descriptor: EnumDescriptorProto by lazy {
            MethodOptions.descriptor.enumType.first { it.name == "IdempotencyLevel" }
        }

        override fun values(): Array<MethodOptions.IdempotencyLevel> {
            return MethodOptions.IdempotencyLevel.values()
        }
    }
}
