/*
 * Holds the mutable form of the `google.protobuf.DoubleValue` wrapper, whose only field is
 * `value`, number 1. A private flag tracks presence separately from the stored double, so an
 * explicit 0.0 counts as set and is written out. The field-by-name and field-by-number accessors
 * send "value" and 1 to this field and pass every other name or number on to the extension
 * handlers. Merging and cloning both go through the wire format, using `writeFields` and
 * `readField`.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.DoubleValue
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class DoubleValueImpl : AbstractMutableMessage<DoubleValue, MutableDoubleValue>(), MutableDoubleValue {
    override fun support(): MessageSupport<DoubleValue, MutableDoubleValue> = DoubleValue

    /**
     * The getter reports 0.0 whenever the field is unset. The setter marks the field present even
     * for 0.0, so `value = 0.0` makes `hasValue()` return true.
     */
    override var value: Double = 0.0
        get() = if (_hasValue) {
            field
        } else {
            0.0
        }
        set(value) {
            field = value
            _hasValue = true
        }

    override fun hasValue(): Boolean = _hasValue

    /**
     * This returns the previous value, or null if the field was unset.
     */
    override fun clearValue(): Double? {
        if (!hasValue()) {
            return null
        }
        val copy = value
        value = 0.0
        // The assignment above goes through the setter, which sets the flag again, so the flag has
        // to be reset afterwards.
        _hasValue = false
        return copy
    }

    private var _hasValue = false

    /**
     * A null `other` does nothing. Otherwise `other` is serialized and the bytes are read back in,
     * so whatever `other` writes overwrites this message's fields.
     */
    override fun mergeWith(other: DoubleValue?) {
        other ?: return
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDoubleValue {
        // The copy is built by merging into a new instance, so it has the same presence state as
        // this one.
        val mutable = DoubleValueImpl()
        mutable.mergeWith(this)
        return mutable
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

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "value" -> value
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> this.value = (value as Number).toDouble()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = (value as Number).toDouble()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: DoubleValue): Boolean {
        // Only the getter values are compared, so an unset field and an explicit 0.0 compare
        // equal.
        return value == other.value
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (value != 0.0) {
            // The field number (1) is mixed in before the value, and only when the value is
            // non-zero.
            result = 37 * result + 1
            result = 31 * result + value.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 9 is field number 1 shifted left by 3 (8) plus wire type 1 (64-bit), which is
            // the encoding for a double.
            writer.tag(9).double(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked. Returning false for any field other than 1 leaves that
        // field for the caller to handle.
        when (field) {
            1 -> {
                value = reader.double()
                return true
            }
            else -> return false
        }
    }
}
