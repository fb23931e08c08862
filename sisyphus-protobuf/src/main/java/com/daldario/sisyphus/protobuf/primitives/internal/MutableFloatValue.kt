/*
 * Writable view of a FloatValue message: the wrapped Float becomes settable, and clearValue
 * returns a nullable Float.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FloatValue

interface MutableFloatValue : MutableMessage<FloatValue, MutableFloatValue>, FloatValue {
    override var value: Float
    fun clearValue(): Float?
}
