/*
 * Holds a mutable Field message with nine singular scalars and enums, each a backing value guarded
 * by a private flag, plus a repeated list of Option messages that counts as present when
 * non-empty. Field number 5 is unused, so every by-number switch jumps from 4 to 6, and 5 falls to
 * the inherited extension members. By-name access accepts camelCase and snake_case for multi-word
 * fields and reaches the same has, clear, get and set members as by-number access. writeFields and
 * readField define the wire form, and mergeWith and cloneMutable both go through it.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Field
import com.daldario.sisyphus.protobuf.primitives.Option

/**
 * Mutable message for `Field`. Singular scalars and enums track presence separately from their
 * value, so setting a default still counts as set.
 */
@InternalProtoApi
internal class FieldImpl : AbstractMutableMessage<Field, MutableField>(), MutableField {
    /**
     * Set only by the kind setter and reset only by clearKind.
     */
    private var _hasKind = false

    /**
     * While unset, the getter builds a new default Kind() on each read instead of returning the
     * stored value.
     */
    override var kind: Field.Kind = Field.Kind()
        get() = if (_hasKind) field else Field.Kind()
        set(value) {
            field = value
            _hasKind = true
        }

    private var _hasCardinality = false

    override var cardinality: Field.Cardinality = Field.Cardinality()
        get() = if (_hasCardinality) field else Field.Cardinality()
        set(value) {
            field = value
            _hasCardinality = true
        }

    /**
     * Reads 0 while unset, the same as an explicit 0. Only hasNumber separates them, and it
     * decides whether field 3 is written.
     */
    private var _hasNumber = false

