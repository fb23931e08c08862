/*
 * Describes the label message type to the runtime: its qualified name, the file object it belongs
 * to, its descriptor, how to build a new mutable instance, and which nested types it owns. The
 * nested enum support finds its descriptor inside the message's descriptor, which is itself found
 * inside the file's, so both lookups chain back to the file descriptor on first use.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

open class LabelDescriptorSupport : MessageSupport<LabelDescriptor, MutableLabelDescriptor>() {
    override val name: String
        get() = ".google.api.LabelDescriptor"

    override val parent: FileSupport
        get() = LabelMetadata

    /**
     * Resolved once, on first access, by searching the file's message types by simple name; first
     * throws NoSuchElementException if no entry matches.
     */
    override val descriptor: DescriptorProto by lazy {
        LabelMetadata.descriptor.messageType.first {
            it.name == "LabelDescriptor"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableLabelDescriptor = LabelDescriptorImpl()

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(LabelDescriptor.ValueType)
    }

    /**
     * Being abstract, this needs a concrete subclass before use. It locates the enum under the
     * message descriptor by simple name, and its values come from the value type's own list.
     */
    abstract class ValueTypeSupport : EnumSupport<LabelDescriptor.ValueType>() {
        override val name: String
            get() = ".google.api.LabelDescriptor.ValueType"

        override val parent: LabelDescriptor.Companion
            get() = LabelDescriptor

        override val descriptor: EnumDescriptorProto by lazy {
            LabelDescriptor.descriptor.enumType.first {
                it.name == "ValueType"
            }
        }

        override fun values(): Array<LabelDescriptor.ValueType> = LabelDescriptor.ValueType.values()
    }
}
