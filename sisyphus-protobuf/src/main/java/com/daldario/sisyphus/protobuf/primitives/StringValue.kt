package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableStringValue
import com.daldario.sisyphus.protobuf.primitives.internal.StringValueSupport

/**
 * Wrapper message for `string`.
 *
 * The JSON representation for `StringValue` is JSON string.
 *
 */
@ProtobufDefinition(name = ".google.protobuf.StringValue")
public interface StringValue : Message<StringValue, MutableStringValue> {
  /**
   * The string value.
   */
  public val `value`: String

  /**
   * The wrapper lets a containing message leave the field unset, which a plain string field cannot
   * express. JSON writes the bare string.
   */
  public fun hasValue(): Boolean

  public companion object : StringValueSupport() {
    public const val VALUE_FIELD_NAME: kotlin.String = "value"

    public const val VALUE_FIELD_NUMBER: kotlin.Int = 1
  }
}
