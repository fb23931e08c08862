/*
 * Describes the FieldBehavior enum to the protobuf runtime. It gives the enum's qualified name,
 * its owning file metadata, its descriptor and its value list.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldBehavior
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

abstract class FieldBehaviorSupport : EnumSupport<FieldBehavior>() {
    override val name: String
        get() = ".google.api.FieldBehavior"

    override val parent: FileSupport
        get() = FieldBehaviorMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        // Lazy, so the file descriptor is searched only on first use; first throws if no enum
        // named FieldBehavior exists.
        FieldBehaviorMetadata.descriptor.enumType.first { it.name == "FieldBehavior" }
    }

    override fun values(): Array<FieldBehavior> {
        return FieldBehavior.values()
    }
}
