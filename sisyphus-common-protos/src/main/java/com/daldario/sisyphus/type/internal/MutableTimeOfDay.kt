/*
 * Writable form of TimeOfDay. The hours, minutes, seconds and nanos are settable Ints, each paired
 * with a clear method declared to return Int?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.TimeOfDay

interface MutableTimeOfDay : TimeOfDay, MutableMessage<TimeOfDay, MutableTimeOfDay>  {
    override var hours: kotlin.Int

    override var minutes: kotlin.Int

    override var seconds: kotlin.Int

    override var nanos: kotlin.Int

    fun clearHours(): kotlin.Int?

    fun clearMinutes(): kotlin.Int?

    fun clearSeconds(): kotlin.Int?

    fun clearNanos(): kotlin.Int?
}
