package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MutableTimeOfDay
import com.daldario.sisyphus.type.internal.TimeOfDaySupport

// Represents a time of day. The date and time zone are either not significant
// or are specified elsewhere.
@ProtobufDefinition(name = ".google.type.TimeOfDay")
interface TimeOfDay : Message<TimeOfDay, MutableTimeOfDay> {
    // Hours of day in 24 hour format.
    val hours: Int

    // Minutes of hour of day.
    val minutes: Int

    // Seconds of minutes of the time.
    val seconds: Int

    // Fractions of seconds in nanoseconds.
    val nanos: Int

    /**
     * Each part is a separate field; 13:05:30.25 is hours=13, minutes=5, seconds=30,
     * nanos=250,000,000.
     */
    fun hasHours(): Boolean

    fun hasMinutes(): Boolean

    fun hasSeconds(): Boolean

    fun hasNanos(): Boolean

    /**
     * There is no date or zone field, so the same value stands for the same clock reading in any
     * zone.
     */
    companion object : TimeOfDaySupport() {
        const val HOURS_FIELD_NAME = "hours"
        const val HOURS_FIELD_NUMBER = 1
        const val MINUTES_FIELD_NAME = "minutes"
        const val MINUTES_FIELD_NUMBER = 2
        const val SECONDS_FIELD_NAME = "seconds"
        const val SECONDS_FIELD_NUMBER = 3
        const val NANOS_FIELD_NAME = "nanos"
        const val NANOS_FIELD_NUMBER = 4
    }
}
