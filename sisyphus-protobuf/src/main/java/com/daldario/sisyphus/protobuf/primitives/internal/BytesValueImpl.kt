/*
 * Implements the mutable BytesValue wrapper, whose field 1, named "value", holds a ByteArray
 * reachable by property, by name or by number, while other names and numbers go to the extension
 * handlers. A private flag records presence, so assigning an empty array still counts as set.
 * Merge and clone serialize the source and read it back through readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.BytesValue

@InternalProtoApi
internal class BytesValueImpl : AbstractMutableMessage<BytesValue, MutableBytesValue>(), MutableBytesValue {
    private var _hasValue: Boolean = false

    override var value: ByteArray = ByteArray(0)
        get() = if (hasValue()) field else ByteArray(0)
        set(value) {
            field = value
            _hasValue = true
        }

    override fun hasValue(): Boolean = _hasValue

    override fun clearValue(): ByteArray? {
        if (!hasValue()) {
            return null
        }
        // apply hands back the old array; the field is then replaced by a new empty array rather
        // than emptied in place, so the returned array keeps its contents.
        return value.apply {
            this@BytesValueImpl.value = ByteArray(0)
            _hasValue = false
        }
    }

    override fun support(): MessageSupport<BytesValue, MutableBytesValue> = BytesValue.Companion

    override fun mergeWith(other: BytesValue?) {
        if (other == null) {
            return
        }
        // Only a set source emits field 1, so merging an unset one leaves this value alone; a set
        // one replaces the whole array rather than appending to it.
        other.toProto().also {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBytesValue {
        return BytesValueImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearValue()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "value" -> clearValue()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearValue()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "value" -> value
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> value
        else -> getFieldInExtensions(fieldNumber)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> this.value = value as ByteArray
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = value as ByteArray
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "value" -> hasValue()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasValue()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: BytesValue): Boolean {
        // Compares array contents, not identity, so an unset message equals one set to an empty
        // array.
        if (!value.contentEquals(other.value)) return false
        return true
    }

    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        // Gated on non-empty content rather than presence, which matches equalsMessage: unset and
        // empty both hash to just the class hash.
        if (value.isNotEmpty()) {
            result = (result * 37) + 1
            result = (result * 31) + value.contentHashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2; an explicitly
            // set empty array is still written.
            writer.tag(10).let { w ->
                value.let {
                    w.bytes(it)
                }
            }
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Any field number but 1 returns false for the caller to handle; the wire argument is not
        // checked.
        when (field) {
            1 -> value = reader.bytes()
            else -> return false
        }
        return true
    }
}
