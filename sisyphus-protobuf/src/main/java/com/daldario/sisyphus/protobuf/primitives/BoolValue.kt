package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.BoolValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableBoolValue

/**
 * Wrapper message for `bool`.
 *
 * The JSON representation for `BoolValue` is JSON `true` and `false`.
 */
@ProtobufDefinition(name = ".google.protobuf.BoolValue")
interface BoolValue : Message<BoolValue, MutableBoolValue> {
  /**
   * The bool value.
   */
  val value: Boolean

  fun hasValue(): Boolean

  companion object : BoolValueSupport() {
    const val VALUE_FIELD_NAME = "value"

    const val VALUE_FIELD_NUMBER = 1
  }
}
