/*
 * Describes timestamp.proto for reflection. The descriptor is parsed by readDescriptor from
 * timestamp.pb on first access and cached. Its only child support is the Timestamp companion,
 * whose parent points back to this object.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Timestamp

/**
 * Support for the file "google/protobuf/timestamp.proto" and the types declared in it.
 */
internal object TimestampMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/timestamp.pb")
    }

    override val name: String
        get() = "google/protobuf/timestamp.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Timestamp.Companion)
    }
}
