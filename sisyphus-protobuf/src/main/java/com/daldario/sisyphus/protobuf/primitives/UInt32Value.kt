/*
 * Declares the read-only .google.protobuf.UInt64Value wrapper, which holds one unsigned 32-bit
 * value typed as Kotlin UInt; its companion extends UInt32ValueSupport and keeps the field's proto
 * name and number.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableUInt32Value
import com.daldario.sisyphus.protobuf.primitives.internal.UInt32ValueSupport

/**
 * Wrapper message for `uint32`.
 */
@ProtobufDefinition(name = ".google.protobuf.UInt32Value")
interface UInt32Value : Message<UInt32Value, MutableUInt32Value> {
    /** The uint32 value. */
    val value: UInt

    fun hasValue(): Boolean

    companion object : UInt32ValueSupport() {
        const val VALUE_FIELD_NAME: String = "value"

        /**
         * Wire tag of value, matching the standard wrapper definition.
         */
        const val VALUE_FIELD_NUMBER: Int = 1
    }
}
