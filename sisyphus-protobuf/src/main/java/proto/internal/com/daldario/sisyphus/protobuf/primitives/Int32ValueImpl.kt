/*
 * Mutable wrapper message for a single Int at field number 1, where a private flag rather than the
 * stored number records whether the field is set. The setter stores the number, raises the flag
 * and calls invalidCache, and clearValue lowers the flag so reads return 0. Name-based and
 * number-based accessors resolve "value" and 1 to this field and pass anything else to the
 * extension helpers of AbstractMutableMessage. Copies made by clone, cloneMutable and unionOf
 * start empty and are filled by mergeWith, and the size, write and read methods deal only with
 * field 1.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.Int32Value
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

class Int32ValueImpl : AbstractMutableMessage<Int32Value, MutableInt32Value>(Int32Value.Companion), MutableInt32Value {
    /**
     * While the flag is false the getter yields 0 whatever is stored. Assigning 0 explicitly still
     * marks the field as set.
     */
    override var value: Int = 0
        get() = if (_hasValue) {
            field
        } else {
            0
        }
        set(value) {
            field = value
            _hasValue = true
            invalidCache()
        }
    private var _hasValue: Boolean = false

    override fun hasValue(): Boolean {
        return _hasValue
    }

    override fun clearValue(): Int? {
        if (!_hasValue) return null
        // Captures the value via the getter, then assigns 0 through the setter, which re-raises
        // the flag. That is why the flag is lowered only afterwards. For example, a stored 42 is
        // returned as 42, and an unset field returns null.
        val lastInt = value
        value = 0
        _hasValue = false
        invalidCache()
        return lastInt
    }

    override fun mergeWith(other: Int32Value?) {
        if (other == null) return
        // An unset value in other never overwrites this one. Unknown fields are appended
        // regardless.
        if (other.hasValue()) value = other.value
        this.unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: Int32Value?): Int32Value {
        // The receiver stays unchanged because the merge targets a copy, and passing null just
        // returns that copy.
        return this.cloneMutable()
            .apply {
                if (other != null) mergeWith(other)
            }
    }

    override fun clone(): Int32Value {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableInt32Value {
        // A fresh instance takes over the value and unknown fields via mergeWith, so an unset
        // value stays unset in the copy.
        return Int32ValueImpl()
            .apply { mergeWith(this@Int32ValueImpl) }
    }

    override fun clear() {
        clearValue()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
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
            "value" -> value
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "value" -> MutableInt32Value::value
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> MutableInt32Value::value
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> {
                // This is an unchecked argument at compile time, so anything other than a non-null
                // Int fails at runtime.
                this.value = value as Int
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.value = value as Int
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

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: Int32Value): Boolean {
        // Messages with different presence are unequal. When both are unset, the stored numbers
        // are ignored.
        if (this.hasValue() != other.hasValue()) {
            return false
        }
        if (this.hasValue() && this.value != other.value) {
            return false
        }
        return true
    }

    override fun computeSize(): Int {
        var size = 0
        if (this.hasValue()) {
            // Field 1 contributes only when set, so an unset message measures 0 bytes.
            size += Size.ofInt32(1, this.value)
        }
        return size
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, folds in the field number with 37 and the value hash with
        // 31, and skips both when unset.
        var hashCode = this::class.java.hashCode()
        if (hasValue()) {
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + this.value.hashCode()
        }
        return hashCode
    }

    override fun writeFields(output: CodedOutputStream) {
        if (this.hasValue()) {
            ProtoWriter.writeInt32(output, 1, this.value)
        }
    }

    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // If the reader yields null the value is not assigned, but true is still returned
                // to mark field 1 as handled. Other field numbers return false.
                ProtoReader.readInt32(input, field, wire)?.let {
                    this.value = it
                }
                return true
            }
        }
        return false
    }
}
