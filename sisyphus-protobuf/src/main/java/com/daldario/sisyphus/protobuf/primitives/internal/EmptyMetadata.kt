/*
 * Describes the file empty.proto, whose only child type is Empty, and reads its descriptor lazily
 * from a separate .pb path.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.Empty
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Support for the file "google/protobuf/empty.proto" and the types declared in it.
 */
internal object EmptyMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy {
        // This runs only on first access; the path ends in .pb, while name keeps the .proto path.
        readDescriptor("google/protobuf/empty.pb")
    }

    override val name: String
        get() = "google/protobuf/empty.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Empty.Companion)
    }
}
