package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableUninterpretedOption
import com.daldario.sisyphus.protobuf.primitives.internal.UninterpretedOptionSupport

/** A message representing an option the parser does not recognize. */
@ProtobufDefinition(name = ".google.protobuf.UninterpretedOption")
interface UninterpretedOption :
    Message<UninterpretedOption, MutableUninterpretedOption> {
  val name: List<NamePart>

  /** The value of the uninterpreted option, in whatever type the tokenizer identified it as during parsing. */
  val identifierValue: String

  val positiveIntValue: ULong

  val negativeIntValue: Long

  val doubleValue: Double

  /**
   * Held as raw bytes, not decoded text.
   */
  val stringValue: ByteArray

  val aggregateValue: String

  fun hasName(): Boolean

  /**
   * The getters return non-null types, so an empty string or zero cannot signal absence; these
   * checks tell a set field from a default.
   */
  fun hasIdentifierValue(): Boolean

  fun hasPositiveIntValue(): Boolean

  fun hasNegativeIntValue(): Boolean

  fun hasDoubleValue(): Boolean

  fun hasStringValue(): Boolean

  fun hasAggregateValue(): Boolean

  /** The name of the uninterpreted option.  Each string represents a segment in a dot-separated name.  is_extension is true iff a segment represents an extension (denoted with parentheses in options specs in .proto files). E.g.,{ ["foo", false], ["bar.baz", true], ["qux", false] } represents "foo.(bar.baz).qux". */
  @ProtobufDefinition(name = ".google.protobuf.UninterpretedOption.NamePart")
  interface NamePart :
      Message<NamePart, MutableUninterpretedOption.MutableNamePart> {
    val namePart: String

    val isExtension: Boolean

    companion object : UninterpretedOptionSupport.NamePartSupport() {
      /**
       * Proto field name in snake_case, as written in the .proto; differs from the Kotlin property
       * namePart.
       */
      const val NAME_PART_FIELD_NAME: String = "name_part"

      const val NAME_PART_FIELD_NUMBER: Int = 1

      const val IS_EXTENSION_FIELD_NAME: String = "is_extension"

      const val IS_EXTENSION_FIELD_NUMBER: Int = 2
    }
  }

  companion object : UninterpretedOptionSupport() {
    const val NAME_FIELD_NAME: String = "name"

    /**
     * Numbering starts at 2 here. These tags must stay as declared so encoded options decode the
     * same across implementations.
     */
    const val NAME_FIELD_NUMBER: Int = 2

    const val IDENTIFIER_VALUE_FIELD_NAME: String = "identifier_value"

    const val IDENTIFIER_VALUE_FIELD_NUMBER: Int = 3

    const val POSITIVE_INT_VALUE_FIELD_NAME: String = "positive_int_value"

    const val POSITIVE_INT_VALUE_FIELD_NUMBER: Int = 4

    const val NEGATIVE_INT_VALUE_FIELD_NAME: String = "negative_int_value"

    const val NEGATIVE_INT_VALUE_FIELD_NUMBER: Int = 5

    const val DOUBLE_VALUE_FIELD_NAME: String = "double_value"

    const val DOUBLE_VALUE_FIELD_NUMBER: Int = 6

    const val STRING_VALUE_FIELD_NAME: String = "string_value"

    const val STRING_VALUE_FIELD_NUMBER: Int = 7

    const val AGGREGATE_VALUE_FIELD_NAME: String = "aggregate_value"

    const val AGGREGATE_VALUE_FIELD_NUMBER: Int = 8
  }
}
