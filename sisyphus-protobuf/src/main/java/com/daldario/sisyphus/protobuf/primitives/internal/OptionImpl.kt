/*
 * Holds a mutable option message with two fields: a string name (field 1) and a value that can be
 * any message type (field 2). A flag records whether name is present, while value counts as
 * present when it is non-null. Lookups by field name or number pick the matching accessor and pass
 * any other field to the extension methods. writeFields writes only present fields and readField
 * reads them back, and merging and cloning copy data by encoding the source and reading the bytes
 * into this message.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Option

@InternalProtoApi
internal class OptionImpl : AbstractMutableMessage<Option, MutableOption>(), MutableOption {
    /**
     * Presence of name is tracked separately from its value. This lets an explicitly set empty
     * string count as present and be written.
     */
    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
        }

    /**
     * Null means the value is absent, so nothing else tracks its presence.
     */
    override var value: Message<*, *>? = null

    override fun hasName(): Boolean {
        return _hasName
    }

    override fun clearName(): String? {
        // Returns null when name is absent, otherwise the text it held before the clear.
        if (!hasName()) return null
        val result = name
        // The setter marks name as present again, so the flag has to be reset after this
        // assignment. Swapping the two lines would leave an empty name present.
        name = ""
        _hasName = false
        return result
    }

    override fun hasValue(): Boolean {
        return value != null
    }

    override fun clearValue(): Message<*, *>? {
        if (!hasValue()) return null
        val result = value
        value = null
        return result
    }

    override fun support(): MessageSupport<Option, MutableOption> = Option

    /**
     * Merging reads other's encoded bytes into this. A name or value present in other overwrites
     * the current one.
     */
    override fun mergeWith(other: Option?) {
        other ?: return
        val data = other.toProto()
        // The byte count is passed along with the stream, so the reader stops at the end of
        // other's encoding.
        this.readFrom(Reader(data.inputStream()), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableOption {
        // The copy holds nothing until mergeWith encodes this message and reads it back.
        return OptionImpl().apply { mergeWith(this@OptionImpl) }
    }

    override fun clear() {
        clearName()
        clearValue()
    }

    /**
     * Field names and numbers outside this message go to the extension lookups rather than failing
     * here.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "value" -> clearValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong type argument only fails where the caller uses the
     * result.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "name" -> name
                "value" -> value
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> name
                2 -> value
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * Setting name through here marks it present, even when the new text is empty.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "value" -> this.value = value as Message<*, *>?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> this.value = value as Message<*, *>?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: Option): Boolean {
        // The name getter returns an empty string when name is absent, and two null values compare
        // as equal.
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number and then its value. With only name present, the
        // result is (classHash * 37 + 1) * 31 + name.hashCode(), and Int overflow wraps around.
        var result = this.javaClass.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasValue()) {
            result = result * 37 + 2
            result = result * 31 + value!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is field 1 as a length-delimited string (1 << 3 | 2).
            writer.tag(10).string(name)
        }
        if (hasValue()) {
            // Tag 18 is field 2, length-delimited (2 << 3 | 2). The value can be any message type,
            // so it goes through the writer's any encoding and is read back with reader.any.
            writer.tag(18).any(value!!)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked, because each known field is read with the same decoder
        // that writeFields uses for it.
        when (field) {
            1 -> {
                name = reader.string()
            }
            2 -> {
                value = reader.any()
            }
            else -> return false
        }
        return true
    }
}
