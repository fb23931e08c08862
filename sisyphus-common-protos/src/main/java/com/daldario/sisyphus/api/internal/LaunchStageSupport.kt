/*
 * Describes the launch stage enum to the runtime: its qualified name, its owning file object and
 * its values. The descriptor is found once, on first access, by scanning the file descriptor's
 * enum types for the simple name. The lookup uses first, so it throws if no entry matches.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

abstract class LaunchStageSupport : EnumSupport<LaunchStage>() {
    override val name: String
        get() = ".google.api.LaunchStage"

    override val parent: FileSupport
        get() = LaunchStageMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        LaunchStageMetadata.descriptor.enumType.first {
            it.name == "LaunchStage"
        }
    }

    override fun values(): Array<LaunchStage> = LaunchStage.values()
}
