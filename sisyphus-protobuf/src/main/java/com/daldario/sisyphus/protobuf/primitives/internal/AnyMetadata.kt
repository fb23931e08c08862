/*
 * Describes the file google/protobuf/any.proto. Its descriptor is read lazily through
 * readDescriptor from google/protobuf/any.pb on first access, and children lists Any.Companion as
 * the file's one message support.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.Any
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Support for the file "google/protobuf/any.proto" and the types declared in it.
 */
internal object AnyMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/any.pb")
    }

    override val name: String
        get() = "google/protobuf/any.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Any.Companion)
    }
}
