package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.DayOfWeekSupport

/**
 * Represents a day of the week.
 *
 * Protobuf type `google.type.DayOfWeek`
 */
@ProtobufDefinition(name = ".google.type.DayOfWeek")
enum class DayOfWeek(
  override val number: Int,
  override val proto: String,
) : ProtoEnum<DayOfWeek> {
  /**
   * The unspecified day-of-week.
   */
  UNSPECIFIED(
    0,
    "DAY_OF_WEEK_UNSPECIFIED",
  ),

  /**
   * The day-of-week of Monday.
   */
  MONDAY(
    1,
    "MONDAY",
  ),

  /**
   * The day-of-week of Tuesday.
   */
  TUESDAY(
    2,
    "TUESDAY",
  ),

  /**
   * The day-of-week of Wednesday.
   */
  WEDNESDAY(
    3,
    "WEDNESDAY",
  ),

  /**
   * The day-of-week of Thursday.
   */
  THURSDAY(
    4,
    "THURSDAY",
  ),

  /**
   * The day-of-week of Friday.
   */
  FRIDAY(
    5,
    "FRIDAY",
  ),

  /**
   * The day-of-week of Saturday.
   */
  SATURDAY(
    6,
    "SATURDAY",
  ),

  /**
   * The day-of-week of Sunday.
   */
  SUNDAY(
    7,
    "SUNDAY",
  ),
  /**
   * Numbers run from Monday = 1 to Sunday = 7, with 0 as unspecified. This matches ISO 8601
   * numbering and java.time.DayOfWeek.getValue() for the seven real days.
   */
  ;

  /**
   * Every entry returns the shared companion as its EnumSupport.
   */
  override fun support(): EnumSupport<DayOfWeek> = Companion

  companion object : DayOfWeekSupport()
}
