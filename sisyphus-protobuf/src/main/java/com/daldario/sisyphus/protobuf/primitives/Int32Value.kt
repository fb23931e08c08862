package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.Int32ValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableInt32Value

/**
 * Wrapper message for `int32`.
 *
 * The JSON representation for `Int32Value` is JSON number.
 */
@ProtobufDefinition(name = ".google.protobuf.Int32Value")
interface Int32Value : Message<Int32Value, MutableInt32Value> {
  /**
   * The int32 value.
   */
  val value: Int

  fun hasValue(): Boolean

  companion object : Int32ValueSupport() {
    const val VALUE_FIELD_NAME = "value"

    const val VALUE_FIELD_NUMBER = 1
  }
}
