/*
 * Ties the Value message type to struct.proto. StructMetadata is the parent, and the descriptor is
 * picked lazily from that file's message types by the simple name "Value". newMutable yields a
 * fresh ValueImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Value

open class ValueSupport : MessageSupport<Value, MutableValue>() {
    override val name: String
        get() = ".google.protobuf.Value"

    override val parent: FileSupport
        get() = StructMetadata

    override val descriptor: DescriptorProto by lazy {
        StructMetadata.descriptor.messageType.first { it.name == "Value" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableValue = ValueImpl()
}
