/*
 * Writable view of an Int64Value message: the wrapped Long becomes settable, and clearValue
 * returns a nullable Long.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Int64Value

interface MutableInt64Value : MutableMessage<Int64Value, MutableInt64Value>, Int64Value {
    override var value: Long
    fun clearValue(): Long?
}
