package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableTimestamp
import com.daldario.sisyphus.protobuf.primitives.internal.TimestampSupport

/**
 * A Timestamp represents a point in time independent of any time zone or local
 * calendar, encoded as a count of seconds and fractions of seconds at
 * nanosecond resolution. The count is relative to an epoch at UTC midnight on
 * January 1, 1970, in the proleptic Gregorian calendar.
 *
 * The JSON representation for `Timestamp` is an RFC 3339 string, such as
 * "1972-01-01T10:00:20.021Z".
 */
@ProtobufDefinition(name = ".google.protobuf.Timestamp")
interface Timestamp : Message<Timestamp, MutableTimestamp> {
  /**
   * Represents seconds of UTC time since Unix epoch 1970-01-01T00:00:00Z. Must
   * be between -315576000000 and 315576000000 inclusive.
   */
  val seconds: Long

  /**
   * Non-negative fractions of a second at nanosecond resolution. Negative
   * second values with fractions must still have non-negative nanos values
   * that count forward in time. Must be between 0 and 999,999,999 inclusive.
   */
  val nanos: Int

  fun hasSeconds(): Boolean

  fun hasNanos(): Boolean

  companion object : TimestampSupport() {
    const val SECONDS_FIELD_NAME = "seconds"

    const val SECONDS_FIELD_NUMBER = 1

    const val NANOS_FIELD_NAME = "nanos"

    const val NANOS_FIELD_NUMBER = 2
  }
}
