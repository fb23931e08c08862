/*
 * Mutable view of Any whose type URL and byte payload can be reassigned, with clear functions
 * typed to return nullable values.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Any

interface MutableAny : MutableMessage<Any, MutableAny>, Any {
    override var typeUrl: String
    override var value: ByteArray
    fun clearTypeUrl(): String?
    fun clearValue(): ByteArray?
}
