/*
 * Implements a mutable protobuf message with six enum-valued settings, each paired with a private
 * presence flag so that an unset field reads back as a freshly built default. Setters raise the
 * flag, and each clear method returns the prior value and lowers the flag. Generic access by
 * camelCase name, snake_case name or field number routes to these typed accessors, and falls back
 * to extension handling for any other key. Only present fields are serialized, as varint tags.
 * Merging and cloning re-encode the source and parse it back through readField, so readField must
 * accept every field that writeFields emits.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import java.io.ByteArrayInputStream

/**
 * Message numbers 1 to 6 map, in declaration order, to the wire tags in writeFields and the cases
 * in readField; a new field needs all three updated together.
 */
@InternalProtoApi
class FeatureSetImpl : AbstractMutableMessage<FeatureSet, MutableFeatureSet>(), MutableFeatureSet {
    /**
     * While false, the getter ignores the backing field, so a stale value left after clearing is
     * never observed.
     */
    private var _hasFieldPresence: Boolean = false

    /**
     * When the field is unset, each read builds a new FieldPresence(). Any assignment, even of a
     * default instance, marks the field present, and writeFields will then emit it.
     */
    override var fieldPresence: FeatureSet.FieldPresence = FeatureSet.FieldPresence()
        get() = if (_hasFieldPresence) field else FeatureSet.FieldPresence()
        set(value) {
            field = value
            _hasFieldPresence = true
        }

    override fun hasFieldPresence(): Boolean = _hasFieldPresence

    /**
     * Returns null only when the field was absent; otherwise it returns the value read before the
     * reset.
     */
    override fun clearFieldPresence(): FeatureSet.FieldPresence? {
        if (!hasFieldPresence()) return null
        val value = fieldPresence
        // This assignment goes through the setter, which raises the flag, so the flag must be
        // lowered on the next line and not before.
        fieldPresence = FeatureSet.FieldPresence()
        _hasFieldPresence = false
        return value
    }

    /**
     * Presence flag for enumType, following the same pattern as fieldPresence.
     */
    private var _hasEnumType: Boolean = false

    override var enumType: FeatureSet.EnumType = FeatureSet.EnumType()
        get() = if (_hasEnumType) field else FeatureSet.EnumType()
        set(value) {
            field = value
            _hasEnumType = true
        }

    override fun hasEnumType(): Boolean = _hasEnumType

    override fun clearEnumType(): FeatureSet.EnumType? {
        if (!hasEnumType()) return null
        val value = enumType
        enumType = FeatureSet.EnumType()
        _hasEnumType = false
        return value
    }

    /**
     * Presence flag for repeatedFieldEncoding, following the same pattern as fieldPresence.
     */
    private var _hasRepeatedFieldEncoding: Boolean = false

    override var repeatedFieldEncoding: FeatureSet.RepeatedFieldEncoding = FeatureSet.RepeatedFieldEncoding()
        get() = if (_hasRepeatedFieldEncoding) field else FeatureSet.RepeatedFieldEncoding()
        set(value) {
            field = value
            _hasRepeatedFieldEncoding = true
        }

    override fun hasRepeatedFieldEncoding(): Boolean = _hasRepeatedFieldEncoding

    override fun clearRepeatedFieldEncoding(): FeatureSet.RepeatedFieldEncoding? {
        if (!hasRepeatedFieldEncoding()) return null
        val value = repeatedFieldEncoding
        repeatedFieldEncoding = FeatureSet.RepeatedFieldEncoding()
        _hasRepeatedFieldEncoding = false
        return value
    }

    /**
     * Presence flag for utf8Validation, following the same pattern as fieldPresence.
     */
    private var _hasUtf8Validation: Boolean = false

    override var utf8Validation: FeatureSet.Utf8Validation = FeatureSet.Utf8Validation()
        get() = if (_hasUtf8Validation) field else FeatureSet.Utf8Validation()
        set(value) {
            field = value
            _hasUtf8Validation = true
        }

    override fun hasUtf8Validation(): Boolean = _hasUtf8Validation

    override fun clearUtf8Validation(): FeatureSet.Utf8Validation? {
        if (!hasUtf8Validation()) return null
        val value = utf8Validation
        utf8Validation = FeatureSet.Utf8Validation()
        _hasUtf8Validation = false
        return value
    }

    /**
     * Presence flag for messageEncoding, following the same pattern as fieldPresence.
     */
    private var _hasMessageEncoding: Boolean = false

