/*
 * Declares the read-only .google.protobuf.UInt64Value wrapper, which holds one unsigned 64-bit
 * value typed as Kotlin ULong; its companion extends UInt64ValueSupport and keeps the field's
 * proto name and number.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableUInt64Value
import com.daldario.sisyphus.protobuf.primitives.internal.UInt64ValueSupport

/**
 * Wrapper message for `uint64`.
 */
@ProtobufDefinition(name = ".google.protobuf.UInt64Value")
interface UInt64Value : Message<UInt64Value, MutableUInt64Value> {
    /** The uint64 value. */
    val value: ULong

    fun hasValue(): Boolean

    companion object : UInt64ValueSupport() {
        const val VALUE_FIELD_NAME: String = "value"

        /**
         * Wire tag of value, matching the standard wrapper definition.
         */
        const val VALUE_FIELD_NUMBER: Int = 1
    }
}
