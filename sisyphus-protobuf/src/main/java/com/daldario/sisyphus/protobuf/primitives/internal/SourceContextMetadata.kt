/*
 * Ties google/protobuf/source_context.proto to its compiled descriptor resource and to the support
 * objects of the types it declares.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.SourceContext

/**
 * Support for the file "google/protobuf/source_context.proto" and the types declared in it.
 */
internal object SourceContextMetadata : FileSupport() {
    /**
     * Parsed from the .pb resource only when first read, then kept for every later access.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/source_context.pb")
    }

    override val name: String
        get() = "google/protobuf/source_context.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(SourceContext.Companion)
    }
}
