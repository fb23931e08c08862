/*
 * Implements the mutable BoolValue wrapper, whose field 1, named "value", is reachable by
 * property, by name or by number, while every other name or number goes to the extension handlers.
 * A private flag records presence apart from the value, so assigning false still counts as set.
 * Merge and clone both run a serialize-then-read round trip through writeFields and readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.BoolValue

@InternalProtoApi
internal class BoolValueImpl : AbstractMutableMessage<BoolValue, MutableBoolValue>(), MutableBoolValue {
    /**
     * Only the setter turns this on and only clearValue turns it off.
     */
    private var _hasValue: Boolean = false

    override var value: Boolean = false
        get() = if (hasValue()) field else false
        set(value) {
            field = value
            _hasValue = true
        }

    override fun hasValue(): Boolean = _hasValue

    override fun clearValue(): Boolean? {
        if (!hasValue()) {
            return null
        }
        // apply returns the value read before the reset, so the caller gets the old value while
        // the field goes back to false and unset.
        return value.apply {
            this@BoolValueImpl.value = false
            _hasValue = false
        }
    }

    override fun support(): MessageSupport<BoolValue, MutableBoolValue> = BoolValue.Companion

    override fun mergeWith(other: BoolValue?) {
        if (other == null) {
            return
        }
        // An unset source writes nothing, so merging it leaves this message unchanged; a set
        // source overwrites value, even with false.
        other.toProto().also {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBoolValue {
        return BoolValueImpl().also {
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
            "value" -> this.value = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = value as Boolean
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

    /**
     * Compares only the values as read, so an unset message equals one explicitly set to false.
     */
    override fun equalsMessage(other: BoolValue): Boolean {
        if (value != other.value) return false
        return true
    }

    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasValue()) {
            // When set, the result is classHash*37+1, then times 31 plus the Boolean's hash; an
            // unset message keeps just the class hash.
            result = (result * 37) + 1
            result = (result * 31) + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 8 is field 1 with the varint wire type, (1 << 3) | 0; it is written whenever
            // presence is set, even for false.
            writer.tag(8).let { w ->
                value.let {
                    w.bool(it)
                }
            }
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Any field number but 1 returns false for the caller to handle; the wire argument is not
        // checked.
        when (field) {
            1 -> value = reader.bool()
            else -> return false
        }
        return true
    }
}
