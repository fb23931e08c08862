/*
 * Holds a mutable label message with three fields (key, value type, description), each backed by a
 * presence flag. A field set to its default value still counts as present, while an unset field
 * reads as the default. Generic access by field name or number routes to the typed accessors and
 * falls back to extension handling for anything else. Encoding writes only present fields. Merging
 * and cloning encode the source message and re-read those bytes into the target, so readField is
 * the single path that fills fields from data.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
class LabelDescriptorImpl : AbstractMutableMessage<LabelDescriptor, MutableLabelDescriptor>(), MutableLabelDescriptor {
    /**
     * Becomes true on any assignment, including an assignment of the empty string, and only
     * clearKey resets it.
     */
    private var _hasKey: Boolean = false

    override var key: String = ""
        get() = if (_hasKey) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasKey = true
        }

    override fun hasKey(): Boolean = _hasKey

    override fun clearKey(): String? {
        if (!hasKey()) return null
        // apply returns its receiver, which is the old key captured before the body runs, so the
        // caller gets the previous value back. Inside the body, assigning through the setter
        // raises the flag again, so the flag is lowered only after the assignment; swapping the
        // two lines would leave the field marked present.
        return key.apply {
            key = ""
            _hasKey = false
        }
    }

    private var _hasValueType: Boolean = false

    override var valueType: LabelDescriptor.ValueType = LabelDescriptor.ValueType()
        get() = if (_hasValueType) {
            field
        } else {
            LabelDescriptor.ValueType()
        }
        set(value) {
            field = value
            _hasValueType = true
        }

    override fun hasValueType(): Boolean = _hasValueType

    override fun clearValueType(): LabelDescriptor.ValueType? {
        if (!hasValueType()) return null
        // Follows the same pattern as clearKey: the old value is returned, and the flag is lowered
        // after the setter has raised it.
        return valueType.apply {
            valueType = LabelDescriptor.ValueType()
            _hasValueType = false
        }
    }

    private var _hasDescription: Boolean = false

    override var description: String = ""
        get() = if (_hasDescription) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasDescription = true
        }

    override fun hasDescription(): Boolean = _hasDescription

    override fun clearDescription(): String? {
        if (!hasDescription()) return null
        return description.apply {
            description = ""
            _hasDescription = false
        }
    }

    override fun support(): MessageSupport<LabelDescriptor, MutableLabelDescriptor> = LabelDescriptor

    /**
     * Fields present in other replace the ones here, because readField assigns through the
     * setters. Fields absent in other are not encoded, so this object keeps its own values for
     * them. A null other leaves this object unchanged.
     */
    override fun mergeWith(other: LabelDescriptor?) {
        if (other == null) return
        // Merges by re-reading the other message's encoded bytes.
        val data = other.toProto()
        val reader = Reader(ByteArrayInputStream(data))
        this.readFrom(reader, data.size)
    }

    /**
     * Copies by merging this message into a fresh, empty instance, so only fields marked present
     * carry over to the copy.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableLabelDescriptor = LabelDescriptorImpl().apply { mergeWith(this@LabelDescriptorImpl) }

    /**
     * Each clear call does nothing for a field that is already absent.
     */
    override fun clear() {
        clearKey()
        clearValueType()
        clearDescription()
    }

    /**
     * The value type field answers to both its declared name and its camel-case name. The result
     * is the previous value, or null when the field was absent.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "key" -> clearKey()
            "value_type" -> clearValueType()
            "valueType" -> clearValueType()
            "description" -> clearDescription()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearKey()
            2 -> clearValueType()
            3 -> clearDescription()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        val value = when (fieldName) {
            "key" -> key
            "value_type" -> valueType
            "valueType" -> valueType
            "description" -> description
            else -> this.getFieldInExtensions(fieldName)
        }
        // The cast is unchecked because T is erased, so a wrong T fails only where the caller uses
        // the result.
        return value as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        val value = when (fieldNumber) {
            1 -> key
            2 -> valueType
            3 -> description
            else -> this.getFieldInExtensions(fieldNumber)
        }
        return value as T
    }

    /**
     * Each assignment raises that field's presence flag. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "key" -> key = value as String
            "value_type" -> valueType = value as LabelDescriptor.ValueType
            "valueType" -> valueType = value as LabelDescriptor.ValueType
            "description" -> description = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> key = value as String
            2 -> valueType = value as LabelDescriptor.ValueType
            3 -> description = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "key" -> hasKey()
            "value_type" -> hasValueType()
            "valueType" -> hasValueType()
            "description" -> hasDescription()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasKey()
            2 -> hasValueType()
            3 -> hasDescription()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: LabelDescriptor): Boolean {
        // Values come from the getters, so an absent field compares as its default value; the
        // presence flags themselves are not compared.
        if (this.key != other.key) return false
        if (this.valueType != other.valueType) return false
        if (this.description != other.description) return false
        return true
    }

    /**
     * Starts from the class's hash. For each present field, in field order, it mixes in the field
     * number with factor 37 and then the value's hash with factor 31. Absent fields add nothing.
     */
    override fun computeHashCode(): Int {
        var hash = this::class.java.hashCode()
        if (this.hasKey()) {
            hash = hash * 37 + 1
            hash = hash * 31 + key.hashCode()
        }
        if (this.hasValueType()) {
            hash = hash * 37 + 2
            hash = hash * 31 + valueType.hashCode()
        }
        if (this.hasDescription()) {
            hash = hash * 37 + 3
            hash = hash * 31 + description.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        // Tags are (field number << 3) | wire type.
        if (this.hasKey()) {
            // Field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
            writer.tag(10).string(key)
        }
        if (this.hasValueType()) {
            // Field 2 with wire type 0 (varint): (2 << 3) | 0 = 16.
            writer.tag(16).enum(valueType)
        }
        if (this.hasDescription()) {
            // Field 3 with wire type 2: (3 << 3) | 2 = 26.
            writer.tag(26).string(description)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked; the field number alone picks the decoder. Any other number
        // returns false, reporting the field as not handled here.
        when (field) {
            1 -> key = reader.string()
            // The value type is read as a 32-bit integer and wrapped into a value type.
            2 -> valueType = LabelDescriptor.ValueType(reader.int32())
            3 -> description = reader.string()
            else -> return false
        }
        return true
    }
}
