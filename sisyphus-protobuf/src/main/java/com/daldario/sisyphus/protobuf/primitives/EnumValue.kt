/*
 * Declares the read-only interface for the .google.protobuf.EnumValue message, which pairs a name
 * and a number with their options. Each field has a has query, and a companion over
 * EnumValueSupport holds the field names and numbers.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EnumValueSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumValue

@ProtobufDefinition(".google.protobuf.EnumValue")
public interface EnumValue : Message<EnumValue, MutableEnumValue> {
  public val name: String

  public val number: Int

  /**
   * This is a list of Option, unlike EnumValueDescriptorProto, where options is a single nullable
   * EnumValueOptions.
   */
  public val options: List<Option>

  public fun hasName(): Boolean

  public fun hasNumber(): Boolean

  public fun hasOptions(): Boolean

  public companion object : EnumValueSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val NUMBER_FIELD_NAME: String = "number"

    public const val NUMBER_FIELD_NUMBER: Int = 2

    public const val OPTIONS_FIELD_NAME: String = "options"

    public const val OPTIONS_FIELD_NUMBER: Int = 3
  }
}