    override var number: Int = 0
        get() = if (_hasNumber) field else 0
        set(value) {
            field = value
            _hasNumber = true
        }

    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
        }

    private var _hasTypeUrl = false

    override var typeUrl: String = ""
        get() = if (_hasTypeUrl) field else ""
        set(value) {
            field = value
            _hasTypeUrl = true
        }

    private var _hasOneofIndex = false

    override var oneofIndex: Int = 0
        get() = if (_hasOneofIndex) field else 0
        set(value) {
            field = value
            _hasOneofIndex = true
        }

    /**
     * An unset false and an explicit false read alike. hasPacked tells them apart and decides
     * whether writeFields emits field 8.
     */
    private var _hasPacked = false

    override var packed: Boolean = false
        get() = if (_hasPacked) field else false
        set(value) {
            field = value
            _hasPacked = true
        }

    /**
     * Repeated field whose list object is fixed, so setters replace its contents in place.
     * Presence is non-emptiness.
     */
    override val options: MutableList<Option> = arrayListOf<Option>()

    private var _hasJsonName = false

    override var jsonName: String = ""
        get() = if (_hasJsonName) field else ""
        set(value) {
            field = value
            _hasJsonName = true
        }

    private var _hasDefaultValue = false

    override var defaultValue: String = ""
        get() = if (_hasDefaultValue) field else ""
        set(value) {
            field = value
            _hasDefaultValue = true
        }

    override fun hasKind(): Boolean {
        return _hasKind
    }

    /**
     * Returns the old value, or null if unset. The flag is reset after the assignment because the
     * setter sets it to true.
     */
    override fun clearKind(): Field.Kind? {
        if (!hasKind()) {
            return null
        }

        val oldKind = kind
        kind = Field.Kind()
        _hasKind = false
        return oldKind
    }

    override fun hasCardinality(): Boolean {
        return _hasCardinality
    }

    override fun clearCardinality(): Field.Cardinality? {
        if (!hasCardinality()) {
            return null
        }

        val oldCardinality = cardinality
        cardinality = Field.Cardinality()
        _hasCardinality = false
        return oldCardinality
    }

    override fun hasNumber(): Boolean {
        return _hasNumber
    }

    override fun clearNumber(): Int? {
        if (!hasNumber()) {
            return null
        }

        val oldNumber = number
        number = 0
        _hasNumber = false
        return oldNumber
    }

    override fun hasName(): Boolean {
        return _hasName
    }

    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val oldName = name
        name = ""
        _hasName = false
        return oldName
    }

    override fun hasTypeUrl(): Boolean {
        return _hasTypeUrl
    }

    override fun clearTypeUrl(): String? {
        if (!hasTypeUrl()) {
            return null
        }

        val oldTypeUrl = typeUrl
        typeUrl = ""
        _hasTypeUrl = false
        return oldTypeUrl
    }

    override fun hasOneofIndex(): Boolean {
        return _hasOneofIndex
    }

    override fun clearOneofIndex(): Int? {
        if (!hasOneofIndex()) {
            return null
        }

        val oldOneofIndex = oneofIndex
        oneofIndex = 0
        _hasOneofIndex = false
        return oldOneofIndex
    }

    override fun hasPacked(): Boolean {
        return _hasPacked
    }

    override fun clearPacked(): Boolean? {
        if (!hasPacked()) {
            return null
        }

        val oldPacked = packed
        packed = false
        _hasPacked = false
        return oldPacked
    }

    override fun hasOptions(): Boolean {
        return options.isNotEmpty()
    }

    /**
     * toList snapshots the items before clear, so the result keeps them.
     */
    override fun clearOptions(): List<Option> {
        val list = options.toList()
        options.clear()
        return list
    }

    override fun hasJsonName(): Boolean {
        return _hasJsonName
    }

    override fun clearJsonName(): String? {
        if (!hasJsonName()) {
            return null
        }

        val oldJsonName = jsonName
        jsonName = ""
        _hasJsonName = false
        return oldJsonName
    }

    override fun hasDefaultValue(): Boolean {
        return _hasDefaultValue
    }

    override fun clearDefaultValue(): String? {
        if (!hasDefaultValue()) {
            return null
        }

        val oldDefaultValue = defaultValue
        defaultValue = ""
        _hasDefaultValue = false
        return oldDefaultValue
    }

    override fun support(): MessageSupport<Field, MutableField> {
        return Field.Companion
    }

    /**
     * An encode and decode: other's present scalars overwrite ours, its options are appended after
     * ours, and fields it lacks leave ours alone.
     */
    override fun mergeWith(other: Field?) {
        if (other == null) {
            return
        }
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableField {
        // Empty instance filled by merging this one as the source.
        return FieldImpl().apply {
            mergeWith(this@FieldImpl)
        }
    }

    override fun clear() {
        clearKind()
        clearCardinality()
        clearNumber()
        clearName()
        clearTypeUrl()
        clearOneofIndex()
        clearPacked()
        clearOptions()
        clearJsonName()
        clearDefaultValue()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "kind" -> clearKind()
            "cardinality" -> clearCardinality()
            "number" -> clearNumber()
            "name" -> clearName()
            "typeUrl", "type_url" -> clearTypeUrl()
            "oneofIndex", "oneof_index" -> clearOneofIndex()
            "packed" -> clearPacked()
            "options" -> clearOptions()
            "jsonName", "json_name" -> clearJsonName()
            "defaultValue", "default_value" -> clearDefaultValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * There is no case for 5, so field number 5 goes to the extension members in each by-number
     * switch.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearKind()
            2 -> clearCardinality()
            3 -> clearNumber()
            4 -> clearName()
            6 -> clearTypeUrl()
            7 -> clearOneofIndex()
            8 -> clearPacked()
            9 -> clearOptions()
            10 -> clearJsonName()
            11 -> clearDefaultValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "kind" -> kind
            "cardinality" -> cardinality
            "number" -> number
            "name" -> name
            "typeUrl", "type_url" -> typeUrl
            "oneofIndex", "oneof_index" -> oneofIndex
            "packed" -> packed
            "options" -> options
            "jsonName", "json_name" -> jsonName
            "defaultValue", "default_value" -> defaultValue
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> kind
            2 -> cardinality
            3 -> number
            4 -> name
            6 -> typeUrl
            7 -> oneofIndex
            8 -> packed
            9 -> options
            10 -> jsonName
            11 -> defaultValue
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * number and oneofIndex accept any Number and narrow it with toInt, so a Long 4294967297
     * becomes 1. kind, cardinality and packed must already be their exact types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "kind" -> this.kind = value as Field.Kind
            "cardinality" -> this.cardinality = value as Field.Cardinality
            "number" -> this.number = (value as Number).toInt()
            "name" -> this.name = value as String
            "typeUrl", "type_url" -> this.typeUrl = value as String
            "oneofIndex", "oneof_index" -> this.oneofIndex = (value as Number).toInt()
            "packed" -> this.packed = value as Boolean
            "options" -> {
                // Clears, then copies the given collection into the existing list, keeping its
                // identity.
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            "jsonName", "json_name" -> this.jsonName = value as String
            "defaultValue", "default_value" -> this.defaultValue = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.kind = value as Field.Kind
            2 -> this.cardinality = value as Field.Cardinality
            3 -> this.number = (value as Number).toInt()
            4 -> this.name = value as String
            6 -> this.typeUrl = value as String
            7 -> this.oneofIndex = (value as Number).toInt()
            8 -> this.packed = value as Boolean
            9 -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            10 -> this.jsonName = value as String
            11 -> this.defaultValue = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "kind" -> hasKind()
            "cardinality" -> hasCardinality()
            "number" -> hasNumber()
            "name" -> hasName()
            "typeUrl", "type_url" -> hasTypeUrl()
            "oneofIndex", "oneof_index" -> hasOneofIndex()
            "packed" -> hasPacked()
            "options" -> hasOptions()
            "jsonName", "json_name" -> hasJsonName()
            "defaultValue", "default_value" -> hasDefaultValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasKind()
            2 -> hasCardinality()
            3 -> hasNumber()
            4 -> hasName()
            6 -> hasTypeUrl()
            7 -> hasOneofIndex()
            8 -> hasPacked()
            9 -> hasOptions()
            10 -> hasJsonName()
            11 -> hasDefaultValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values only, so an unset field equals one set to its default. Options must
     * match element by element.
     */
    override fun equalsMessage(other: Field): Boolean {
        if (this.kind != other.kind) return false
        if (this.cardinality != other.cardinality) return false
        if (this.number != other.number) return false
        if (this.name != other.name) return false
        if (this.typeUrl != other.typeUrl) return false
        if (this.oneofIndex != other.oneofIndex) return false
        if (this.packed != other.packed) return false
        if (!this.options.contentEquals(other.options)) return false
        if (this.jsonName != other.jsonName) return false
        if (this.defaultValue != other.defaultValue) return false
        return true
    }

    /**
     * Each present field adds its number times 37 and then its value times 31. Each option adds 9
     * and its own hash, so list order changes the result. With only packed = true and class hash
     * h, the result is (h*37+8)*31+1231, since true hashes to 1231.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasKind()) {
            result = result * 37 + 1
            result = result * 31 + kind.hashCode()
        }
        if (hasCardinality()) {
            result = result * 37 + 2
            result = result * 31 + cardinality.hashCode()
        }
        if (hasNumber()) {
            result = result * 37 + 3
            result = result * 31 + number.hashCode()
        }
        if (hasName()) {
            result = result * 37 + 4
            result = result * 31 + name.hashCode()
        }
        if (hasTypeUrl()) {
            result = result * 37 + 6
            result = result * 31 + typeUrl.hashCode()
        }
        if (hasOneofIndex()) {
            result = result * 37 + 7
            result = result * 31 + oneofIndex.hashCode()
        }
        if (hasPacked()) {
            result = result * 37 + 8
            result = result * 31 + packed.hashCode()
        }
        options.forEach {
            result = result * 37 + 9
            result = result * 31 + it.hashCode()
        }
        if (hasJsonName()) {
            result = result * 37 + 10
            result = result * 31 + jsonName.hashCode()
        }
        if (hasDefaultValue()) {
            result = result * 37 + 11
            result = result * 31 + defaultValue.hashCode()
        }

        return result
    }

    /**
     * Tags are number << 3 | wire type: 8, 16, 24, 56, 64 are varint fields 1, 2, 3, 7, 8, and 34,
     * 50, 74, 82, 90 are length-delimited fields 4, 6, 9, 10, 11. Output follows ascending field
     * number.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasKind()) {
            writer.tag(8).enum(this.kind)
        }
        if (this.hasCardinality()) {
            writer.tag(16).enum(this.cardinality)
        }
        if (this.hasNumber()) {
            writer.tag(24).int32(this.number)
        }
        if (this.hasName()) {
            writer.tag(34).string(this.name)
        }
        if (this.hasTypeUrl()) {
            writer.tag(50).string(this.typeUrl)
        }
        if (this.hasOneofIndex()) {
            writer.tag(56).int32(this.oneofIndex)
        }
        if (this.hasPacked()) {
            writer.tag(64).bool(this.packed)
        }
        // One tag and message per option, in list order, so decoding restores the same order.
        for (item in this.options) {
            writer.tag(74).message(item)
        }
        if (this.hasJsonName()) {
            writer.tag(82).string(this.jsonName)
        }
        if (this.hasDefaultValue()) {
            writer.tag(90).string(this.defaultValue)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.kind = Field.Kind(reader.int32())
            2 -> this.cardinality = Field.Cardinality(reader.int32())
            3 -> this.number = reader.int32()
            4 -> this.name = reader.string()
            6 -> this.typeUrl = reader.string()
            7 -> this.oneofIndex = reader.int32()
            8 -> this.packed = reader.bool()
            9 -> this.options.add(Option.newMutable().apply { readFrom(reader) })
            10 -> this.jsonName = reader.string()
            11 -> this.defaultValue = reader.string()
            else -> return false
        }
        return true
    }
}
