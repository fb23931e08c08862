/*
 * Describes the message .google.protobuf.UInt32Value: its full name, a descriptor located in the
 * WrappersMetadata file descriptor, and a factory creating UInt32ValueImpl instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.UInt32Value

open class UInt32ValueSupport internal constructor() : MessageSupport<UInt32Value, MutableUInt32Value>() {
    override val name: String
        get() = ".google.protobuf.UInt32Value"

    /**
     * Looked up lazily, once; first throws NoSuchElementException if no message type named
     * UInt32Value exists.
     */
    override val descriptor: DescriptorProto by lazy {
        parent.descriptor.messageType.first { it.name == "UInt32Value" }
    }

    override val parent: FileSupport
        get() = WrappersMetadata

    @InternalProtoApi
    override fun newMutable(): MutableUInt32Value = UInt32ValueImpl()
}
