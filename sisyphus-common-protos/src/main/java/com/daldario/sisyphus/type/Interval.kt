package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.type.internal.IntervalSupport
import com.daldario.sisyphus.type.internal.MutableInterval

/**
 * Represents a time interval, encoded as a Timestamp start (inclusive) and a
 * Timestamp end (exclusive).
 *
 * The start must be less than or equal to the end.
 * When the start equals the end, the interval is empty (matches no time).
 * When both start and end are unspecified, the interval matches any time.
 *
 * Protobuf type `google.type.Interval`
 */
@ProtobufDefinition(name = ".google.type.Interval")
public interface Interval : Message<Interval, MutableInterval> {
  /**
   * Optional. Inclusive start of the interval.
   *
   * If specified, a Timestamp matching this interval will have to be the same
   * or after the start.
   *
   * `.google.protobuf.Timestamp start_time = 1;`
   */
  public val startTime: Timestamp?

  /**
   * Optional. Exclusive end of the interval.
   *
   * If specified, a Timestamp matching this interval will have to be before the
   * end.
   *
   * `.google.protobuf.Timestamp end_time = 2;`
   */
  public val endTime: Timestamp?

  /**
   * Returns true if field [startTime] is set.
   *
   * `.google.protobuf.Timestamp start_time = 1;`
   */
  public fun hasStartTime(): Boolean

  /**
   * Returns true if field [endTime] is set.
   *
   * `.google.protobuf.Timestamp end_time = 2;`
   */
  public fun hasEndTime(): Boolean

  /**
   * The start is inclusive and the end exclusive, and start must not be after end. An interval
   * from 10:00 to 11:00 matches 10:00 but not 11:00. Equal start and end match no time at all.
   * With both unset, the interval matches any time.
   */
  public companion object : IntervalSupport() {
    public const val START_TIME_FIELD_NAME: String = "start_time"

    public const val START_TIME_FIELD_NUMBER: Int = 1

    /**
     * The field name is snake_case while the Kotlin property is endTime, so name-based lookup must
     * use this constant.
     */
    public const val END_TIME_FIELD_NAME: String = "end_time"

    public const val END_TIME_FIELD_NUMBER: Int = 2
  }
}
