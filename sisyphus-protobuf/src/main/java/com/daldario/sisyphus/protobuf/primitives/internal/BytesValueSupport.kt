/*
 * Supplies the runtime's facts about BytesValue: its qualified name, the wrappers file metadata
 * that owns it, its descriptor, and a factory that yields BytesValueImpl instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.BytesValue
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class BytesValueSupport : MessageSupport<BytesValue, MutableBytesValue>() {
    override val name: String
        get() = ".google.protobuf.BytesValue"

    override val parent: FileSupport
        get() = WrappersMetadata

    /**
     * Resolved once, on first access, by name among the wrappers file's message types; first
     * throws if none matches.
     */
    override val descriptor: DescriptorProto by lazy {
        WrappersMetadata.descriptor.messageType.first { it.name == "BytesValue" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableBytesValue = BytesValueImpl()
}
