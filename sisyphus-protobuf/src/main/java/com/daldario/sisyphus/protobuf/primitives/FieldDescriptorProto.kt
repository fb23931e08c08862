/*
 * Describes one protobuf field as a read-only message view, paired through the Message type
 * parameters with its mutable counterpart. Each property has a matching has-method that reports
 * whether it is present. The nested Type and Label enums each carry a number and a proto name, and
 * hand their lookups to companion objects that extend FieldDescriptorProtoSupport classes. The
 * outer companion also extends FieldDescriptorProtoSupport and holds a name constant and a number
 * constant for each field.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FieldDescriptorProtoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldDescriptorProto

@ProtobufDefinition(name = ".google.protobuf.FieldDescriptorProto")
interface FieldDescriptorProto : Message<FieldDescriptorProto, MutableFieldDescriptorProto> {
    val name: String

    val number: Int

    val label: Label

    val type: Type

    val typeName: String

    val extendee: String

    val defaultValue: String

    val oneofIndex: Int

    val jsonName: String

    /**
     * This is the only nullable property here, so for every other property, whether it was set
     * comes from its has-method and not from the value.
     */
    val options: FieldOptions?

    val proto3Optional: Boolean

    fun hasName(): Boolean

    fun hasNumber(): Boolean

    fun hasLabel(): Boolean

    fun hasType(): Boolean

    fun hasTypeName(): Boolean

    fun hasExtendee(): Boolean

    fun hasDefaultValue(): Boolean

    fun hasOneofIndex(): Boolean

    fun hasJsonName(): Boolean

    fun hasOptions(): Boolean

    fun hasProto3Optional(): Boolean

    @ProtobufDefinition(name = ".google.protobuf.FieldDescriptorProto.Type")
    enum class Type(override val number: Int, override val proto: String) : ProtoEnum<Type> {
        DOUBLE(1, "TYPE_DOUBLE"),
        FLOAT(2, "TYPE_FLOAT"),
        INT64(3, "TYPE_INT64"),
        UINT64(4, "TYPE_UINT64"),
        INT32(5, "TYPE_INT32"),
        FIXED64(6, "TYPE_FIXED64"),
        FIXED32(7, "TYPE_FIXED32"),
        BOOL(8, "TYPE_BOOL"),
        STRING(9, "TYPE_STRING"),
        GROUP(10, "TYPE_GROUP"),
        MESSAGE(11, "TYPE_MESSAGE"),
        BYTES(12, "TYPE_BYTES"),
        UINT32(13, "TYPE_UINT32"),
        ENUM(14, "TYPE_ENUM"),
        SFIXED32(15, "TYPE_SFIXED32"),
        SFIXED64(16, "TYPE_SFIXED64"),
        SINT32(17, "TYPE_SINT32"),
        SINT64(18, "TYPE_SINT64");

        /**
         * Returns the companion, so generic code that holds only a ProtoEnum can still reach this
         * type's EnumSupport.
         */
        override fun support(): EnumSupport<Type> = Companion

        companion object : FieldDescriptorProtoSupport.TypeSupport()
    }

    @ProtobufDefinition(name = ".google.protobuf.FieldDescriptorProto.Label")
    enum class Label(override val number: Int, override val proto: String) : ProtoEnum<Label> {
        OPTIONAL(1, "LABEL_OPTIONAL"),
        REPEATED(3, "LABEL_REPEATED"),
        REQUIRED(2, "LABEL_REQUIRED");

        override fun support(): EnumSupport<Label> = Companion

        companion object : FieldDescriptorProtoSupport.LabelSupport()
    }

    /**
     * Each field pairs its proto name with its field number, and the numbers follow the proto
     * definition rather than the order here; for example, extendee is 2 and proto3_optional is 17.
     */
    companion object : FieldDescriptorProtoSupport() {
        const val NAME_FIELD_NAME = "name"

        const val NAME_FIELD_NUMBER = 1

        const val NUMBER_FIELD_NAME = "number"

        const val NUMBER_FIELD_NUMBER = 3

        const val LABEL_FIELD_NAME = "label"

        const val LABEL_FIELD_NUMBER = 4

        const val TYPE_FIELD_NAME = "type"

        const val TYPE_FIELD_NUMBER = 5

        const val TYPE_NAME_FIELD_NAME = "type_name"

        const val TYPE_NAME_FIELD_NUMBER = 6

        const val EXTENDEE_FIELD_NAME = "extendee"

        const val EXTENDEE_FIELD_NUMBER = 2

        const val DEFAULT_VALUE_FIELD_NAME = "default_value"

        const val DEFAULT_VALUE_FIELD_NUMBER = 7

        const val ONEOF_INDEX_FIELD_NAME = "oneof_index"

        const val ONEOF_INDEX_FIELD_NUMBER = 9

        const val JSON_NAME_FIELD_NAME = "json_name"

        const val JSON_NAME_FIELD_NUMBER = 10

        const val OPTIONS_FIELD_NAME = "options"

        const val OPTIONS_FIELD_NUMBER = 8

        const val PROTO3_OPTIONAL_FIELD_NAME = "proto3_optional"

        const val PROTO3_OPTIONAL_FIELD_NUMBER = 17
    }
}
