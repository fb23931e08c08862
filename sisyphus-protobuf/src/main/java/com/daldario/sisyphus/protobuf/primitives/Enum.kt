/*
 * Declares the read-only interface for the .google.protobuf.Enum message, with MutableEnum as the
 * second type argument of Message. Its six fields are each paired with a has query. The companion
 * adds the proto field names and numbers on top of the inherited support behaviour.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EnumSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnum

@ProtobufDefinition(".google.protobuf.Enum")
public interface Enum : Message<Enum, MutableEnum> {
  public val name: String

  public val enumvalue: List<EnumValue>

  public val options: List<Option>

  /**
   * This is the only nullable field. The list, string and enum fields are non-null, so their
   * presence is asked through the has methods instead.
   */
  public val sourceContext: SourceContext?

  public val syntax: Syntax

  public val edition: String

  public fun hasName(): Boolean

  public fun hasEnumvalue(): Boolean

  public fun hasOptions(): Boolean

  public fun hasSourceContext(): Boolean

  public fun hasSyntax(): Boolean

  public fun hasEdition(): Boolean

  /**
   * This extends primitives.internal.EnumSupport, which is a different class from
   * com.daldario.sisyphus.protobuf.EnumSupport, the one used by
   * ExtensionRangeOptions.VerificationState.
   */
  public companion object : EnumSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val ENUMVALUE_FIELD_NAME: String = "enumvalue"

    public const val ENUMVALUE_FIELD_NUMBER: Int = 2

    public const val OPTIONS_FIELD_NAME: String = "options"

    public const val OPTIONS_FIELD_NUMBER: Int = 3

    public const val SOURCE_CONTEXT_FIELD_NAME: String = "source_context"

    public const val SOURCE_CONTEXT_FIELD_NUMBER: Int = 4

    public const val SYNTAX_FIELD_NAME: String = "syntax"

    public const val SYNTAX_FIELD_NUMBER: Int = 5

    public const val EDITION_FIELD_NAME: String = "edition"

    public const val EDITION_FIELD_NUMBER: Int = 6
  }
}
