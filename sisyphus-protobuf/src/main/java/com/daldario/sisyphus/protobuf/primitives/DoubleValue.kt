package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.DoubleValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableDoubleValue

/**
 * Wrapper message for `double`.
 *
 * The JSON representation for `DoubleValue` is JSON number.
 */
@ProtobufDefinition(name = ".google.protobuf.DoubleValue")
interface DoubleValue : Message<DoubleValue, MutableDoubleValue> {
  /**
   * The double value.
   */
  val value: Double

  fun hasValue(): Boolean

  companion object : DoubleValueSupport() {
    const val VALUE_FIELD_NAME = "value"

    const val VALUE_FIELD_NUMBER = 1
  }
}
