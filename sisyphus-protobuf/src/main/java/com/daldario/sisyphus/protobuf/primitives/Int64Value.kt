package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.Int64ValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableInt64Value

/**
 * Wrapper message for `int64`.
 *
 * The JSON representation for `Int64Value` is JSON string.
 */
@ProtobufDefinition(name = ".google.protobuf.Int64Value")
interface Int64Value : Message<Int64Value, MutableInt64Value> {
  /**
   * The int64 value.
   */
  val value: Long

  fun hasValue(): Boolean

  companion object : Int64ValueSupport() {
    const val VALUE_FIELD_NAME = "value"

    const val VALUE_FIELD_NUMBER = 1
  }
}
