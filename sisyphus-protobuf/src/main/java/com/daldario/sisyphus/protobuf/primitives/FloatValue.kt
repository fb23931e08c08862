package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FloatValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFloatValue

/**
 * Wrapper message for `float`.
 *
 * The JSON representation for `FloatValue` is JSON number.
 */
@ProtobufDefinition(name = ".google.protobuf.FloatValue")
interface FloatValue : Message<FloatValue, MutableFloatValue> {
  /**
   * The float value.
   */
  val value: Float

  fun hasValue(): Boolean

  companion object : FloatValueSupport() {
    const val VALUE_FIELD_NAME = "value"

    /**
     * Tag 1 is used on the binary wire. JSON carries only the bare number, so this field name
     * never appears there.
     */
    const val VALUE_FIELD_NUMBER = 1
  }
}
