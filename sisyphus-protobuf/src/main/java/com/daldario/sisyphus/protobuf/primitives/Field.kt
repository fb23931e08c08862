/*
 * Describes the protobuf Field message, which records one field of a described type, as a
 * read-only interface whose ten values each have a has* presence method. Two nested enums give the
 * field's kind and its cardinality. Each enum entry carries its proto number and text, and its
 * support() returns its companion, which extends the matching nested class of FieldSupport. The
 * outer companion extends FieldSupport and keeps every proto field name and number as constants.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FieldSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableField

@ProtobufDefinition(".google.protobuf.Field")
interface Field :
    Message<Field, MutableField> {
    /**
     * The field type.
     */
    val kind: Field.Kind

    /**
     * The field cardinality.
     */
    val cardinality: Field.Cardinality

    /**
     * The field number.
     */
    val number: Int

    /**
     * The field name.
     */
    val name: String

    /**
     * The field type URL, without the scheme, for message or enumeration
     * types. Example: `"type.googleapis.com/google.protobuf.Timestamp"`.
     */
    val typeUrl: String

    /**
     * The index of the field type in `Type.oneofs`, for message or enumeration
     * types.
     */
    val oneofIndex: Int

    /**
     * Whether to use alternative packed wire representation.
     */
    val packed: Boolean

    /**
     * The protocol buffer options.
     */
    val options: List<Option>

    /**
     * The field JSON name.
     */
    val jsonName: String

    /**
     * The string value of the default value of this field.
     */
    val defaultValue: String

    /**
     * Because number and oneofIndex are plain Int and packed is a plain Boolean, a value of 0 or
     * false cannot tell whether the field was set; these has* methods carry presence.
     */
    fun hasKind(): Boolean

    fun hasCardinality(): Boolean

    fun hasNumber(): Boolean

    fun hasName(): Boolean

    fun hasTypeUrl(): Boolean

    fun hasOneofIndex(): Boolean

    fun hasPacked(): Boolean

    fun hasOptions(): Boolean

    fun hasJsonName(): Boolean

    fun hasDefaultValue(): Boolean

    companion object :
        FieldSupport() {
        const val KIND_FIELD_NAME: String = "kind"

        const val KIND_FIELD_NUMBER: Int = 1

        const val CARDINALITY_FIELD_NAME: String = "cardinality"

        const val CARDINALITY_FIELD_NUMBER: Int = 2

        const val NUMBER_FIELD_NAME: String = "number"

        /**
         * This is the position of the value within the Field message; it is unrelated to the
         * described field's own number, which the number property returns.
         */
        const val NUMBER_FIELD_NUMBER: Int = 3

        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 4

        const val TYPE_URL_FIELD_NAME: String = "type_url"

        /**
         * Numbers skip from 4 for name to 6 for type_url, so these constants cannot be derived
         * from declaration position.
         */
        const val TYPE_URL_FIELD_NUMBER: Int = 6

        const val ONEOF_INDEX_FIELD_NAME: String = "oneof_index"

        const val ONEOF_INDEX_FIELD_NUMBER: Int = 7

        const val PACKED_FIELD_NAME: String = "packed"

        const val PACKED_FIELD_NUMBER: Int = 8

        const val OPTIONS_FIELD_NAME: String = "options"

        const val OPTIONS_FIELD_NUMBER: Int = 9

        const val JSON_NAME_FIELD_NAME: String = "json_name"

        const val JSON_NAME_FIELD_NUMBER: Int = 10

        const val DEFAULT_VALUE_FIELD_NAME: String = "default_value"

        const val DEFAULT_VALUE_FIELD_NUMBER: Int = 11
    }

    /**
     * Basic field types.
     */
    @ProtobufDefinition(".google.protobuf.Field.Kind")
    enum class Kind(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<Kind> {
        /**
         * Numbers run from 0 to 18 in declaration order, so each entry's number equals its
         * ordinal. Lookups should still use number, since the enum does not enforce that order.
         * Every Kind name matches its proto text.
         */
        TYPE_UNKNOWN(0, "TYPE_UNKNOWN"),
        TYPE_DOUBLE(1, "TYPE_DOUBLE"),
        TYPE_FLOAT(2, "TYPE_FLOAT"),
        TYPE_INT64(3, "TYPE_INT64"),
        TYPE_UINT64(4, "TYPE_UINT64"),
        TYPE_INT32(5, "TYPE_INT32"),
        TYPE_FIXED64(6, "TYPE_FIXED64"),
        TYPE_FIXED32(7, "TYPE_FIXED32"),
        TYPE_BOOL(8, "TYPE_BOOL"),
        TYPE_STRING(9, "TYPE_STRING"),
        TYPE_GROUP(10, "TYPE_GROUP"),
        TYPE_MESSAGE(11, "TYPE_MESSAGE"),
        TYPE_BYTES(12, "TYPE_BYTES"),
        TYPE_UINT32(13, "TYPE_UINT32"),
        TYPE_ENUM(14, "TYPE_ENUM"),
        TYPE_SFIXED32(15, "TYPE_SFIXED32"),
        TYPE_SFIXED64(16, "TYPE_SFIXED64"),
        TYPE_SINT32(17, "TYPE_SINT32"),
        TYPE_SINT64(18, "TYPE_SINT64"),
        ;

        companion object :
            FieldSupport.KindSupport()

        override fun support(): EnumSupport<Kind> = Companion
    }

    /**
     * Whether a field is optional, required, or repeated.
     */
    @ProtobufDefinition(".google.protobuf.Field.Cardinality")
    enum class Cardinality(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<Cardinality> {
        UNKNOWN(0, "CARDINALITY_UNKNOWN"),
        /**
         * Unlike Kind, every Kotlin name here drops the CARDINALITY_ prefix that the proto text
         * keeps: OPTIONAL has proto "CARDINALITY_OPTIONAL", so parsing text must compare against
         * proto.
         */
        OPTIONAL(1, "CARDINALITY_OPTIONAL"),
        REQUIRED(2, "CARDINALITY_REQUIRED"),
        REPEATED(3, "CARDINALITY_REPEATED"),
        ;

        companion object :
            FieldSupport.CardinalitySupport()

        /**
         * Returns the companion, which extends CardinalitySupport and is therefore an
         * EnumSupport<Cardinality>, the same pattern Kind uses.
         */
        override fun support(): EnumSupport<Cardinality> = Companion
    }
}
