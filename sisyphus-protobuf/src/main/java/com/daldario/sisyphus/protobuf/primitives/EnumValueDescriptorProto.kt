/*
 * Declares the read-only interface for the .google.protobuf.EnumValueDescriptorProto message,
 * which holds a name, a number and optional EnumValueOptions, each paired with a has query. Its
 * companion over EnumValueDescriptorProtoSupport holds the field names and numbers.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EnumValueDescriptorProtoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumValueDescriptorProto

@ProtobufDefinition(".google.protobuf.EnumValueDescriptorProto")
public interface EnumValueDescriptorProto :
    Message<EnumValueDescriptorProto, MutableEnumValueDescriptorProto> {
  public val name: String

  public val number: Int

  /**
   * This is the only nullable field, being a message. Name and number always hold a value, so
   * their presence is asked through hasName and hasNumber.
   */
  public val options: EnumValueOptions?

  public fun hasName(): Boolean

  public fun hasNumber(): Boolean

  public fun hasOptions(): Boolean

  public companion object : EnumValueDescriptorProtoSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val NUMBER_FIELD_NAME: String = "number"

    public const val NUMBER_FIELD_NUMBER: Int = 2

    public const val OPTIONS_FIELD_NAME: String = "options"

    public const val OPTIONS_FIELD_NUMBER: Int = 3
  }
}
