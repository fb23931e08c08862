/*
 * Mutable protobuf StringValue wrapper holding one string, field number 1, with a presence flag so
 * that an explicitly set empty string differs from an unset one. Access by number or name sends
 * field 1 or "value" to the property and every other key to the extension helpers. Merging and
 * cloning go through serialization: the other message is encoded, then read back via readFrom,
 * which hands each field to readField. Equality, hashing and writing look at the value only when
 * it is present.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.StringValue

@InternalProtoApi
internal class StringValueImpl :
    AbstractMutableMessage<StringValue, MutableStringValue>(),
    MutableStringValue {
    override var value: String = ""
        get() {
            // An unset value always reads as "", whatever the backing field holds.
            return if (_hasValue) field else ""
        }
        set(value) {
            field = value
            // Any assignment, even "", marks the field present.
            _hasValue = true
        }

    private var _hasValue = false

    override fun hasValue(): Boolean {
        return _hasValue
    }

    override fun clearValue(): String? {
        if (!_hasValue) {
            return null
        }
        val origin = value
        // Assigning through the setter sets _hasValue to true, so the flag must be reset after it.
        value = ""
        _hasValue = false
        return origin
    }

    override fun support(): MessageSupport<StringValue, MutableStringValue> = StringValue

    override fun mergeWith(other: StringValue?) {
        other ?: return
        // Decoding the other message's bytes into this one means a present value in other
        // overwrites ours, while an absent one leaves ours unchanged.
        val data = other.toProto()
        readFrom(Reader(data.inputStream()), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableStringValue {
        val message = StringValueImpl()
        // The copy is made by merging this message into a fresh, empty instance.
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearValue()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "value" -> clearValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "value" -> value
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    override fun <T> setFieldInCurrent(
        fieldNumber: Int,
        value: T
    ) {
        when (fieldNumber) {
            // A value that is not a String fails this cast with ClassCastException.
            1 -> this.value = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T
    ) {
        when (fieldName) {
            "value" -> this.value = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun equalsMessage(other: StringValue): Boolean {
        // Presence is checked first, so an unset message and one set to "" are unequal.
        if (hasValue() != other.hasValue()) {
            return false
        }
        if (hasValue() && value != other.value) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        var ret = this.javaClass.hashCode()
        if (hasValue()) {
            // The field number 1 is mixed in before the value, so presence changes the hash even
            // when the value is "".
            ret = ret * 37 + 1
            ret = ret * 31 + value.hashCode()
        }
        return ret
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 10 is field 1 shifted left by 3, combined with wire type 2 (length-delimited).
            writer.tag(10).string(value)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ) = when (field) {
        // Returning true marks the field as handled here; false reports that this message does not
        // handle that field number.
        1 -> {
            value = reader.string()
            true
        }
        else -> {
            false
        }
    }
}
