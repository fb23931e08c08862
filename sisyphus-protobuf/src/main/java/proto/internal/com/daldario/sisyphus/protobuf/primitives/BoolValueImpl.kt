/*
 * Mutable implementation of the single-field BoolValue message, whose field 1 holds a Boolean
 * together with a presence flag. Each change made through the setter, clearValue or clear also
 * calls invalidCache. Merging copies only a present value and adds the other message's unknown
 * fields, and both cloning and union are built on it. Lookups by name or number handle field 1
 * locally and route everything else to extensions. Size, hash, equality and writing all skip the
 * field when it is unset.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.BoolValue
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

internal class BoolValueImpl :
    AbstractMutableMessage<BoolValue, MutableBoolValue>(BoolValue.Companion as ProtoSupport<BoolValue, MutableBoolValue>),
    MutableBoolValue {
    private var _hasValue: Boolean = false

    /**
     * Reads false while unset, so hasValue is the only way to tell an explicit false from no
     * value.
     */
    override var value: Boolean = false
        get() = if (_hasValue) field else false
        set(value) {
            field = value
            _hasValue = true
            invalidCache()
        }

    override fun hasValue(): Boolean {
        return _hasValue
    }

    /**
     * Returns the old value, or null when unset; the assignment inside apply marks the field
     * present, so the flag is cleared afterwards.
     */
    override fun clearValue(): Boolean? {
        if (!_hasValue) return null
        return value.apply {
            value = false
            _hasValue = false
            invalidCache()
        }
    }

    /**
     * An absent value in other leaves this one untouched; other's unknown fields are added to this
     * message's own set.
     */
    override fun mergeWith(other: BoolValue?) {
        other ?: return

        if (other.hasValue()) {
            value = other.value
        }

        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a clone, so neither this nor other is changed; a value present in other wins over
     * this one's.
     */
    override fun unionOf(other: BoolValue?): BoolValue {
        return cloneMutable().apply {
            other?.let { mergeWith(it) }
        }
    }

    override fun clone(): BoolValue {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBoolValue {
        return BoolValueImpl().apply {
            mergeWith(this@BoolValueImpl)
        }
    }

    /**
     * Resets the value, the extension fields and the unknown fields.
     */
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

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "value" -> value as T
            else -> getFieldInExtensions(fieldName) as T
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value as T
            else -> getFieldInExtensions(fieldNumber) as T
        }
    }

    /**
     * Returns a reference to the BoolValue value property rather than its current value.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "value" -> BoolValue::value
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> BoolValue::value
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T,
    ) {
        when (fieldName) {
            "value" -> this.value = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(
        fieldNumber: Int,
        value: T,
    ) {
        when (fieldNumber) {
            1 -> this.value = value as Boolean
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared first, so an unset value and an explicit false are not equal.
     */
    override fun equals(other: BoolValue): Boolean {
        if (hasValue() != other.hasValue()) {
            return false
        }

        if (hasValue() && value != other.value) {
            return false
        }

        return true
    }

    /**
     * Counts only a present field, so an unset message sizes to zero while an explicit false still
     * adds Size.ofBool's count for field 1.
     */
    override fun computeSize(): Int {
        var result = 0

        if (hasValue()) {
            result += Size.ofBool(1, value)
        }

        return result
    }

    override fun computeHashCode(): Int {
        // Uses the same mixing as AnyImpl: the class hash, then field number 1 and the bool's hash
        // only when present.
        var result = this::class.java.hashCode()

        if (hasValue()) {
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }

        return result
    }

    override fun writeFields(output: CodedOutputStream) {
        // Writes an explicit false as well, since presence rather than the value decides whether
        // field 1 is emitted.
        if (hasValue()) {
            ProtoWriter.writeBool(output, 1, value)
        }
    }

    override fun readField(
        input: CodedInputStream,
        field: Int,
        wire: Int,
    ): Boolean {
        when (field) {
            // When readBool yields null, nothing is assigned and presence is unchanged, yet the
            // field still counts as handled because true is returned below.
            1 -> ProtoReader.readBool(input, field, wire)?.also {
                value = it
            }
            else -> return false
        }
        return true
    }
}
