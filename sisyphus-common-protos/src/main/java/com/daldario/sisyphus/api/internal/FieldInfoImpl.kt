/*
 * Mutable FieldInfo message with one optional enum field, format, number 1, whose presence is
 * tracked apart from its value. Generic accessors by name or number route field 1 to the typed
 * format methods and every other key to the extension handlers. Merging and cloning go through
 * serialization: the other message is turned into bytes and read back into this one, so fields set
 * in the source overwrite those here. Equality, hashing and writing consider format only when it
 * is present.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class FieldInfoImpl : AbstractMutableMessage<FieldInfo, MutableFieldInfo>(), MutableFieldInfo {
    /**
     * The setter raises this flag and clearFormat lowers it, so an assigned default still counts
     * as present.
     */
    private var _hasFormat: Boolean = false

    override fun hasFormat(): Boolean = _hasFormat
    override var format: FieldInfo.Format = FieldInfo.Format()
        get() = if (!_hasFormat) FieldInfo.Format() else field
        set(value) {
            field = value
            this._hasFormat = true
        }

    override fun clearFormat(): FieldInfo.Format? {
        if (!hasFormat()) return null
        // Returns the value held before clearing; assigning the default through the setter raises
        // the flag, so it is lowered afterwards.
        return format.also {
            format = FieldInfo.Format()
            _hasFormat = false
        }
    }

    override fun support(): MessageSupport<FieldInfo, MutableFieldInfo> {
        return FieldInfo
    }

    override fun mergeWith(other: FieldInfo?) {
        other ?: return
        other.toProto().let {
            // Reads exactly the serialized byte count, so only fields present in other are
            // applied.
            this.readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFieldInfo {
        return FieldInfoImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearFormat()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "format" -> this.clearFormat()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearFormat()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "format" -> this.format as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.format as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "format" -> this.format = value as FieldInfo.Format
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.format = value as FieldInfo.Format
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "format" -> this.hasFormat()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasFormat()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: FieldInfo): Boolean {
        // Compares presence first, so an unset format differs from an explicitly set default.
        if (this.hasFormat() != other.hasFormat()) return false
        if (this.format != other.format) return false
        return true
    }

    override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        if (this.hasFormat()) {
            // Mixes in field number 1 and then the value, so a present default hashes differently
            // from an absent format.
            hash = hash * 37 + 1
            hash = hash * 31 + this.format.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (hasFormat()) {
            // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
            writer.tag(8).enum(format)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returning false for other field numbers tells the caller that this message did not
        // consume them.
        when (field) {
            1 -> {
                // Goes through the setter, so a decoded value marks format present even when it
                // equals the default.
                format = reader.int32().let { FieldInfo.Format(it) }
                return true
            }
            else -> return false
        }
    }
}
