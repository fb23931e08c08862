/*
 * Describes the CalendarPeriod enum to the protobuf runtime by finding its EnumDescriptorProto by
 * name inside CalendarPeriodMetadata's file descriptor, which is also its parent.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.type.CalendarPeriod

public abstract class CalendarPeriodSupport : EnumSupport<CalendarPeriod>() {
  override val descriptor: EnumDescriptorProto by lazy {
    // If no enum is named CalendarPeriod, first throws NoSuchElementException, and lazy delays
    // that until first use.
    CalendarPeriodMetadata.descriptor.enumType.first { it.name == "CalendarPeriod" }
  }

  public override val name: String = ".google.type.CalendarPeriod"

  public override val parent: FileSupport
    get() = CalendarPeriodMetadata

  public override fun values(): Array<CalendarPeriod> = CalendarPeriod.values()
}
