/*
 * Adds writable seconds and nanos to Timestamp, each paired with a clear method whose return type
 * is nullable.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Timestamp

interface MutableTimestamp : MutableMessage<Timestamp, MutableTimestamp>, Timestamp {
    override var seconds: Long
    override var nanos: Int
    fun clearSeconds(): Long?
    fun clearNanos(): Int?
}
