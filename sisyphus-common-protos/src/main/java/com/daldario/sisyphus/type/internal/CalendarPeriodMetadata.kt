/*
 * Registers the google/type/calendar_period.proto file, reading its descriptor lazily through
 * readDescriptor from calendar_period.pb and listing CalendarPeriod's companion as its only child
 * support.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.CalendarPeriod

public object CalendarPeriodMetadata : FileSupport() {
  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/type/calendar_period.pb")
  }

  public override val name: String = "google/type/calendar_period.proto"

  public override fun children(): Array<ProtoSupport<*>> = arrayOf(
    CalendarPeriod.Companion)
}
