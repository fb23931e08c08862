/*
 * Describes the field_mask.proto file: its path, a descriptor read lazily from a bundled .pb
 * resource, and FieldMask's companion as its only child.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FieldMask
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object FieldMaskMetadata : FileSupport() {
    override val name: String = "google/protobuf/field_mask.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/field_mask.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            FieldMask.Companion,
        )
    }
}
