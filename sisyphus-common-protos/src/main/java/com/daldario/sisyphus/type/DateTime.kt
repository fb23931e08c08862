package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.type.internal.DateTimeSupport
import com.daldario.sisyphus.type.internal.MutableDateTime

/**
 * Represents civil time (or occasionally physical time).
 *
 * This type can represent a civil time in one of a few possible ways:
 *
 * * When utc_offset is set and time_zone is unset: a civil time on a calendar
 *   day with a particular offset from UTC.
 * * When time_zone is set and utc_offset is unset: a civil time on a calendar
 *   day in a particular time zone.
 * * When neither time_zone nor utc_offset is set: a civil time on a calendar
 *   day in local time.
 *
 * The date is relative to the Proleptic Gregorian Calendar.
 *
 * If year is 0, the DateTime is considered not to have a specific year. month
 * and day must have valid, non-zero values.
 *
 * This type may also be used to represent a physical time if all the date and
 * time fields are set and either case of the `time_offset` oneof is set.
 * Consider using `Timestamp` message for physical time instead. If your use
 * case also would like to store the user's timezone, that can be done in
 * another field.
 *
 * This type is more flexible than some applications may want. Make sure to
 * document and validate your application's limitations.
 *
 * Protobuf type `google.type.DateTime`
 */
@ProtobufDefinition(name = ".google.type.DateTime")
public interface DateTime : Message<DateTime, MutableDateTime> {
  /**
   * Optional. Year of date. Must be from 1 to 9999, or 0 if specifying a
   * datetime without a year.
   *
   * `int32 year = 1;`
   */
  public val year: Int

  /**
   * Required. Month of year. Must be from 1 to 12.
   *
   * `int32 month = 2;`
   */
  public val month: Int

  /**
   * Required. Day of month. Must be from 1 to 31 and valid for the year and
   * month.
   *
   * `int32 day = 3;`
   */
  public val day: Int

  /**
   * Required. Hours of day in 24 hour format. Should be from 0 to 23. An API
   * may choose to allow the value "24:00:00" for scenarios like business
   * closing time.
   *
   * `int32 hours = 4;`
   */
  public val hours: Int

  /**
   * Required. Minutes of hour of day. Must be from 0 to 59.
   *
   * `int32 minutes = 5;`
   */
  public val minutes: Int

  /**
   * Required. Seconds of minutes of the time. Must normally be from 0 to 59. An
   * API may allow the value 60 if it allows leap-seconds.
   *
   * `int32 seconds = 6;`
   */
  public val seconds: Int

  /**
   * Required. Fractions of seconds in nanoseconds. Must be from 0 to
   * 999,999,999.
   *
   * `int32 nanos = 7;`
   */
  public val nanos: Int

  /**
   * UTC offset. Must be whole seconds, between -18 hours and +18 hours.
   * For example, a UTC offset of -4:00 would be represented as
   * { seconds: -14400 }.
   *
   * `.google.protobuf.Duration utc_offset = 8;`
   */
  public val utcOffset: Duration?

  /**
   * Time zone.
   *
   * `.google.type.TimeZone time_zone = 9;`
   */
  public val timeZone: TimeZone?

  public val timeOffset: TimeOffset<*>?

  /**
   * Returns true if field [year] is set.
   *
   * `int32 year = 1;`
   */
  public fun hasYear(): Boolean

  /**
   * Returns true if field [month] is set.
   *
   * `int32 month = 2;`
   */
  public fun hasMonth(): Boolean

  /**
   * Returns true if field [day] is set.
   *
   * `int32 day = 3;`
   */
  public fun hasDay(): Boolean

  /**
   * Returns true if field [hours] is set.
   *
   * `int32 hours = 4;`
   */
  public fun hasHours(): Boolean

  /**
   * Returns true if field [minutes] is set.
   *
   * `int32 minutes = 5;`
   */
  public fun hasMinutes(): Boolean

  /**
   * Returns true if field [seconds] is set.
   *
   * `int32 seconds = 6;`
   */
  public fun hasSeconds(): Boolean

  /**
   * Returns true if field [nanos] is set.
   *
   * `int32 nanos = 7;`
   */
  public fun hasNanos(): Boolean

  /**
   * Returns true if field [utcOffset] is set.
   *
   * `.google.protobuf.Duration utc_offset = 8;`
   */
  public fun hasUtcOffset(): Boolean

  /**
   * Returns true if field [timeZone] is set.
   *
   * `.google.type.TimeZone time_zone = 9;`
   */
  public fun hasTimeZone(): Boolean

  /**
   * This models the time_offset oneof, where utc_offset and time_zone share one slot and at most
   * one is set. A null timeOffset means neither is set, so the value is local civil time.
   */
  public sealed interface TimeOffset<T> : OneOfValue<T> {
    /**
     * The offset must be whole seconds within plus or minus 18 hours. For example, -4:00 is
     * seconds -14400 (4 × 3600, negated).
     */
    public data class UtcOffset(
      override val `value`: Duration,
    ) : TimeOffset<Duration>

    /**
     * The fully qualified type is needed because this nested class, also named TimeZone, shadows
     * the top-level type inside its own declaration.
     */
    public data class TimeZone(
      override val `value`: com.daldario.sisyphus.type.TimeZone,
    ) : TimeOffset<com.daldario.sisyphus.type.TimeZone>
  }

  /**
   * Field numbers are wire tags. Tags 8 and 9 both belong to the time_offset oneof, so they are
   * never both set in one message.
   */
  public companion object : DateTimeSupport() {
    /**
     * Year 0 means no specific year, but month and day must still be nonzero, unlike Date.
     */
    public const val YEAR_FIELD_NAME: String = "year"

    public const val YEAR_FIELD_NUMBER: Int = 1

    public const val MONTH_FIELD_NAME: String = "month"

    public const val MONTH_FIELD_NUMBER: Int = 2

    public const val DAY_FIELD_NAME: String = "day"

    public const val DAY_FIELD_NUMBER: Int = 3

    /**
     * Hours normally run from 0 to 23. A value of 24 may appear where an API accepts "24:00:00",
     * such as a closing time.
     */
    public const val HOURS_FIELD_NAME: String = "hours"

    public const val HOURS_FIELD_NUMBER: Int = 4

    public const val MINUTES_FIELD_NAME: String = "minutes"

    public const val MINUTES_FIELD_NUMBER: Int = 5

    /**
     * Seconds may be 60 where an API accepts leap seconds.
     */
    public const val SECONDS_FIELD_NAME: String = "seconds"

    public const val SECONDS_FIELD_NUMBER: Int = 6

    /**
     * Nanos run from 0 to 999,999,999. For example, half a second is 500,000,000.
     */
    public const val NANOS_FIELD_NAME: String = "nanos"

    public const val NANOS_FIELD_NUMBER: Int = 7

    public const val UTC_OFFSET_FIELD_NAME: String = "utc_offset"

    public const val UTC_OFFSET_FIELD_NUMBER: Int = 8

    public const val TIME_ZONE_FIELD_NAME: String = "time_zone"

    public const val TIME_ZONE_FIELD_NUMBER: Int = 9
  }
}
