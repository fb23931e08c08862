/*
 * Describes the google/protobuf/duration.proto file: its descriptor, read from duration.pb on
 * first access and cached by lazy, and the Duration support object as its one child.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Support for the file "google/protobuf/duration.proto" and the types declared in it.
 */
internal object DurationMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/duration.pb")
    }

    override val name: String
        get() = "google/protobuf/duration.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Duration.Companion)
    }
}
