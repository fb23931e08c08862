/*
 * Keeps one optional unsigned 64-bit field, number 1 named "value", and a separate flag that
 * records whether it was set, so an assigned 0UL differs from an absent one. Each change to the
 * value or its presence calls invalidCache(). Access by name "value" or number 1 reaches the
 * field, and any other key goes to the extension helpers. Cloning merges this into a new empty
 * instance, and sizing, hashing and writing all ignore the field until it is set.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.UInt64Value
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

internal class UInt64ValueImpl : AbstractMutableMessage<UInt64Value, MutableUInt64Value>(UInt64Value), MutableUInt64Value {
    /**
     * Turned on by the setter and turned off only in clearValue().
     */
    private var _hasValue: Boolean = false

    /**
     * The getter hides the backing field and returns 0UL while the flag is off.
     */
    override var value: ULong = 0UL
        get() {
            return if (_hasValue) {
                field
            } else {
                0UL
            }
        }
        set(value) {
            field = value
            _hasValue = true
            invalidCache()
        }

    override fun hasValue(): Boolean {
        return _hasValue
    }

    override fun clearValue(): ULong? {
        if (!_hasValue) {
            return null
        }
        val current = value
        // The setter sets the flag again, so the flag is reset on the next line, after this
        // assignment.
        value = 0UL
        _hasValue = false
        invalidCache()
        return current
    }

    /**
     * Takes other's value only if other has one, keeping ours otherwise; unknown fields from other
     * are appended; a null argument changes nothing.
     */
    override fun mergeWith(other: UInt64Value?) {
        if (other != null) {
            if (other.hasValue()) {
                value = other.value
            }
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * The merge happens on a copy, leaving this intact: 4UL joined with an unset other stays 4UL,
     * and joined with 9UL becomes 9UL.
     */
    override fun unionOf(other: UInt64Value?): UInt64Value {
        val message = cloneMutable()
        if (other != null) {
            message.mergeWith(other)
        }
        return message
    }

    override fun clone(): UInt64Value {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableUInt64Value {
        // The fresh instance is unset, so after the merge it holds the value only when this one
        // does, plus unknown fields.
        return UInt64ValueImpl().also { message -> message.mergeWith(this) }
    }

    override fun clear() {
        clearValue()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "value" -> clearValue()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearValue()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "value" -> value as T
        else -> getFieldInExtensions(fieldName)
    }

    /**
     * Unset reads come back as 0UL, so check has(1) to know whether a zero was stored.
     */
    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> value as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "value" -> UInt64ValueImpl::value
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> UInt64ValueImpl::value
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> this.value = value as ULong
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = value as ULong
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "value" -> hasValue()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasValue()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Equality depends on presence and value alone; two unset messages are equal.
     */
    override fun equals(other: UInt64Value): Boolean {
        if (hasValue() != other.hasValue()) {
            return false
        }
        if (hasValue() && value != other.value) {
            return false
        }
        return true
    }

    override fun computeSize(): Int {
        var result = 0
        if (hasValue()) {
            result += Size.ofUInt64(1, value)
        }
        return result
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasValue()) {
            // For class hash h and value 5UL, the result is (h * 37 + 1) * 31 + 5 with Int
            // overflow wrapping; with no value it stays h.
            result *= 37
            result += 1
            result *= 31
            result += value.hashCode()
        }
        return result
    }

    override fun writeFields(output: CodedOutputStream) {
        // Writing depends on presence, so a deliberately set 0UL is still emitted as field 1.
        if (hasValue()) {
            ProtoWriter.writeUInt64(output, 1, value)
        }
    }

    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // When the read gives null, the value and flag stay unchanged, but true is still
                // returned.
                ProtoReader.readUInt64(input, field, wire)?.let { value = it }
                return true
            }
            else -> {
                return false
            }
        }
    }
}
