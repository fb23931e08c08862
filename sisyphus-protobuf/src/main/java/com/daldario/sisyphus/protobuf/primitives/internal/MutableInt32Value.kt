/*
 * Writable view of an Int32Value message: the wrapped Int becomes settable, and clearValue returns
 * Int?.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Int32Value

interface MutableInt32Value : MutableMessage<Int32Value, MutableInt32Value>, Int32Value {
    override var value: Int
    fun clearValue(): Int?
}
