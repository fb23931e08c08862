/*
 * Represents the launch stage proto file. It loads the file descriptor lazily through
 * readDescriptor on first access and lists the launch stage enum as its only top-level child; the
 * enum support looks up its own descriptor inside this one.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object LaunchStageMetadata : FileSupport() {
    override val name = "google/api/launch_stage.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/launch_stage.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(LaunchStage)
    }
}
