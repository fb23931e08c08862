package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MonthSupport

/**
 * Represents a month in the Gregorian calendar.
 *
 * Protobuf type `google.type.Month`
 */
@ProtobufDefinition(name = ".google.type.Month")
enum class Month(
  override val number: Int,
  override val proto: String,
) : ProtoEnum<Month> {
  /**
   * The unspecified month.
   */
  UNSPECIFIED(
    0,
    "MONTH_UNSPECIFIED",
  ),

  /**
   * The month of January.
   */
  JANUARY(
    1,
    "JANUARY",
  ),

  /**
   * The month of February.
   */
  FEBRUARY(
    2,
    "FEBRUARY",
  ),

  /**
   * The month of March.
   */
  MARCH(
    3,
    "MARCH",
  ),

  /**
   * The month of April.
   */
  APRIL(
    4,
    "APRIL",
  ),

  /**
   * The month of May.
   */
  MAY(
    5,
    "MAY",
  ),

  /**
   * The month of June.
   */
  JUNE(
    6,
    "JUNE",
  ),

  /**
   * The month of July.
   */
  JULY(
    7,
    "JULY",
  ),

  /**
   * The month of August.
   */
  AUGUST(
    8,
    "AUGUST",
  ),

  /**
   * The month of September.
   */
  SEPTEMBER(
    9,
    "SEPTEMBER",
  ),

  /**
   * The month of October.
   */
  OCTOBER(
    10,
    "OCTOBER",
  ),

  /**
   * The month of November.
   */
  NOVEMBER(
    11,
    "NOVEMBER",
  ),

  /**
   * The month of December.
   */
  DECEMBER(
    12,
    "DECEMBER",
  ),
  ;

  override fun support(): EnumSupport<Month> = Companion

  companion object : MonthSupport()
}
