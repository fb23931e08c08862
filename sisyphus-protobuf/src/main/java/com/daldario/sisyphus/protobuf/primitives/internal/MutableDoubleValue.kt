/*
 * Writable view of a DoubleValue message: the wrapped Double becomes settable, and clearValue
 * returns a nullable Double.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.DoubleValue

interface MutableDoubleValue : MutableMessage<DoubleValue, MutableDoubleValue>, DoubleValue {
    override var value: Double
    fun clearValue(): Double?
}
