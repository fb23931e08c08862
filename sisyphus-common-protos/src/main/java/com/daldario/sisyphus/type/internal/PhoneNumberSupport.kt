/*
 * Describes the PhoneNumber message and its nested ShortCode message to the protobuf runtime. Each
 * support gives the fully qualified type name, the parent in the descriptor tree and a factory for
 * empty mutable instances. Descriptors are found by name on first access, so ShortCode's lookup
 * depends on PhoneNumber's descriptor, which in turn comes from PhoneNumberMetadata.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.PhoneNumber

public open class PhoneNumberSupport : MessageSupport<PhoneNumber, MutablePhoneNumber>() {
    override val name: String
        get() = ".google.type.PhoneNumber"
    override val parent: FileSupport
        get() = PhoneNumberMetadata
    override val descriptor: DescriptorProto by lazy {
        // The lookup runs once on first access and is then cached. `first` throws
        // NoSuchElementException if the file descriptor has no message named PhoneNumber.
        PhoneNumberMetadata.descriptor.messageType.first { it.name == "PhoneNumber" }
    }

    /**
     * Lists the nested ShortCode support as this message's only child.
     */
    override fun children(): Array<ProtoSupport<*>> = arrayOf(PhoneNumber.ShortCode)

    @InternalProtoApi
    override fun newMutable(): MutablePhoneNumber = PhoneNumberImpl()

    public open class ShortCodeSupport : MessageSupport<PhoneNumber.ShortCode, MutablePhoneNumber.MutableShortCode>() {
        override val name: String
            get() = ".google.type.PhoneNumber.ShortCode"
        override val parent: PhoneNumber.Companion
            get() = PhoneNumber
        override val descriptor: DescriptorProto by lazy {
            // ShortCode is a nested message, so it is searched in the parent's nestedType list,
            // not in the file's top-level messageType list.
            PhoneNumber.descriptor.nestedType.first { it.name == "ShortCode" }
        }

        @InternalProtoApi
        override fun newMutable(): MutablePhoneNumber.MutableShortCode = PhoneNumberImpl.ShortCodeImpl()
    }
}
