/*
 * Registers the google/api/distribution.proto file, whose only listed child is Distribution.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object DistributionMetadata : FileSupport() {
    override val name: String
        get() = "google/api/distribution.proto"

    /**
     * Loaded through readDescriptor from distribution.pb on first access, then kept by lazy.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/distribution.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Distribution.Companion)
    }
}
