/*
 * Mutable view of BytesValue with a writable byte payload and a clear function returning
 * ByteArray?.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.BytesValue

interface MutableBytesValue : MutableMessage<BytesValue, MutableBytesValue>, BytesValue {
    override var value: ByteArray
    fun clearValue(): ByteArray?
}
