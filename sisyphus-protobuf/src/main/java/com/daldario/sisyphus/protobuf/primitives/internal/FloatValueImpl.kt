/*
 * Implements a mutable FloatValue, a message with a single float field 1 and explicit presence. A
 * separate flag records whether the field was set, because an explicit 0f and an unset field read
 * the same. Field access by name ("value") or number (1) uses that field, and other keys go to the
 * extension handlers. Merge and clone serialize the source message and parse it into the target,
 * so the source's value is applied only when present.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FloatValue

@InternalProtoApi
internal class FloatValueImpl : AbstractMutableMessage<FloatValue, MutableFloatValue>(), MutableFloatValue {
    /**
     * This flag, not the stored float, decides presence. Every read of an unset field yields 0f.
     */
    private var _hasValue: Boolean = false

    override var value: Float = 0f
        get() = (if (_hasValue) field else 0f)
        set(v) {
            field = v
            _hasValue = true
        }

    override fun hasValue(): Boolean = _hasValue

    /**
     * Returns the previous value, or null when the field was never set.
     */
    override fun clearValue(): Float? {
        if (!hasValue()) return null
        return value.also {
            // Assigning 0f through the setter sets the flag to true, so the flag must be reset
            // after this line or the field would stay present.
            this.value = 0f
            this._hasValue = false
        }
    }

    override fun support(): MessageSupport<FloatValue, MutableFloatValue> {
        return FloatValue
    }

    override fun mergeWith(other: FloatValue?) {
        other ?: return
        // An absent source value writes no bytes, so merging keeps this instance's current value.
        // A present source value overwrites it.
        val bytes = other.toProto()
        this.readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFloatValue {
        val ret = FloatValueImpl()
        ret.mergeWith(this)
        return ret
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
            "value" -> value as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> {
                // Any Number is accepted and narrowed, so a Double 1.5 becomes 1.5f. A non-Number
                // fails the cast.
                this.value = (value as Number).toFloat()
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.value = (value as Number).toFloat()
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

    override fun equalsMessage(other: FloatValue): Boolean {
        // Only the values are compared, and both read 0f when unset. An unset message and one
        // holding an explicit 0f are therefore equal.
        if (value != other.value) return false
        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()

        // The field adds to the hash only when nonzero, so unset, 0f and -0f hash alike.
        if (value != 0f) {
            result = result * 37 + 1
            result = result * 31 + (value.hashCode())
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 13 is (1 shl 3) or 5, which is field 1 with the 32-bit fixed wire type. Because
            // presence is checked rather than the value, an explicit 0f is still written.
            writer.tag(13).float(value)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        when (field) {
            1 -> {
                // The assignment goes through the setter, so a parsed field is marked present even
                // when it is 0f. If field 1 appears more than once, the last value wins.
                value = reader.float()
                return true
            }
        }
        return false
    }
}
