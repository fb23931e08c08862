/*
 * Runtime support for the Duration message. It names the type, links it to the duration.proto file
 * support, and creates new DurationImpl instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Duration

open class DurationSupport : MessageSupport<Duration, MutableDuration>() {
    override val name: String
        get() = ".google.protobuf.Duration"

    override val parent: FileSupport
        get() = DurationMetadata

    override val descriptor: DescriptorProto by lazy {
        // first throws NoSuchElementException if the file descriptor has no message named
        // Duration.
        DurationMetadata.descriptor.messageType.first { it.name == "Duration" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDuration = DurationImpl()
}
