package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.StringValue
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

internal class StringValueImpl :
    AbstractMutableMessage<StringValue, MutableStringValue>(StringValue),
    MutableStringValue {
    /**
     * Presence is tracked in _hasValue, not by the string, so an explicitly set "" still counts as
     * present and is written to the wire.
     */
    override var value: String = ""
        get() {
            // An unset field reads as "", the proto3 default, while hasValue() stays false.
            return if (_hasValue) field else ""
        }
        set(value) {
            field = value
            _hasValue = true
            invalidCache()
        }

    private var _hasValue = false

    override fun hasValue(): Boolean {
        return _hasValue
    }

    /**
     * Returns null when nothing was set, otherwise the previous value.
     */
    override fun clearValue(): String? {
        if (!_hasValue) {
            return null
        }
        val origin = value
        // The setter marks the field present again, so the flag must be reset after this
        // assignment, not before.
        value = ""
        _hasValue = false
        invalidCache()
        return origin
    }

    /**
     * Only a present value overwrites this one; unknown fields from other are added to ours.
     */
    override fun mergeWith(other: StringValue?) {
        other ?: return
        if (other.hasValue()) {
            value = other.value
        }
        unknownFields().plusAssign(other.unknownFields())
    }

    /**
     * Works on a copy, so neither this nor other is changed.
     */
    override fun unionOf(other: StringValue?): StringValue {
        val ret = cloneMutable()
        if (other != null) {
            ret.mergeWith(other)
        }
        return ret
    }

    override fun clone(): StringValue {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableStringValue {
        val message = StringValueImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearValue()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "value" -> clearValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "value" -> value
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> StringValue::value
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "value" -> StringValue::value
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun <T> set(
        fieldNumber: Int,
        value: T
    ) {
        when (fieldNumber) {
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

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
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

    /**
     * Unknown fields are not compared; two unset values are equal.
     */
    override fun equals(other: StringValue): Boolean {
        if (hasValue() != other.hasValue()) {
            return false
        }
        if (hasValue() && value != other.value) {
            return false
        }
        return true
    }

    override fun computeSize(): Int {
        var size = 0
        if (hasValue()) {
            size += Size.ofString(1, value)
        }
        return size
    }

    override fun computeHashCode(): Int {
        var ret = this.javaClass.hashCode()
        if (hasValue()) {
            // The field number and then the value are mixed in, so a present "" hashes differently
            // from an unset field.
            ret = ret * 37 + 1
            ret = ret * 31 + value.hashCode()
        }
        return ret
    }

    override fun writeFields(output: CodedOutputStream) {
        if (hasValue()) {
            ProtoWriter.writeString(output, 1, value)
        }
    }

    override fun readField(
        input: CodedInputStream,
        field: Int,
        wire: Int
    ) = when (field) {
        // Returns true when field 1 was consumed here; any other field number returns false.
        1 -> {
            value = ProtoReader.readString(input, field, wire)
            true
        }
        else -> {
            false
        }
    }
}
