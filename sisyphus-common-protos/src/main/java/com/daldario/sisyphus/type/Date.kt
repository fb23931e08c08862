package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.DateSupport
import com.daldario.sisyphus.type.internal.MutableDate

/**
 * Represents a whole or partial calendar date, such as a birthday. The time of
 * day and time zone are either specified elsewhere or are insignificant. The
 * date is relative to the Gregorian Calendar. This can represent:
 *
 * * A full date, with non-zero year, month, and day values
 * * A month and day value, with a zero year, such as an anniversary
 * * A year on its own, with zero month and day values
 * * A year and month value, with a zero day, such as a credit card expiration
 * date
 *
 * Related types are [google.type.TimeOfDay][google.type.TimeOfDay] and
 * `google.protobuf.Timestamp`.
 *
 * Protobuf type `google.type.Date`
 */
@ProtobufDefinition(name = ".google.type.Date")
public interface Date : Message<Date, MutableDate> {
  /**
   * Year of the date. Must be from 1 to 9999, or 0 to specify a date without
   * a year.
   *
   * `int32 year = 1;`
   */
  public val year: Int

  /**
   * Month of a year. Must be from 1 to 12, or 0 to specify a year without a
   * month and day.
   *
   * `int32 month = 2;`
   */
  public val month: Int

  /**
   * Day of a month. Must be from 1 to 31 and valid for the year and month, or
   * 0 to specify a year by itself or a year and month where the day isn't
   * significant.
   *
   * `int32 day = 3;`
   */
  public val day: Int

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
   * Field numbers are the wire tags of the proto definition and must stay fixed.
   */
  public companion object : DateSupport() {
    /**
     * A zero in any of these fields marks that part as absent rather than invalid. Year 0 with
     * month and day set is a recurring date such as an anniversary. A set year with month and day
     * both 0 is a year alone.
     */
    public const val YEAR_FIELD_NAME: String = "year"

    public const val YEAR_FIELD_NUMBER: Int = 1

    public const val MONTH_FIELD_NAME: String = "month"

    public const val MONTH_FIELD_NUMBER: Int = 2

    public const val DAY_FIELD_NAME: String = "day"

    /**
     * Day 0 is allowed with a nonzero month for year-and-month values such as a card expiry. A
     * nonzero day must also be valid for the given month and year.
     */
    public const val DAY_FIELD_NUMBER: Int = 3
  }
}
