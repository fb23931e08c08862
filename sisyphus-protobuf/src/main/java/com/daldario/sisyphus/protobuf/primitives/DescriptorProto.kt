/*
 * Declares the read-only view of a message-type descriptor, which is the descriptor type every
 * MessageSupport exposes, together with its nested ExtensionRange and ReservedRange messages. Each
 * interface pairs its field properties with has functions. Each also carries a companion that
 * serves as its support object and holds its field name and number constants. The mutable
 * counterparts are separate types, named in each interface's Message type parameters.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.DescriptorProtoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableDescriptorProto

/**
 * Describes a message type.
 */
@ProtobufDefinition(name = ".google.protobuf.DescriptorProto")
public interface DescriptorProto : Message<DescriptorProto, MutableDescriptorProto> {
  public val name: String

  /**
   * Fields and extensions share the FieldDescriptorProto type, so the two lists differ only by
   * which field number, 2 or 6, they are read from and written to.
   */
  public val field: List<FieldDescriptorProto>

  public val extension: List<FieldDescriptorProto>

  /**
   * This list is recursive: each nested DescriptorProto can hold its own nestedType list, so a
   * walk over every message in a file has to descend through it.
   */
  public val nestedType: List<DescriptorProto>

  public val enumType: List<EnumDescriptorProto>

  public val extensionRange: List<DescriptorProto.ExtensionRange>

  public val oneofDecl: List<OneofDescriptorProto>

  public val options: MessageOptions?

  public val reservedRange: List<DescriptorProto.ReservedRange>

  /**
   * Reserved field names, which may not be used by fields in the same message.
   */
  public val reservedName: List<String>

  public fun hasName(): Boolean

  public fun hasField(): Boolean

  public fun hasExtension(): Boolean

  public fun hasNestedType(): Boolean

  public fun hasEnumType(): Boolean

  public fun hasExtensionRange(): Boolean

  public fun hasOneofDecl(): Boolean

  public fun hasOptions(): Boolean

  public fun hasReservedRange(): Boolean

  public fun hasReservedName(): Boolean

  /**
   * With start inclusive and end exclusive, a range of start 100 and end 200 covers field numbers
   * 100 through 199, and start equal to end covers none.
   */
  @ProtobufDefinition(name = ".google.protobuf.DescriptorProto.ExtensionRange")
  public interface ExtensionRange : Message<DescriptorProto.ExtensionRange, MutableDescriptorProto.MutableExtensionRange> {
    /**
     * Inclusive.
     */
    public val start: Int

    /**
     * Exclusive.
     */
    public val end: Int

    public val options: ExtensionRangeOptions?

    public fun hasStart(): Boolean

    public fun hasEnd(): Boolean

    public fun hasOptions(): Boolean

    public companion object : DescriptorProtoSupport.ExtensionRangeSupport() {
      public const val START_FIELD_NAME: String = "start"

      public const val START_FIELD_NUMBER: Int = 1

      public const val END_FIELD_NAME: String = "end"

      public const val END_FIELD_NUMBER: Int = 2

      public const val OPTIONS_FIELD_NAME: String = "options"

      public const val OPTIONS_FIELD_NUMBER: Int = 3
    }
  }

  /**
   * Range of reserved tag numbers. Reserved tag numbers may not be used by fields or
   * extension ranges in the same message.
   */
  @ProtobufDefinition(name = ".google.protobuf.DescriptorProto.ReservedRange")
  public interface ReservedRange : Message<DescriptorProto.ReservedRange, MutableDescriptorProto.MutableReservedRange> {
    /**
     * Inclusive.
     */
    public val start: Int

    /**
     * Exclusive.
     */
    public val end: Int

    public fun hasStart(): Boolean

    public fun hasEnd(): Boolean

    public companion object : DescriptorProtoSupport.ReservedRangeSupport() {
      public const val START_FIELD_NAME: String = "start"

      public const val START_FIELD_NUMBER: Int = 1

      public const val END_FIELD_NAME: String = "end"

      public const val END_FIELD_NUMBER: Int = 2
    }
  }

  /**
   * The numbers follow the .proto definition, not the order of the properties above, so
   * nested_type is 3 while extension is 6. On the wire a tag is the number shifted left by 3 and
   * or'ed with the wire type. A nested_type entry, which is length-delimited (type 2), therefore
   * starts with tag 26.
   */
  public companion object : DescriptorProtoSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val FIELD_FIELD_NAME: String = "field"

    public const val FIELD_FIELD_NUMBER: Int = 2

    public const val EXTENSION_FIELD_NAME: String = "extension"

    public const val EXTENSION_FIELD_NUMBER: Int = 6

    public const val NESTED_TYPE_FIELD_NAME: String = "nested_type"

    public const val NESTED_TYPE_FIELD_NUMBER: Int = 3

    public const val ENUM_TYPE_FIELD_NAME: String = "enum_type"

    public const val ENUM_TYPE_FIELD_NUMBER: Int = 4

    public const val EXTENSION_RANGE_FIELD_NAME: String = "extension_range"

    public const val EXTENSION_RANGE_FIELD_NUMBER: Int = 5

    public const val ONEOF_DECL_FIELD_NAME: String = "oneof_decl"

    public const val ONEOF_DECL_FIELD_NUMBER: Int = 8

    public const val OPTIONS_FIELD_NAME: String = "options"

    public const val OPTIONS_FIELD_NUMBER: Int = 7

    public const val RESERVED_RANGE_FIELD_NAME: String = "reserved_range"

    public const val RESERVED_RANGE_FIELD_NUMBER: Int = 9

    public const val RESERVED_NAME_FIELD_NAME: String = "reserved_name"

    /**
     * With the length-delimited wire type, each reserved name is preceded by tag 82, which is 10
     * shifted left by 3 and or'ed with 2.
     */
    public const val RESERVED_NAME_FIELD_NUMBER: Int = 10
  }
}
