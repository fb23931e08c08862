/*
 * Implements the mutable Int64Value wrapper, a single long field, number 1, name "value", whose
 * presence is stored apart from its value. Lookups by that name or number reach the typed
 * property, and any other key goes to the InExtensions methods. Serialising emits the field only
 * once it is set and parsing sets it, and merge and clone both work by encoding the source and
 * reading it back here.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Int64Value

@InternalProtoApi
class Int64ValueImpl : AbstractMutableMessage<Int64Value, MutableInt64Value>(), MutableInt64Value {
    override fun support(): MessageSupport<Int64Value, MutableInt64Value> {
        return Int64Value
    }

    override fun hasValue(): Boolean {
        return _hasValue
    }

    /**
     * Presence flag; without it an explicit 0L and a never-set field would look the same.
     */
    private var _hasValue: Boolean = false
    private var storedValue: Long = 0L

    /**
     * Yields 0 while unset; any assignment, 0L included, makes the field present.
     */
    override var value: Long
        get() = if (hasValue()) storedValue else 0
        set(value) {
            storedValue = value
            _hasValue = true
        }

    /**
     * Gives back the removed value, or null if the field was already unset.
     */
    override fun clearValue(): Long? {
        if (!hasValue()) return null
        val default = value
        storedValue = 0
        _hasValue = false
        return default
    }

    override fun mergeWith(other: Int64Value?) {
        if (other == null) return

        // Encodes other and parses it into this instance, so only fields set in other overwrite
        // ours; a null or unset other changes nothing.
        other.toProto().let {
            readFrom(
                Reader(
                    it.inputStream()
                ),
                it.size
            )
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableInt64Value {
        return Int64ValueImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearValue()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "value" -> {
                return clearValue()
            }
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> {
                return clearValue()
            }
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "value" -> {
                value as T
            }
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> {
                value as T
            }
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> {
                // Any Number is widened or truncated by toLong, so 2.9 stores 2; a non-Number
                // throws ClassCastException.
                this.value = (value as Number).toLong()
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.value = (value as Number).toLong()
            }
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

    /**
     * Uses the getter, so unset and explicit 0 compare equal, consistent with computeHashCode.
     */
    override fun equalsMessage(other: Int64Value): Boolean {
        if (value != other.value) return false
        return true
    }

    override fun computeHashCode(): Int {
        // An unset or zero value adds nothing to the hash beyond the class.
        var hashCode = this::class.java.hashCode()
        if (value != 0L) {
            hashCode = 37 * hashCode + 1
            // Long.hashCode folds the high 32 bits into the low ones, so 1L shl 32 contributes 1,
            // the same as value 1.
            hashCode = 31 * hashCode + value.hashCode()
        }
        return hashCode
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 8 means field 1 encoded as a varint; presence, not a non-zero value, decides
            // whether it is written.
            writer.tag(8).int64(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                value = reader.int64()
                return true
            }
        }
        // The wire argument is ignored; returning false marks any other field number as not
        // handled.
        return false
    }
}
