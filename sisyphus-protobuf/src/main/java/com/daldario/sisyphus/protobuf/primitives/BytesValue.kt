package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.BytesValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableBytesValue

/**
 * Wrapper message for `bytes`.
 *
 * The JSON representation for `BytesValue` is JSON string.
 */
@ProtobufDefinition(name = ".google.protobuf.BytesValue")
interface BytesValue : Message<BytesValue, MutableBytesValue> {
  /**
   * The bytes value.
   */
  val value: ByteArray

  fun hasValue(): Boolean

  companion object : BytesValueSupport() {
    const val VALUE_FIELD_NAME = "value"

    const val VALUE_FIELD_NUMBER = 1
  }
}