    override var messageEncoding: FeatureSet.MessageEncoding = FeatureSet.MessageEncoding()
        get() = if (_hasMessageEncoding) field else FeatureSet.MessageEncoding()
        set(value) {
            field = value
            _hasMessageEncoding = true
        }

    override fun hasMessageEncoding(): Boolean = _hasMessageEncoding

    override fun clearMessageEncoding(): FeatureSet.MessageEncoding? {
        if (!hasMessageEncoding()) return null
        val value = messageEncoding
        messageEncoding = FeatureSet.MessageEncoding()
        _hasMessageEncoding = false
        return value
    }

    /**
     * Presence flag for jsonFormat, following the same pattern as fieldPresence.
     */
    private var _hasJsonFormat: Boolean = false

    override var jsonFormat: FeatureSet.JsonFormat = FeatureSet.JsonFormat()
        get() = if (_hasJsonFormat) field else FeatureSet.JsonFormat()
        set(value) {
            field = value
            _hasJsonFormat = true
        }

    override fun hasJsonFormat(): Boolean = _hasJsonFormat

    override fun clearJsonFormat(): FeatureSet.JsonFormat? {
        if (!hasJsonFormat()) return null
        val value = jsonFormat
        jsonFormat = FeatureSet.JsonFormat()
        _hasJsonFormat = false
        return value
    }

    /**
     * The companion is cast to the generic support interface. The cast is unchecked, so a mismatch
     * would surface only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun support(): MessageSupport<FeatureSet, MutableFeatureSet> = FeatureSet.Companion as MessageSupport<FeatureSet, MutableFeatureSet>

    // Merges by re-reading the other message's encoded bytes into this one.
    public override fun mergeWith(other: FeatureSet?) {
        // A null source leaves this message unchanged.
        if (other == null) return
        val proto = other.toProto()
        // readField assigns only the fields found in the bytes. Fields present in other therefore
        // overwrite the ones here, and fields absent there keep their current values and presence
        // here.
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableFeatureSet {
        // The copy is built by the encode-and-parse round trip. It has exactly the presence flags
        // of this message, because only present fields are written.
        val clone = FeatureSetImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Lowers all six presence flags. Afterwards every getter returns a default and writeFields
     * emits none of these fields.
     */
    override fun clear() {
        clearFieldPresence()
        clearEnumType()
        clearRepeatedFieldEncoding()
        clearUtf8Validation()
        clearMessageEncoding()
        clearJsonFormat()
    }

    /**
     * Both the camelCase and snake_case spellings of a name are accepted. Any other name is passed
     * to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "fieldPresence", "field_presence" -> clearFieldPresence()
            "enumType", "enum_type" -> clearEnumType()
            "repeatedFieldEncoding", "repeated_field_encoding" -> clearRepeatedFieldEncoding()
            "utf8Validation", "utf8_validation" -> clearUtf8Validation()
            "messageEncoding", "message_encoding" -> clearMessageEncoding()
            "jsonFormat", "json_format" -> clearJsonFormat()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers here must stay in step with the field numbers in readField and with the tags in
     * writeFields.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearFieldPresence()
            2 -> clearEnumType()
            3 -> clearRepeatedFieldEncoding()
            4 -> clearUtf8Validation()
            5 -> clearMessageEncoding()
            6 -> clearJsonFormat()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "fieldPresence", "field_presence" -> fieldPresence as T
            "enumType", "enum_type" -> enumType as T
            "repeatedFieldEncoding", "repeated_field_encoding" -> repeatedFieldEncoding as T
            "utf8Validation", "utf8_validation" -> utf8Validation as T
            "messageEncoding", "message_encoding" -> messageEncoding as T
            "jsonFormat", "json_format" -> jsonFormat as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> fieldPresence as T
            2 -> enumType as T
            3 -> repeatedFieldEncoding as T
            4 -> utf8Validation as T
            5 -> messageEncoding as T
            6 -> jsonFormat as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "fieldPresence", "field_presence" -> fieldPresence = value as FeatureSet.FieldPresence
            "enumType", "enum_type" -> enumType = value as FeatureSet.EnumType
            "repeatedFieldEncoding", "repeated_field_encoding" -> repeatedFieldEncoding = value as FeatureSet.RepeatedFieldEncoding
            "utf8Validation", "utf8_validation" -> utf8Validation = value as FeatureSet.Utf8Validation
            "messageEncoding", "message_encoding" -> messageEncoding = value as FeatureSet.MessageEncoding
            "jsonFormat", "json_format" -> jsonFormat = value as FeatureSet.JsonFormat
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> fieldPresence = value as FeatureSet.FieldPresence
            2 -> enumType = value as FeatureSet.EnumType
            3 -> repeatedFieldEncoding = value as FeatureSet.RepeatedFieldEncoding
            4 -> utf8Validation = value as FeatureSet.Utf8Validation
            5 -> messageEncoding = value as FeatureSet.MessageEncoding
            6 -> jsonFormat = value as FeatureSet.JsonFormat
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Reports the presence flag, not whether the value differs from the default.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "fieldPresence", "field_presence" -> hasFieldPresence()
            "enumType", "enum_type" -> hasEnumType()
            "repeatedFieldEncoding", "repeated_field_encoding" -> hasRepeatedFieldEncoding()
            "utf8Validation", "utf8_validation" -> hasUtf8Validation()
            "messageEncoding", "message_encoding" -> hasMessageEncoding()
            "jsonFormat", "json_format" -> hasJsonFormat()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasFieldPresence()
            2 -> hasEnumType()
            3 -> hasRepeatedFieldEncoding()
            4 -> hasUtf8Validation()
            5 -> hasMessageEncoding()
            6 -> hasJsonFormat()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The comparison goes through the getters, so an absent field is compared as a fresh default
     * instance. Whether that matches an explicitly set default depends on the equals of that enum
     * wrapper.
     */
    public override fun equalsMessage(other: FeatureSet): Boolean {
        if (fieldPresence != other.fieldPresence) return false
        if (enumType != other.enumType) return false
        if (repeatedFieldEncoding != other.repeatedFieldEncoding) return false
        if (utf8Validation != other.utf8Validation) return false
        if (messageEncoding != other.messageEncoding) return false
        if (jsonFormat != other.jsonFormat) return false
        return true
    }

