/*
 * Mutable form of a message holding one optional unsigned 32-bit field, number 1, called value. A
 * private flag tracks presence apart from the stored number, so reading an unset field gives 0
 * while hasValue, writeFields and the hash treat it as absent. The accessors keyed by name or
 * number send field 1 to these members and every other key to the extension helpers. Merging and
 * cloning go through serialization: the source is encoded to bytes and parsed back in by readFrom,
 * which hands each field to readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.UInt32Value

@InternalProtoApi
class UInt32ValueImpl : AbstractMutableMessage<UInt32Value, MutableUInt32Value>(), MutableUInt32Value {
    private var _hasValue: Boolean = false
    private var storedValue: UInt = 0u

    override var value: UInt
        get() = if (_hasValue) storedValue else 0u
        set(value) {
            storedValue = value
            _hasValue = true
        }

    override fun hasValue(): Boolean = _hasValue

    /**
     * Returns the prior value, or null when unset; the flag is cleared after the assignment
     * because that setter turns presence back on.
     */
    override fun clearValue(): UInt? {
        if (!hasValue()) return null
        val value = value
        this.value = 0u
        _hasValue = false
        return value
    }

    override fun support(): MessageSupport<UInt32Value, MutableUInt32Value> = UInt32Value.Companion

    /**
     * Only fields the source actually wrote are read back, so an unset source leaves this value
     * untouched and a set one overwrites it.
     */
    override fun mergeWith(other: UInt32Value?) {
        if (other == null) return
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableUInt32Value {
        val result = UInt32ValueImpl()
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
            "value" -> this.value = value as UInt
            else -> setFieldInExtensions<T>(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = value as UInt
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
     * Compares through the getter, so an unset field and an explicit 0 count as equal.
     */
    override fun equalsMessage(other: UInt32Value): Boolean {
        if (this.value != other.value) return false

        return true
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasValue()) {
            // For value 5 and class hash h this gives (h*37+1)*31+5; an unset field leaves h
            // unchanged.
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 8 is field number 1 shifted left by three, combined with varint wire type 0.
            writer.tag(8).uint32(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returns false for any field number other than 1; the wire type argument is not checked.
        when (field) {
            1 -> {
                this.value = reader.uint32()
                return true
            }
        }
        return false
    }
}
