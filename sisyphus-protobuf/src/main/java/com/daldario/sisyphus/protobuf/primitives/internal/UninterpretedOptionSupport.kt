/*
 * Connects UninterpretedOption and its nested NamePart type to descriptor.proto's metadata. The
 * outer support hangs off DescriptorMetadata and finds its DescriptorProto by name among that
 * file's top-level message types. NamePart's support hangs off the UninterpretedOption companion
 * and searches that descriptor's nestedType list, so resolving NamePart's descriptor first
 * resolves the outer one. Each newMutable returns the matching Impl class.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

public open class UninterpretedOptionSupport : MessageSupport<UninterpretedOption, MutableUninterpretedOption>() {
    override val name: String
        get() = ".google.protobuf.UninterpretedOption"

    override val parent: FileSupport
        get() = DescriptorMetadata

    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "UninterpretedOption" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableUninterpretedOption = UninterpretedOptionImpl()

    /**
     * NamePart is listed as this message's child, just as a file support lists its top-level
     * types.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            UninterpretedOption.NamePart
        )
    }

    /**
     * The parent is the UninterpretedOption companion, not the file, because this type is nested.
     */
    public open class NamePartSupport :
        MessageSupport<UninterpretedOption.NamePart, MutableUninterpretedOption.MutableNamePart>() {
        override val name: String
            get() = ".google.protobuf.UninterpretedOption.NamePart"

        override val parent: UninterpretedOption.Companion
            get() = UninterpretedOption

        override val descriptor: DescriptorProto by lazy {
            // Searches nestedType rather than messageType, because NamePart is declared inside
            // UninterpretedOption; first throws if the name is absent.
            UninterpretedOption.descriptor.nestedType.first { it.name == "NamePart" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableUninterpretedOption.MutableNamePart = UninterpretedOptionImpl.NamePartImpl()
    }
}
