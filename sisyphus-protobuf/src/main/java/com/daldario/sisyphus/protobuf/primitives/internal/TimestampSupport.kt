/*
 * Links the Timestamp message type to timestamp.proto. name is the dotted full name and parent is
 * TimestampMetadata. The descriptor is found lazily by simple name among that file's top-level
 * message types, and newMutable returns a fresh TimestampImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Timestamp

open class TimestampSupport : MessageSupport<Timestamp, MutableTimestamp>() {
    override val name: String
        get() = ".google.protobuf.Timestamp"

    override val parent: FileSupport
        get() = TimestampMetadata

    override val descriptor: DescriptorProto by lazy {
        // first throws NoSuchElementException if no message type with this name exists in the file
        // descriptor.
        TimestampMetadata.descriptor.messageType.first { it.name == "Timestamp" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableTimestamp = TimestampImpl()
}
