package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.NullValueSupport

/**
 * `NullValue` is a singleton enumeration to represent the null value for the
 * `Value` type union.
 *
 * The JSON representation for `NullValue` is JSON `null`.
 *
 */
@ProtobufDefinition(name = ".google.protobuf.NullValue")
public enum class NullValue(override val number: kotlin.Int, override val proto: kotlin.String) : ProtoEnum<NullValue> {
  /**
   * Null value.
   */
  NULL_VALUE(0, "NULL_VALUE"),
  /**
   * NULL_VALUE is 0, the default enum value, so an unset field and an explicit null decode alike.
   * The semicolon is needed because members follow the entry.
   */
  ;

  override fun support(): EnumSupport<NullValue> = Companion

  public companion object : NullValueSupport()
}
