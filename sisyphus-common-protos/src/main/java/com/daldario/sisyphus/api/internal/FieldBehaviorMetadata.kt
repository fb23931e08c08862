/*
 * Represents google/api/field_behavior.proto. Its descriptor is read lazily from field_behavior.pb
 * on first access, and it names the FieldBehavior enum and the field_behavior extension as its
 * children.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldBehavior
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object FieldBehaviorMetadata : FileSupport() {
    override val name: String = "google/api/field_behavior.proto"

    override val descriptor: FileDescriptorProto by lazy {
        this.readDescriptor("google/api/field_behavior.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(FieldBehavior, FieldBehaviorExtensionSupportForFieldOptions)
    }
}
