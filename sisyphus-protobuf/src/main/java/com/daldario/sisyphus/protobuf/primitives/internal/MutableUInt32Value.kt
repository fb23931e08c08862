/*
 * Mutable form of UInt32Value holding an unsigned Kotlin UInt, with a clear method returning a
 * nullable UInt.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.UInt32Value

interface MutableUInt32Value : MutableMessage<UInt32Value, MutableUInt32Value>, UInt32Value {
    override var value: UInt
    fun clearValue(): UInt?
}
