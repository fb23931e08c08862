/*
 * Holds a mutable EnumValueDescriptorProto with a name, a number and optional EnumValueOptions,
 * and serializes it. The setter raises a field's presence flag, and clearX lowers it after
 * resetting the value. Reflective get, set, has and clear go by field name or by the numbers 1 to
 * 3, and anything else goes to the extension methods. Equality and hashing respect presence, and
 * mergeWith and cloneMutable reuse writeFields and readField through serialized bytes.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumValueDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions

/**
 * Mutable EnumValueDescriptorProto. Scalar fields keep a presence flag beside the value, so a field
 * set to its default still counts as present; message fields are present when non-null, repeated
 * fields when non-empty.
 */
@InternalProtoApi
internal class EnumValueDescriptorProtoImpl :
    AbstractMutableMessage<EnumValueDescriptorProto, MutableEnumValueDescriptorProto>(),
    MutableEnumValueDescriptorProto {
    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasName = true
        }
    /**
     * Starts false even though declared after name, because the property initializer writes the
     * backing field without calling the setter.
     */
    private var _hasName = false
    override fun hasName(): Boolean {
        return _hasName
    }
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        // also returns the old name. The setter raises the flag again when name is reset to "", so
        // the flag is lowered last.
        return name.also {
            name = ""
            _hasName = false
        }
    }

    override var number: Int = 0
        get() = if (_hasNumber) {
            field
        } else {
            0
        }
        set(value) {
            field = value
            _hasNumber = true
        }
    private var _hasNumber = false
    override fun hasNumber(): Boolean {
        return _hasNumber
    }
    override fun clearNumber(): Int? {
        if (!hasNumber()) {
            return null
        }
        // Same order as clearName: the value is reset through the setter, then the flag is
        // dropped.
        return number.also {
            number = 0
            _hasNumber = false
        }
    }

    override var options: EnumValueOptions? = null
    override fun hasOptions(): Boolean {
        return options != null
    }
    override fun clearOptions(): EnumValueOptions? {
        if (!hasOptions()) {
            return null
        }
        return options.also {
            options = null
        }
    }

    override fun support(): MessageSupport<EnumValueDescriptorProto, MutableEnumValueDescriptorProto> {
        return EnumValueDescriptorProto.Companion
    }

    /**
     * Parses other's bytes into this message. A name or number it carries overwrites these, and
     * its options replace the current options object rather than merging field by field.
     */
    override fun mergeWith(other: EnumValueDescriptorProto?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEnumValueDescriptorProto {
        // The clone is a new instance filled by round-tripping this one through bytes, so its
        // options are a newly parsed object.
        return EnumValueDescriptorProtoImpl().apply {
            mergeWith(this@EnumValueDescriptorProtoImpl)
        }
    }

    override fun clear() {
        clearName()
        clearNumber()
        clearOptions()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "number" -> clearNumber()
            "options" -> clearOptions()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearNumber()
            3 -> clearOptions()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "name" -> this.name
                "number" -> this.number
                "options" -> this.options
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.name
                2 -> this.number
                3 -> this.options
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "number" -> this.number = value as Int
            "options" -> this.options = value as EnumValueOptions?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Casting to Int throws ClassCastException for a value of any other type; assigning 0 still
     * marks number present.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.number = value as Int
            3 -> this.options = value as EnumValueOptions?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "number" -> hasNumber()
            "options" -> hasOptions()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasNumber()
            3 -> hasOptions()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared along with the value, so a number explicitly set to 0 differs from a
     * number never set.
     */
    override fun equalsMessage(other: EnumValueDescriptorProto): Boolean {
        if (hasName() != other.hasName() || name != other.name) return false
        if (hasNumber() != other.hasNumber() || number != other.number) return false
        if (options != other.options) return false
        return true
    }

    /**
     * Adds field number times 37 and value times 31 for each present field, wrapping on Int
     * overflow. Example: with only number 5 set, code = (h*37 + 2)*31 + 5, since an Int hashes to
     * itself and h is the class hash.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasName()) {
            code = code * 37 + 1
            code = code * 31 + name.hashCode()
        }
        if (hasNumber()) {
            code = code * 37 + 2
            code = code * 31 + number.hashCode()
        }
        if (hasOptions()) {
            code = code * 37 + 3
            code = code * 31 + options!!.hashCode()
        }
        return code
    }

    /**
     * Tag 10 is field 1 length-delimited, 16 is field 2 as a varint ((2 shl 3) or 0), and 26 is
     * field 3 length-delimited. A number set to 0 is still written, because presence, not value,
     * decides.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        if (hasNumber()) {
            writer.tag(16).int32(number)
        }
        if (hasOptions()) {
            writer.tag(26).message(options)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.number = reader.int32()
            3 -> this.options = EnumValueOptions.newMutable().apply { readFrom(reader) }
            else -> return false
        }
        return true
    }
}
