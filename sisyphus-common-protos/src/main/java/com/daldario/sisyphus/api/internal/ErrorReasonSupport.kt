/*
 * Describes the ErrorReason enum to the protobuf runtime. It gives the enum's qualified name, its
 * owning file metadata, its descriptor and its value list.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ErrorReason
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

abstract class ErrorReasonSupport : EnumSupport<ErrorReason>() {
    override val name: String
        get() = ".google.api.ErrorReason"

    override val parent: FileSupport
        get() = ErrorReasonMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        // Lazy, so the file descriptor is searched only on first use; first throws if no enum has
        // this name.
        ErrorReasonMetadata.descriptor.enumType.first { it.name == "ErrorReason" }
    }

    override fun values(): Array<ErrorReason> {
        return ErrorReason.values()
    }
}
