/*
 * Writable view of a Duration message: seconds and nanos become settable properties, each with its
 * own clear method returning a nullable value.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

interface MutableDuration : MutableMessage<Duration, MutableDuration>, Duration {
    override var seconds: Long
    override var nanos: Int
    fun clearSeconds(): Long?
    fun clearNanos(): Int?
}
