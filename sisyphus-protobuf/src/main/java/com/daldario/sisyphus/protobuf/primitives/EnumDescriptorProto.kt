/*
 * Declares the read-only interface for the .google.protobuf.EnumDescriptorProto message and nests
 * EnumReservedRange inside it, which the reservedRange field lists. Each level pairs every field
 * with a has query. Each level also has its own companion, extending the matching support class,
 * which carries the proto field names and numbers. The nested type's mutable partner,
 * MutableEnumDescriptorProto.MutableEnumReservedRange, mirrors the outer split between the
 * read-only and mutable type arguments.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EnumDescriptorProtoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumDescriptorProto

@ProtobufDefinition(".google.protobuf.EnumDescriptorProto")
public interface EnumDescriptorProto : Message<EnumDescriptorProto, MutableEnumDescriptorProto> {
  public val name: String

  public val value: List<EnumValueDescriptorProto>

  /**
   * This is nullable because it is a message field, unlike the non-null lists around it.
   */
  public val options: EnumOptions?

  public val reservedRange: List<EnumReservedRange>

  public val reservedName: List<String>

  public fun hasName(): Boolean

  public fun hasValue(): Boolean

  public fun hasOptions(): Boolean

  public fun hasReservedRange(): Boolean

  public fun hasReservedName(): Boolean

  /**
   * The nested companion numbers its fields from 1 again, independently of the outer message's
   * numbers.
   */
  @ProtobufDefinition(".google.protobuf.EnumDescriptorProto.EnumReservedRange")
  public interface EnumReservedRange :
      Message<EnumDescriptorProto.EnumReservedRange,
      MutableEnumDescriptorProto.MutableEnumReservedRange> {
    public val start: Int

    public val end: Int

    public fun hasStart(): Boolean

    public fun hasEnd(): Boolean

    public companion object : EnumDescriptorProtoSupport.EnumReservedRangeSupport() {
      public const val START_FIELD_NAME: String = "start"

      public const val START_FIELD_NUMBER: Int = 1

      public const val END_FIELD_NAME: String = "end"

      public const val END_FIELD_NUMBER: Int = 2
    }
  }

  public companion object : EnumDescriptorProtoSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val VALUE_FIELD_NAME: String = "value"

    public const val VALUE_FIELD_NUMBER: Int = 2

    public const val OPTIONS_FIELD_NAME: String = "options"

    public const val OPTIONS_FIELD_NUMBER: Int = 3

    /**
     * This is the snake_case proto name of reservedRange, and lookups keyed by field name must use
     * this form.
     */
    public const val RESERVED_RANGE_FIELD_NAME: String = "reserved_range"

    public const val RESERVED_RANGE_FIELD_NUMBER: Int = 4

    public const val RESERVED_NAME_FIELD_NAME: String = "reserved_name"

    public const val RESERVED_NAME_FIELD_NUMBER: Int = 5
  }
}
