/*
 * Describes visibility.proto. Its descriptor is read lazily through readDescriptor from
 * google/api/visibility.pb on first access. children lists the eight supports it owns: the two
 * message supports, followed by six extension supports for enum, enum value, field, message,
 * method and service options.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Visibility
import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object VisibilityMetadata : FileSupport() {
    override val name: String = "google/api/visibility.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/visibility.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Visibility,
            VisibilityRule,
            EnumVisibilityExtensionSupportForEnumOptions,
            ValueVisibilityExtensionSupportForEnumValueOptions,
            FieldVisibilityExtensionSupportForFieldOptions,
            MessageVisibilityExtensionSupportForMessageOptions,
            MethodVisibilityExtensionSupportForMethodOptions,
            ApiVisibilityExtensionSupportForServiceOptions
        )
    }
}
