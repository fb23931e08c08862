/*
 * Registers the descriptor for google/api/logging.proto, loading the binary descriptor resource
 * lazily on first access and listing the Logging support as its only child.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object LoggingMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/logging.pb")
    }

    override val name: String = "google/api/logging.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Logging.Companion)
    }
}
