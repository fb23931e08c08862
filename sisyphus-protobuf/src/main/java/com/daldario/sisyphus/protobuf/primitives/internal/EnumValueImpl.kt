/*
 * Holds a mutable EnumValue made of a name, a number and a repeated list of Option messages.
 * Presence is kept by private flags for the two scalars and by non-emptiness for the list. Field
 * access comes keyed by proto name and by field number, and both forms reach the same has, clear,
 * get and set members. Keys they do not know go to the inherited extension members. writeFields
 * emits only present fields, in ascending field number, and readField parses them back. mergeWith
 * and cloneMutable both reuse that byte round trip instead of copying fields one by one.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumValue
import com.daldario.sisyphus.protobuf.primitives.Option

/**
 * Mutable message for `EnumValue`. Singular scalars track presence separately from their value,
 * so setting a default still counts as set.
 */
@InternalProtoApi
internal class EnumValueImpl : AbstractMutableMessage<EnumValue, MutableEnumValue>(), MutableEnumValue {
    /**
     * Set only by the name setter and reset only by clearName, so hasName stays true after name =
     * "".
     */
    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
        }

    /**
     * Same presence rule as _hasName, for number. An explicit 0 counts as present, and writeFields
     * then emits it.
     */
    private var _hasNumber = false

    override var number: Int = 0
        get() = if (_hasNumber) field else 0
        set(value) {
            field = value
            _hasNumber = true
        }

    /**
     * Repeated field: presence means non-empty. The list object is a val and is never swapped, so
     * setters refill it in place and any caller holding it sees the change.
     */
    override val options: MutableList<Option> = arrayListOf<Option>()

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the old value, or null when the field was unset. The flag is reset after the
     * assignment because the setter just set it back to true.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val oldName = name
        name = ""
        _hasName = false
        return oldName
    }

    override fun hasNumber(): Boolean {
        return _hasNumber
    }

    /**
     * Same pattern as clearName. The null return tells an unset number apart from a cleared 0.
     */
    override fun clearNumber(): Int? {
        if (!hasNumber()) {
            return null
        }

        val oldNumber = number
        number = 0
        _hasNumber = false
        return oldNumber
    }

    override fun hasOptions(): Boolean {
        return options.isNotEmpty()
    }

    /**
     * toList takes a copy before clear, so the returned list still holds the removed items.
     */
    override fun clearOptions(): List<Option> {
        val list = options.toList()
        options.clear()
        return list
    }

    override fun support(): MessageSupport<EnumValue, MutableEnumValue> {
        return EnumValue.Companion
    }

    /**
     * Encodes other and decodes the bytes into this instance. Present scalars in other overwrite
     * ours, its options are appended after ours, and fields it lacks leave ours untouched.
     */
    override fun mergeWith(other: EnumValue?) {
        if (other == null) {
            return
        }
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEnumValue {
        // Builds an empty instance and merges this one into it, so the copy goes through a full
        // encode and decode.
        return EnumValueImpl().apply {
            mergeWith(this@EnumValueImpl)
        }
    }

    override fun clear() {
        clearName()
        clearNumber()
        clearOptions()
    }

    /**
     * Dispatch by proto field name. Any other name falls to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "number" -> clearNumber()
            "options" -> clearOptions()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Same dispatch keyed by field number: 1 is name, 2 is number, 3 is options.
     */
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
        return when (fieldName) {
            "name" -> name
            "number" -> number
            "options" -> options
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> number
            3 -> options
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * number accepts any boxed Number and narrows it with toInt. For example, a Long 4294967297
     * becomes 1. name must be a String.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "number" -> this.number = (value as Number).toInt()
            "options" -> {
                // Clears, then copies the given collection into the existing list, keeping the
                // list identity.
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.number = (value as Number).toInt()
            3 -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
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
     * Compares getter values and not presence, so an unset name equals one set to "". Options must
     * match element by element.
     */
    override fun equalsMessage(other: EnumValue): Boolean {
        if (this.name != other.name) return false
        if (this.number != other.number) return false
        if (!this.options.contentEquals(other.options)) return false
        return true
    }

    /**
     * Starts from the class hash. Each present field mixes in its field number times 37 and then
     * its value times 31, and each option item adds its own pair, so list order matters. With only
     * number = 5 set and class hash h, the result is (h*37+2)*31+5. Int arithmetic wraps on
     * overflow.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasNumber()) {
            result = result * 37 + 2
            result = result * 31 + number.hashCode()
        }
        options.forEach {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }

        return result
    }

    /**
     * A tag is the field number shifted left three bits, plus the wire type. 10 is field 1
     * length-delimited, 16 is field 2 varint, and 26 is field 3 length-delimited, written once per
     * option.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(10).string(this.name)
        }
        if (this.hasNumber()) {
            writer.tag(16).int32(this.number)
        }
        for (item in this.options) {
            writer.tag(26).message(item)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.number = reader.int32()
            3 -> this.options.add(Option.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }
}
