/*
 * Connects ChangeType to protobuf reflection by naming its qualified type and its owning file
 * ConfigChangeMetadata, and by taking its descriptor from that file's enums.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

abstract class ChangeTypeSupport : EnumSupport<ChangeType>() {
    override val name: String = ".google.api.ChangeType"

    override val parent: FileSupport
        get() = ConfigChangeMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        // This is resolved once, on first use, and first throws if no enum is named ChangeType.
        ConfigChangeMetadata.descriptor.enumType.first { it.name == "ChangeType" }
    }

    override fun values(): Array<ChangeType> = ChangeType.values()
}
