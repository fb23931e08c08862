/*
 * Mutable form of DateTime. The seven date and time integers, plus the nullable utcOffset and
 * timeZone, each have a clear method that returns a nullable value. timeOffset, typed as
 * DateTime.TimeOffset, is writable but has no clear method here.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.type.DateTime
import com.daldario.sisyphus.type.TimeZone

interface MutableDateTime : MutableMessage<DateTime, MutableDateTime>, DateTime {
    override var year: Int

    fun clearYear(): Int?

    override var month: Int

    fun clearMonth(): Int?

    override var day: Int

    fun clearDay(): Int?

    override var hours: Int

    fun clearHours(): Int?

    override var minutes: Int

    fun clearMinutes(): Int?

    override var seconds: Int

    fun clearSeconds(): Int?

    override var nanos: Int

    fun clearNanos(): Int?

    override var utcOffset: Duration?

    fun clearUtcOffset(): Duration?

    override var timeZone: TimeZone?

    fun clearTimeZone(): TimeZone?

    override var timeOffset: DateTime.TimeOffset<*>?
}
