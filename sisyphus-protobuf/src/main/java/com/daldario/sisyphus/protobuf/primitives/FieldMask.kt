/*
 * Read-only view of a field mask holding a list of path strings, with its field name and number
 * constants on a companion that extends FieldMaskSupport.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FieldMaskSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldMask

@ProtobufDefinition(name = ".google.protobuf.FieldMask")
interface FieldMask : Message<FieldMask, MutableFieldMask> {
    val paths: List<String>

    fun hasPaths(): Boolean

    companion object : FieldMaskSupport() {
        const val PATHS_FIELD_NAME = "paths"

        const val PATHS_FIELD_NUMBER = 1
    }
}
