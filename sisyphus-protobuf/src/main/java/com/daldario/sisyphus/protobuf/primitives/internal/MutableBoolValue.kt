/*
 * Mutable view of BoolValue with a writable value and a clear function returning Boolean?.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.BoolValue

interface MutableBoolValue : MutableMessage<BoolValue, MutableBoolValue>, BoolValue {
    override var value: Boolean
    fun clearValue(): Boolean?
}
