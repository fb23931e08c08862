/*
 * Describes the message .google.protobuf.UInt64Value: its full name, a descriptor found in the
 * WrappersMetadata file descriptor, and a factory producing UInt64ValueImpl instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.UInt64Value

open class UInt64ValueSupport internal constructor() : MessageSupport<UInt64Value, MutableUInt64Value>() {
    override val name: String
        get() = ".google.protobuf.UInt64Value"

    /**
     * Computed lazily, once; first throws NoSuchElementException if no message type named
     * UInt64Value is present.
     */
    override val descriptor: DescriptorProto by lazy {
        parent.descriptor.messageType.first { it.name == "UInt64Value" }
    }

    override val parent: FileSupport
        get() = WrappersMetadata

    @InternalProtoApi
    override fun newMutable(): MutableUInt64Value = UInt64ValueImpl()
}
