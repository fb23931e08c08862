/*
 * Concrete mutable SourceContext holding one string field, fileName, which is field number 1. A
 * private presence flag records whether fileName was set, so hasFileName, equality, hashing and
 * serialization all tell an unset field from one set to an empty string. The name-keyed and
 * number-keyed accessors either dispatch to fileName or fall through to the matching InExtensions
 * helper. Merging and cloning make a round trip through the wire format using toProto,
 * writeFields, readFrom and readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.SourceContext

@InternalProtoApi
internal class SourceContextImpl : AbstractMutableMessage<SourceContext, MutableSourceContext>(), MutableSourceContext {
    /**
     * Presence flag: the fileName setter sets it, and only clearFileName resets it.
     */
    private var _hasFileName = false

    /**
     * While unset, the getter returns an empty string whatever the backing field holds.
     */
    override var fileName: String = ""
        get() = if (_hasFileName) field else ""
        set(value) {
            field = value
            _hasFileName = true
        }

    override fun hasFileName(): Boolean {
        return _hasFileName
    }

    override fun clearFileName(): String? {
        // Returns null when the field is unset, so a caller can tell that nothing was cleared
        // apart from a cleared empty string.
        if (!hasFileName()) return null
        val oldFileName = fileName
        // Assigning through the setter marks the field present again, so the flag must be reset
        // after this line; swapping the two lines would leave hasFileName() returning true.
        fileName = ""
        _hasFileName = false
        return oldFileName
    }

    override fun support(): MessageSupport<SourceContext, MutableSourceContext> = SourceContext

    override fun mergeWith(other: SourceContext?) {
        other ?: return
        // Serializes other and reads its bytes into this instance. If other has fileName set,
        // readField overwrites ours; if it is unset, writeFields emits nothing and our value
        // stays.
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSourceContext {
        // Copies by merging this instance into a fresh one, so the copy carries the same presence
        // state.
        return SourceContextImpl().apply { mergeWith(this@SourceContextImpl) }
    }

    override fun clear() {
        // With a single field, clearing fileName resets every field this class declares.
        clearFileName()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Accepts both the camelCase and the snake_case field name; any other name goes to the
        // extension helper.
        return when (fieldName) {
            "fileName", "file_name" -> clearFileName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // 1 is the field number of file_name.
            1 -> clearFileName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // An unset fileName yields an empty string, not null. The cast to T is unchecked, so a
        // wrong T fails where the caller uses the result.
        return when (fieldName) {
            "fileName", "file_name" -> fileName
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> fileName
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // The value must be a String, or the cast throws ClassCastException. Even an empty string
        // marks the field present.
        when (fieldName) {
            "fileName", "file_name" -> this.fileName = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.fileName = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "fileName", "file_name" -> hasFileName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasFileName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: SourceContext): Boolean {
        // Presence is compared first, so an unset field and one explicitly set to an empty string
        // are unequal even though both read as empty.
        if (hasFileName() != other.hasFileName()) return false
        if (fileName != other.fileName) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Seeded with the class hash. The field counts only when present: first its number, then
        // its value. With fileName set, result = (h*37 + 1)*31 + fileName.hashCode(), and Int
        // overflow wraps silently.
        var result = javaClass.hashCode()
        if (hasFileName()) {
            result = result * 37 + 1
            result = result * 31 + fileName.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasFileName()) {
            // Tag 10 is field 1 shifted left by 3, or-ed with wire type 2 (length-delimited): 1*8
            // + 2 = 10. Nothing is written when the field is unset.
            writer.tag(10).string(fileName)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // The wire type is not checked. The assignment goes through the setter, so a read
            // field is marked present.
            1 -> fileName = reader.string()
            else -> return false
        }
        // True marks the field as handled; any other field number returns false, signalling that
        // this method did not consume it.
        return true
    }
}
