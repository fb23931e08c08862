/*
 * Registers the usage.proto file with the protobuf runtime, reading its descriptor from the
 * bundled usage.pb on first access and listing Usage and UsageRule as its message supports.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object UsageMetadata : FileSupport() {
    override val name: String = "google/api/usage.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/usage.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            com.daldario.sisyphus.api.Usage,
            com.daldario.sisyphus.api.UsageRule
        )
    }
}
