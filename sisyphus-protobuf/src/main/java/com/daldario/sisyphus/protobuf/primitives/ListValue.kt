package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.ListValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableListValue

/**
 * `ListValue` is a wrapper around a repeated field of values.
 *
 * The JSON representation for `ListValue` is JSON array.
 */
@ProtobufDefinition(name = ".google.protobuf.ListValue")
interface ListValue : Message<ListValue, MutableListValue> {
  /**
   * Repeated field of dynamically typed values.
   */
  val values: List<Value>

  fun hasValues(): Boolean

  companion object : ListValueSupport() {
    const val VALUES_FIELD_NAME = "values"

    const val VALUES_FIELD_NUMBER = 1
  }
}
