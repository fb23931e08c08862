/*
 * Mutable form of a message with a single optional unsigned 64-bit field, number 1, called value.
 * Presence is kept in a separate flag, so the getter returns 0 for an unset field while hasValue,
 * writeFields and computeHashCode see it as missing. Name- and number-keyed accessors map field 1
 * onto these members and pass any other key to the extension helpers. mergeWith and cloneMutable
 * both serialize the source and parse the bytes back through readFrom, which calls readField for
 * each field found.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.UInt64Value

@InternalProtoApi
class UInt64ValueImpl : AbstractMutableMessage<UInt64Value, MutableUInt64Value>(), MutableUInt64Value {
    private var _hasValue: Boolean = false
    private var storedValue: ULong = 0u

    override var value: ULong
        get() = if (_hasValue) storedValue else 0u
        set(value) {
            storedValue = value
            _hasValue = true
        }

    override fun hasValue(): Boolean = _hasValue

    /**
     * Gives back the old value, or null if unset; presence is reset only after the assignment,
     * since that setter sets the flag again.
     */
    override fun clearValue(): ULong? {
        if (!hasValue()) return null
        val value = value
        this.value = 0u
        _hasValue = false
        return value
    }

    override fun support(): MessageSupport<UInt64Value, MutableUInt64Value> = UInt64Value.Companion

    /**
     * An unset source writes nothing, so this value stays as it was; a set source replaces it.
     */
    override fun mergeWith(other: UInt64Value?) {
        if (other == null) return
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableUInt64Value {
        val result = UInt64ValueImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        clearValue()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "value" -> clearValue()
            else -> clearFieldInExtensions(fieldName)
        }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }

    override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "value" -> value
            else -> getFieldInExtensions<T>(fieldName)
        } as T

    override fun <T> getFieldInCurrent(fieldNumber: Int): T =
        when (fieldNumber) {
            1 -> value
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> this.value = value as ULong
            else -> setFieldInExtensions<T>(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = value as ULong
            else -> setFieldInExtensions<T>(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }

    /**
     * Uses the getter on both sides, so an unset field equals an explicit 0.
     */
    override fun equalsMessage(other: UInt64Value): Boolean {
        if (this.value != other.value) return false

        return true
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasValue()) {
            // With value 7 and class hash h the result is (h*37+1)*31+7; when unset, h is returned
            // as is.
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 8 encodes field 1 with varint wire type 0, since (1 shl 3) or 0 is 8.
            writer.tag(8).uint64(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Any field number other than 1 returns false; the wire type is ignored.
        when (field) {
            1 -> {
                this.value = reader.uint64()
                return true
            }
        }
        return false
    }
}
