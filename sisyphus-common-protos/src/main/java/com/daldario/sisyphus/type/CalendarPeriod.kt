package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.CalendarPeriodSupport

/**
 * A `CalendarPeriod` represents the abstract concept of a time period that has a
 * canonical start. Grammatically, "the start of the current `CalendarPeriod`."
 * All calendar times begin at midnight UTC.
 *
 * Protobuf type `google.type.CalendarPeriod`
 */
@ProtobufDefinition(name = ".google.type.CalendarPeriod")
enum class CalendarPeriod(
  override val number: Int,
  override val proto: String,
) : ProtoEnum<CalendarPeriod> {
  /**
   * Undefined period, raises an error.
   */
  UNSPECIFIED(
    0,
    "CALENDAR_PERIOD_UNSPECIFIED",
  ),

  /**
   * A day.
   */
  DAY(
    1,
    "DAY",
  ),

  /**
   * A week. Weeks begin on Monday, following ISO 8601.
   */
  WEEK(
    2,
    "WEEK",
  ),

  /**
   * A fortnight. The first calendar fortnight of the year begins at the start
   * of week 1 according to ISO 8601.
   */
  FORTNIGHT(
    3,
    "FORTNIGHT",
  ),

  /**
   * A month.
   */
  MONTH(
    4,
    "MONTH",
  ),

  /**
   * A quarter. Quarters start on dates 1-Jan, 1-Apr, 1-Jul, and 1-Oct of each
   * year.
   */
  QUARTER(
    5,
    "QUARTER",
  ),

  /**
   * A half-year. Half-years start on dates 1-Jan and 1-Jul.
   */
  HALF(
    6,
    "HALF",
  ),

  /**
   * A year.
   */
  YEAR(
    7,
    "YEAR",
  ),
  /**
   * The semicolon closes the entry list so members can follow. Each entry's number is the value
   * sent on the wire, so renumbering or reusing one changes how stored data decodes. UNSPECIFIED
   * stays at 0 because that is the proto default.
   */
  ;

  /**
   * Every entry returns the same companion, so generic code holding any ProtoEnum can reach this
   * enum's support object without knowing the concrete type.
   */
  override fun support(): EnumSupport<CalendarPeriod> = Companion

  /**
   * The companion is the support object handed out by support().
   */
  companion object : CalendarPeriodSupport()
}
