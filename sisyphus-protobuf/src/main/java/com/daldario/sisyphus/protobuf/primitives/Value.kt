package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableValue
import com.daldario.sisyphus.protobuf.primitives.internal.ValueSupport

/**
 * `Value` represents a dynamically typed value which can be either
 * null, a number, a string, a boolean, a recursive struct value, or a
 * list of values. A producer of value is expected to set one of these
 * variants. Absence of any variant indicates an error.
 *
 * The JSON representation for `Value` is JSON value.
 */
@ProtobufDefinition(name = ".google.protobuf.Value")
interface Value : Message<Value, MutableValue> {
  /**
   * The kind of value. At most one case is set, and kind is null when none is.
   */
  sealed interface Kind<T> : OneOfValue<T> {
    /**
     * Represents a null value.
     */
    data class NullValue(override val value: com.daldario.sisyphus.protobuf.primitives.NullValue) :
      Kind<com.daldario.sisyphus.protobuf.primitives.NullValue>

    /**
     * Represents a double value.
     */
    data class NumberValue(override val value: Double) : Kind<Double>

    /**
     * Represents a string value.
     */
    data class StringValue(override val value: String) : Kind<String>

    /**
     * Represents a boolean value.
     */
    data class BoolValue(override val value: Boolean) : Kind<Boolean>

    /**
     * Represents a structured value.
     */
    data class StructValue(override val value: Struct) : Kind<Struct>

    /**
     * Represents a repeated `Value`.
     */
    data class ListValue(override val value: com.daldario.sisyphus.protobuf.primitives.ListValue) :
      Kind<com.daldario.sisyphus.protobuf.primitives.ListValue>
  }

  /**
   * Represents a null value.
   */
  val nullValue: NullValue

  /**
   * Represents a double value.
   */
  val numberValue: Double

  /**
   * Represents a string value.
   */
  val stringValue: String

  /**
   * Represents a boolean value.
   */
  val boolValue: Boolean

  /**
   * Represents a structured value.
   */
  val structValue: Struct?

  /**
   * Represents a repeated `Value`.
   */
  val listValue: ListValue?

  /**
   * The case of the oneof that is set, or null.
   */
  val kind: Kind<*>?

  fun hasNullValue(): Boolean

  fun hasNumberValue(): Boolean

  fun hasStringValue(): Boolean

  fun hasBoolValue(): Boolean

  fun hasStructValue(): Boolean

  fun hasListValue(): Boolean

  /**
   * The six fields are the members of the kind oneof, so setting one clears the others.
   */
  companion object : ValueSupport() {
    const val NULL_VALUE_FIELD_NAME = "null_value"

    const val NULL_VALUE_FIELD_NUMBER = 1

    const val NUMBER_VALUE_FIELD_NAME = "number_value"

    const val NUMBER_VALUE_FIELD_NUMBER = 2

    const val STRING_VALUE_FIELD_NAME = "string_value"

    const val STRING_VALUE_FIELD_NUMBER = 3

    const val BOOL_VALUE_FIELD_NAME = "bool_value"

    const val BOOL_VALUE_FIELD_NUMBER = 4

    const val STRUCT_VALUE_FIELD_NAME = "struct_value"

    const val STRUCT_VALUE_FIELD_NUMBER = 5

    const val LIST_VALUE_FIELD_NAME = "list_value"

    const val LIST_VALUE_FIELD_NUMBER = 6
  }
}