    /**
     * Only present fields contribute. Each one mixes in its field number with multiplier 37 and
     * then its value hash with 31. For example, with only enumType set, the result is
     * (classHash*37+2)*31+enumType.hashCode(), and unset fields add no steps.
     */
    public override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasFieldPresence()) {
            result = result * 37 + 1
            result = result * 31 + fieldPresence.hashCode()
        }
        if (hasEnumType()) {
            result = result * 37 + 2
            result = result * 31 + enumType.hashCode()
        }
        if (hasRepeatedFieldEncoding()) {
            result = result * 37 + 3
            result = result * 31 + repeatedFieldEncoding.hashCode()
        }
        if (hasUtf8Validation()) {
            result = result * 37 + 4
            result = result * 31 + utf8Validation.hashCode()
        }
        if (hasMessageEncoding()) {
            result = result * 37 + 5
            result = result * 31 + messageEncoding.hashCode()
        }
        if (hasJsonFormat()) {
            result = result * 37 + 6
            result = result * 31 + jsonFormat.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by three with wire type 0 (varint): 1 becomes 8, 2
     * becomes 16, and so on up to 6, which becomes 48.
     */
    public override fun writeFields(writer: Writer) {
        if (hasFieldPresence()) {
            writer.tag(8).enum(fieldPresence)
        }
        if (hasEnumType()) {
            writer.tag(16).enum(enumType)
        }
        if (hasRepeatedFieldEncoding()) {
            writer.tag(24).enum(repeatedFieldEncoding)
        }
        if (hasUtf8Validation()) {
            writer.tag(32).enum(utf8Validation)
        }
        if (hasMessageEncoding()) {
            writer.tag(40).enum(messageEncoding)
        }
        if (hasJsonFormat()) {
            writer.tag(48).enum(jsonFormat)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each assignment goes through the setter, so a field decoded from the stream is
            // marked present even when it holds the default value.
            1 -> fieldPresence = FeatureSet.FieldPresence(reader.int32())
            2 -> enumType = FeatureSet.EnumType(reader.int32())
            3 -> repeatedFieldEncoding = FeatureSet.RepeatedFieldEncoding(reader.int32())
            4 -> utf8Validation = FeatureSet.Utf8Validation(reader.int32())
            5 -> messageEncoding = FeatureSet.MessageEncoding(reader.int32())
            6 -> jsonFormat = FeatureSet.JsonFormat(reader.int32())
            else -> return false
        }
        // Signals that the field was consumed and stored.
        return true
    }
}
