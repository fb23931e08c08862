/*
 * Mutable form of UInt64Value holding an unsigned Kotlin ULong, with a clear method returning a
 * nullable ULong.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.UInt64Value

interface MutableUInt64Value : MutableMessage<UInt64Value, MutableUInt64Value>, UInt64Value {
    override var value: ULong
    fun clearValue(): ULong?
}
