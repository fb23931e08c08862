/*
 * Mutable Decimal message holding one string, field number 1, with presence tracked by a flag
 * separate from the value, so an explicitly set empty string still counts as present. The by-name
 * and by-number accessors send field 1 to the typed property and every other key to the extension
 * helpers. writeFields emits the field only when present and readField fills it back; mergeWith
 * and cloneMutable both reuse that encoding by round-tripping a message through its bytes.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Decimal

@InternalProtoApi
class DecimalImpl : AbstractMutableMessage<Decimal, MutableDecimal>(), MutableDecimal {
    /**
     * Reads as the empty string while unset; any assignment, including "", marks it present.
     */
    override var value: String = ""
        get() = if (_hasValue) field else ""
        set(value) {
            field = value
            _hasValue = true
        }
    private var _hasValue: Boolean = false
    override fun hasValue(): Boolean {
        return _hasValue
    }

    /**
     * Returns the previous value, or null when nothing was set. The flag is reset after assigning
     * "" because the setter turns it back on.
     */
    override fun clearValue(): String? {
        if (!hasValue()) return null
        return value.also {
            value = ""
            _hasValue = false
        }
    }

    override fun support(): MessageSupport<Decimal, MutableDecimal> {
        return Decimal
    }

    /**
     * Merges by encoding other and parsing the bytes into this, so a value present in other
     * overwrites this one, an absent one leaves it unchanged, and null is ignored.
     */
    override fun mergeWith(other: Decimal?) {
        other ?: return
        other.toProto().let {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDecimal {
        return DecimalImpl().also {
            it.mergeWith(this)
        }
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

    /**
     * The result is cast to T unchecked, so a wrong T fails only where the caller uses it.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "value" -> value
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> value
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "value" -> this.value = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.value = value as String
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
     * Compares through the getter, so an unset value and one set to "" compare equal.
     */
    override fun equalsMessage(other: Decimal): Boolean {
        if (this.value != other.value) return false
        return true
    }

    /**
     * Starts from the class hash and, only when the field is present, mixes in the field number
     * with factor 37 and then the string hash with factor 31; Int overflow wraps.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasValue()) {
            result = 37 * result + 1
            result = 31 * result + value.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasValue()) {
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
            writer.tag(10).string(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Unknown numbers return false so the field is reported as unhandled; the setter marks
            // the value present.
            1 -> this.value = reader.string()
            else -> return false
        }
        return true
    }
}
