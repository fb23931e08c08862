package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.DurationSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableDuration

/**
 * A Duration represents a signed, fixed-length span of time represented
 * as a count of seconds and fractions of seconds at nanosecond
 * resolution. It is independent of any calendar and concepts like "day"
 * or "month". Range is approximately +-10,000 years.
 *
 * The JSON representation for `Duration` is a JSON string that ends in
 * `s`, such as "1.000340012s".
 */
@ProtobufDefinition(name = ".google.protobuf.Duration")
interface Duration : Message<Duration, MutableDuration> {
  /**
   * Signed seconds of the span of time. Must be from -315,576,000,000
   * to +315,576,000,000 inclusive.
   */
  val seconds: Long

  /**
   * Signed fractions of a second at nanosecond resolution of the span
   * of time. For durations of one second or more, a non-zero value for the
   * `nanos` field must be of the same sign as the `seconds` field. Must be
   * from -999,999,999 to +999,999,999 inclusive.
   */
  val nanos: Int

  fun hasSeconds(): Boolean

  fun hasNanos(): Boolean

  companion object : DurationSupport() {
    const val SECONDS_FIELD_NAME = "seconds"

    const val SECONDS_FIELD_NUMBER = 1

    const val NANOS_FIELD_NAME = "nanos"

    const val NANOS_FIELD_NUMBER = 2
  }
}
