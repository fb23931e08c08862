/*
 * Describes the protobuf FeatureSet message as a read-only Kotlin interface whose six enum-typed
 * feature values are each paired with a has* method. Each feature has its own nested enum type.
 * The companion object extends FeatureSetSupport and holds the proto field name and field number
 * of every field, so code that addresses the message by name or number can use these constants
 * instead of literals. Each enum entry carries its proto number and its proto text name. Each
 * enum's support() hands back that enum's own companion, which extends the matching nested class
 * of FeatureSetSupport.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FeatureSetSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFeatureSet

/**
 * The annotation holds the fully qualified proto type name with a leading dot, and each nested
 * enum below extends it, as in .google.protobuf.FeatureSet.FieldPresence.
 */
@ProtobufDefinition(".google.protobuf.FeatureSet")
interface FeatureSet :
    Message<FeatureSet, MutableFeatureSet> {
    /**
     * Whether or not this field tracks presence of whether is set or not.
     */
    val fieldPresence: FeatureSet.FieldPresence

    /**
     * Whether this enum is open or closed.
     */
    val enumType: FeatureSet.EnumType

    /**
     * Whether this repeated field uses packed or expanded encoding.
     */
    val repeatedFieldEncoding: FeatureSet.RepeatedFieldEncoding

    /**
     * Whether string values are verified as UTF-8 or not.
     */
    val utf8Validation: FeatureSet.Utf8Validation

    /**
     * Whether this field uses length-prefixed or delimited encoding for messages.
     */
    val messageEncoding: FeatureSet.MessageEncoding

    /**
     * Whether JSON mapping is allowed or handled on a legacy best-effort basis.
     */
    val jsonFormat: FeatureSet.JsonFormat

    /**
     * The getters above return non-null enums, so a value alone cannot show whether the field was
     * written; presence has to be read from these has* methods, one per feature.
     */
    fun hasFieldPresence(): Boolean

    fun hasEnumType(): Boolean

    fun hasRepeatedFieldEncoding(): Boolean

    fun hasUtf8Validation(): Boolean

    fun hasMessageEncoding(): Boolean

    fun hasJsonFormat(): Boolean

    companion object :
        FeatureSetSupport() {
        /**
         * Each name is the snake_case proto field name and each number is its field number on the
         * wire; the two constants of a pair describe the same field and must change together.
         */
        const val FIELD_PRESENCE_FIELD_NAME: String = "field_presence"

        const val FIELD_PRESENCE_FIELD_NUMBER: Int = 1

        const val ENUM_TYPE_FIELD_NAME: String = "enum_type"

        const val ENUM_TYPE_FIELD_NUMBER: Int = 2

        const val REPEATED_FIELD_ENCODING_FIELD_NAME: String =
            "repeated_field_encoding"

        const val REPEATED_FIELD_ENCODING_FIELD_NUMBER: Int = 3

        const val UTF8_VALIDATION_FIELD_NAME: String = "utf8_validation"

        const val UTF8_VALIDATION_FIELD_NUMBER: Int = 4

        const val MESSAGE_ENCODING_FIELD_NAME: String = "message_encoding"

        const val MESSAGE_ENCODING_FIELD_NUMBER: Int = 5

        const val JSON_FORMAT_FIELD_NAME: String = "json_format"

        const val JSON_FORMAT_FIELD_NUMBER: Int = 6
    }

    @ProtobufDefinition(".google.protobuf.FeatureSet.FieldPresence")
    enum class FieldPresence(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<FieldPresence> {
        /**
         * The Kotlin name of the zero entry drops the prefix that its proto text keeps:
         * UNKNOWN.name is "UNKNOWN" but its proto is "FIELD_PRESENCE_UNKNOWN", so lookups by proto
         * text must compare against proto, not name. EXPLICIT, IMPLICIT and LEGACY_REQUIRED match
         * their proto text.
         */
        UNKNOWN(0, "FIELD_PRESENCE_UNKNOWN"),
        EXPLICIT(1, "EXPLICIT"),
        IMPLICIT(2, "IMPLICIT"),
        LEGACY_REQUIRED(3, "LEGACY_REQUIRED"),
        ;

        companion object :
            FeatureSetSupport.FieldPresenceSupport()

        /**
         * Returns the enum's own companion, which extends FieldPresenceSupport and so is typed as
         * EnumSupport<FieldPresence>; every enum in this interface follows this pattern.
         */
        override fun support(): EnumSupport<FieldPresence> = Companion
    }

    @ProtobufDefinition(".google.protobuf.FeatureSet.EnumType")
    enum class EnumType(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<EnumType> {
        /**
         * Number 0 is the UNKNOWN entry here, as in every enum of this interface; the real
         * settings OPEN and CLOSED take 1 and 2.
         */
        UNKNOWN(0, "ENUM_TYPE_UNKNOWN"),
        OPEN(1, "OPEN"),
        CLOSED(2, "CLOSED"),
        ;

        companion object :
            FeatureSetSupport.EnumTypeSupport()

        override fun support(): EnumSupport<EnumType> = Companion
    }

    @ProtobufDefinition(".google.protobuf.FeatureSet.RepeatedFieldEncoding")
    enum class RepeatedFieldEncoding(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<RepeatedFieldEncoding> {
        UNKNOWN(0, "REPEATED_FIELD_ENCODING_UNKNOWN"),
        PACKED(1, "PACKED"),
        EXPANDED(2, "EXPANDED"),
        ;

        companion object :
            FeatureSetSupport.RepeatedFieldEncodingSupport()

        override fun support(): EnumSupport<RepeatedFieldEncoding> =
            Companion
    }

    @ProtobufDefinition(".google.protobuf.FeatureSet.Utf8Validation")
    enum class Utf8Validation(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<Utf8Validation> {
        /**
         * NONE is number 1, not 0, so choosing no validation is a distinct setting and is not the
         * same as UNKNOWN.
         */
        UNKNOWN(0, "UTF8_VALIDATION_UNKNOWN"),
        NONE(1, "NONE"),
        VERIFY(2, "VERIFY"),
        ;

        companion object :
            FeatureSetSupport.Utf8ValidationSupport()

        override fun support(): EnumSupport<Utf8Validation> = Companion
    }

    @ProtobufDefinition(".google.protobuf.FeatureSet.MessageEncoding")
    enum class MessageEncoding(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<MessageEncoding> {
        UNKNOWN(0, "MESSAGE_ENCODING_UNKNOWN"),
        LENGTH_PREFIXED(1, "LENGTH_PREFIXED"),
        DELIMITED(2, "DELIMITED"),
        ;

        companion object :
            FeatureSetSupport.MessageEncodingSupport()

        override fun support(): EnumSupport<MessageEncoding> = Companion
    }

    @ProtobufDefinition(".google.protobuf.FeatureSet.JsonFormat")
    enum class JsonFormat(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<JsonFormat> {
        /**
         * Only the zero entry's proto text carries the enum prefix, "JSON_FORMAT_UNKNOWN"; ALLOW
         * and LEGACY_BEST_EFFORT keep identical Kotlin and proto names.
         */
        UNKNOWN(0, "JSON_FORMAT_UNKNOWN"),
        ALLOW(1, "ALLOW"),
        LEGACY_BEST_EFFORT(2, "LEGACY_BEST_EFFORT"),
        ;

        companion object :
            FeatureSetSupport.JsonFormatSupport()

        override fun support(): EnumSupport<JsonFormat> = Companion
    }
}
