/*
 * Holds a mutable FieldDescriptorProto with ten scalar and enum fields, each guarded by a private
 * flag, plus one nullable FieldOptions message. By-name accessors accept both the snake_case and
 * the camelCase spelling of multi-word fields. By-number accessors use the descriptor layout,
 * where extendee is 2 and number is 3, and unknown keys go to the inherited extension members.
 * writeFields emits present fields in ascending field number, and readField decodes them.
 * mergeWith and cloneMutable are built on that round trip. Equality checks presence as well as
 * value, and the hash mixes in only present fields.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

/**
 * Mutable FieldDescriptorProto. Scalar fields keep a presence flag beside the value, so a field set
 * to its default still counts as present; message fields are present when non-null, repeated fields
 * when non-empty.
 */
@InternalProtoApi
internal class FieldDescriptorProtoImpl :
    AbstractMutableMessage<FieldDescriptorProto, MutableFieldDescriptorProto>(),
    MutableFieldDescriptorProto {
    /**
     * Reads "" while unset. Any assignment, even "", marks the field present.
     */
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
     * Declared after name, yet it still starts false, because name's initializer writes the
     * backing field directly without running the setter.
     */
    private var _hasName = false
    override fun hasName(): Boolean {
        return _hasName
    }
    /**
     * also yields the value read before its block runs, so the old name is returned. The flag is
     * reset after the assignment because the setter sets it again.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        return name.also {
            name = ""
            _hasName = false
        }
    }

    /**
     * Reads 0 while unset, the same as an explicit 0. Only hasNumber separates them.
     */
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
        return number.also {
            number = 0
            _hasNumber = false
        }
    }

    /**
     * Enum wrapper. While unset, the getter builds a new default Label() on each read instead of
     * returning the stored value.
     */
    override var label: FieldDescriptorProto.Label = FieldDescriptorProto.Label()
        get() = if (_hasLabel) {
            field
        } else {
            FieldDescriptorProto.Label()
        }
        set(value) {
            field = value
            _hasLabel = true
        }
    private var _hasLabel = false
    override fun hasLabel(): Boolean {
        return _hasLabel
    }
    override fun clearLabel(): FieldDescriptorProto.Label? {
        if (!hasLabel()) {
            return null
        }
        return label.also {
            label = FieldDescriptorProto.Label()
            _hasLabel = false
        }
    }

    /**
     * Same presence rule as label, for the Type wrapper.
     */
    override var type: FieldDescriptorProto.Type = FieldDescriptorProto.Type()
        get() = if (_hasType) {
            field
        } else {
            FieldDescriptorProto.Type()
        }
        set(value) {
            field = value
            _hasType = true
        }
    private var _hasType = false
    override fun hasType(): Boolean {
        return _hasType
    }
    override fun clearType(): FieldDescriptorProto.Type? {
        if (!hasType()) {
            return null
        }
        return type.also {
            type = FieldDescriptorProto.Type()
            _hasType = false
        }
    }

    override var typeName: String = ""
        get() = if (_hasTypeName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasTypeName = true
        }
    private var _hasTypeName = false
    override fun hasTypeName(): Boolean {
        return _hasTypeName
    }
    override fun clearTypeName(): String? {
        if (!hasTypeName()) {
            return null
        }
        return typeName.also {
            typeName = ""
            _hasTypeName = false
        }
    }

    override var extendee: String = ""
        get() = if (_hasExtendee) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasExtendee = true
        }
    private var _hasExtendee = false
    override fun hasExtendee(): Boolean {
        return _hasExtendee
    }
    override fun clearExtendee(): String? {
        if (!hasExtendee()) {
            return null
        }
        return extendee.also {
            extendee = ""
            _hasExtendee = false
        }
    }

    /**
     * Stored as text; "" while unset, and only hasDefaultValue tells that apart from an explicit
     * "".
     */
    override var defaultValue: String = ""
        get() = if (_hasDefaultValue) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasDefaultValue = true
        }
    private var _hasDefaultValue = false
    override fun hasDefaultValue(): Boolean {
        return _hasDefaultValue
    }
    override fun clearDefaultValue(): String? {
        if (!hasDefaultValue()) {
            return null
        }
        return defaultValue.also {
            defaultValue = ""
            _hasDefaultValue = false
        }
    }

    /**
     * Reads 0 when unset, which matches an explicit 0. hasOneofIndex is the only way to tell them
     * apart, and it decides whether field 9 is written.
     */
    override var oneofIndex: Int = 0
        get() = if (_hasOneofIndex) {
            field
        } else {
            0
        }
        set(value) {
            field = value
            _hasOneofIndex = true
        }
    private var _hasOneofIndex = false
    override fun hasOneofIndex(): Boolean {
        return _hasOneofIndex
    }
    override fun clearOneofIndex(): Int? {
        if (!hasOneofIndex()) {
            return null
        }
        return oneofIndex.also {
            oneofIndex = 0
            _hasOneofIndex = false
        }
    }

    override var jsonName: String = ""
        get() = if (_hasJsonName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasJsonName = true
        }
    private var _hasJsonName = false
    override fun hasJsonName(): Boolean {
        return _hasJsonName
    }
    override fun clearJsonName(): String? {
        if (!hasJsonName()) {
            return null
        }
        return jsonName.also {
            jsonName = ""
            _hasJsonName = false
        }
    }

    /**
     * A message field with no flag: present exactly when non-null, and assigning null clears it.
     */
    override var options: FieldOptions? = null
    override fun hasOptions(): Boolean {
        return options != null
    }
    /**
     * also returns the old object while its block sets the field to null.
     */
    override fun clearOptions(): FieldOptions? {
        if (!hasOptions()) {
            return null
        }
        return options.also {
            options = null
        }
    }

    /**
     * An unset false and an explicit false read alike. Only the flag separates them, and only the
     * explicit one is written as field 17.
     */
    override var proto3Optional: Boolean = false
        get() = if (_hasProto3Optional) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasProto3Optional = true
        }
    private var _hasProto3Optional = false
    override fun hasProto3Optional(): Boolean {
        return _hasProto3Optional
    }
    override fun clearProto3Optional(): Boolean? {
        if (!hasProto3Optional()) {
            return null
        }
        return proto3Optional.also {
            proto3Optional = false
            _hasProto3Optional = false
        }
    }

    override fun support(): MessageSupport<FieldDescriptorProto, MutableFieldDescriptorProto> {
        return FieldDescriptorProto.Companion
    }

    /**
     * Decodes other's encoding into this instance. Present scalars overwrite ours. A present
     * options replaces ours outright instead of merging sub-fields, because readField builds a
     * fresh FieldOptions for field 8.
     */
    override fun mergeWith(other: FieldDescriptorProto?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFieldDescriptorProto {
        // A new instance filled by merging this one, so the copy is a full encode and decode.
        return FieldDescriptorProtoImpl().apply {
            mergeWith(this@FieldDescriptorProtoImpl)
        }
    }

    override fun clear() {
        clearName()
        clearNumber()
        clearLabel()
        clearType()
        clearTypeName()
        clearExtendee()
        clearDefaultValue()
        clearOneofIndex()
        clearJsonName()
        clearOptions()
        clearProto3Optional()
    }

    /**
     * Multi-word fields match either spelling. The result is what the matching clear method
     * returns, null when the field was unset.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "number" -> clearNumber()
            "label" -> clearLabel()
            "type" -> clearType()
            "type_name", "typeName" -> clearTypeName()
            "extendee" -> clearExtendee()
            "default_value", "defaultValue" -> clearDefaultValue()
            "oneof_index", "oneofIndex" -> clearOneofIndex()
            "json_name", "jsonName" -> clearJsonName()
            "options" -> clearOptions()
            "proto3_optional", "proto3Optional" -> clearProto3Optional()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers follow the descriptor layout, not declaration order: extendee 2, number 3, label
     * 4, type 5, options 8, oneofIndex 9, jsonName 10, proto3Optional 17.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            3 -> clearNumber()
            4 -> clearLabel()
            5 -> clearType()
            6 -> clearTypeName()
            2 -> clearExtendee()
            7 -> clearDefaultValue()
            9 -> clearOneofIndex()
            10 -> clearJsonName()
            8 -> clearOptions()
            17 -> clearProto3Optional()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the getter value, so unset fields come back as their defaults. A caller needing
     * presence must ask hasFieldInCurrent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "name" -> this.name
                "number" -> this.number
                "label" -> this.label
                "type" -> this.type
                "type_name", "typeName" -> this.typeName
                "extendee" -> this.extendee
                "default_value", "defaultValue" -> this.defaultValue
                "oneof_index", "oneofIndex" -> this.oneofIndex
                "json_name", "jsonName" -> this.jsonName
                "options" -> this.options
                "proto3_optional", "proto3Optional" -> this.proto3Optional
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.name
                3 -> this.number
                4 -> this.label
                5 -> this.type
                6 -> this.typeName
                2 -> this.extendee
                7 -> this.defaultValue
                9 -> this.oneofIndex
                10 -> this.jsonName
                8 -> this.options
                17 -> this.proto3Optional
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * number and oneofIndex cast straight to Int, so a Long or other Number fails with
     * ClassCastException, unlike the narrowing setters in FieldImpl. options accepts null, which
     * clears it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "number" -> this.number = value as Int
            "label" -> this.label = value as FieldDescriptorProto.Label
            "type" -> this.type = value as FieldDescriptorProto.Type
            "type_name", "typeName" -> this.typeName = value as String
            "extendee" -> this.extendee = value as String
            "default_value", "defaultValue" -> this.defaultValue = value as String
            "oneof_index", "oneofIndex" -> this.oneofIndex = value as Int
            "json_name", "jsonName" -> this.jsonName = value as String
            "options" -> this.options = value as FieldOptions?
            "proto3_optional", "proto3Optional" -> this.proto3Optional = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            3 -> this.number = value as Int
            4 -> this.label = value as FieldDescriptorProto.Label
            5 -> this.type = value as FieldDescriptorProto.Type
            6 -> this.typeName = value as String
            2 -> this.extendee = value as String
            7 -> this.defaultValue = value as String
            9 -> this.oneofIndex = value as Int
            10 -> this.jsonName = value as String
            8 -> this.options = value as FieldOptions?
            17 -> this.proto3Optional = value as Boolean
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "number" -> hasNumber()
            "label" -> hasLabel()
            "type" -> hasType()
            "type_name", "typeName" -> hasTypeName()
            "extendee" -> hasExtendee()
            "default_value", "defaultValue" -> hasDefaultValue()
            "oneof_index", "oneofIndex" -> hasOneofIndex()
            "json_name", "jsonName" -> hasJsonName()
            "options" -> hasOptions()
            "proto3_optional", "proto3Optional" -> hasProto3Optional()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            3 -> hasNumber()
            4 -> hasLabel()
            5 -> hasType()
            6 -> hasTypeName()
            2 -> hasExtendee()
            7 -> hasDefaultValue()
            9 -> hasOneofIndex()
            10 -> hasJsonName()
            8 -> hasOptions()
            17 -> hasProto3Optional()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Fields must agree on both presence and value, so an unset name differs from a name set to
     * "". options uses Kotlin !=, which handles null on either side.
     */
    override fun equalsMessage(other: FieldDescriptorProto): Boolean {
        if (hasName() != other.hasName() || name != other.name) return false
        if (hasNumber() != other.hasNumber() || number != other.number) return false
        if (hasLabel() != other.hasLabel() || label != other.label) return false
        if (hasType() != other.hasType() || type != other.type) return false
        if (hasTypeName() != other.hasTypeName() || typeName != other.typeName) return false
        if (hasExtendee() != other.hasExtendee() || extendee != other.extendee) return false
        if (hasDefaultValue() != other.hasDefaultValue() || defaultValue != other.defaultValue) return false
        if (hasOneofIndex() != other.hasOneofIndex() || oneofIndex != other.oneofIndex) return false
        if (hasJsonName() != other.hasJsonName() || jsonName != other.jsonName) return false
        if (options != other.options) return false
        if (hasProto3Optional() != other.hasProto3Optional() || proto3Optional != other.proto3Optional) return false
        return true
    }

    /**
     * Only present fields contribute, each as its field number times 37 and then its value times
     * 31. Int arithmetic wraps on overflow. With only name set to s and class hash h, the result
     * is (h*37+1)*31+s.hashCode().
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasName()) {
            code = code * 37 + 1
            code = code * 31 + name.hashCode()
        }
        if (hasNumber()) {
            code = code * 37 + 3
            code = code * 31 + number.hashCode()
        }
        if (hasLabel()) {
            code = code * 37 + 4
            code = code * 31 + label.hashCode()
        }
        if (hasType()) {
            code = code * 37 + 5
            code = code * 31 + type.hashCode()
        }
        if (hasTypeName()) {
            code = code * 37 + 6
            code = code * 31 + typeName.hashCode()
        }
        if (hasExtendee()) {
            code = code * 37 + 2
            code = code * 31 + extendee.hashCode()
        }
        if (hasDefaultValue()) {
            code = code * 37 + 7
            code = code * 31 + defaultValue.hashCode()
        }
        if (hasOneofIndex()) {
            code = code * 37 + 9
            code = code * 31 + oneofIndex.hashCode()
        }
        if (hasJsonName()) {
            code = code * 37 + 10
            code = code * 31 + jsonName.hashCode()
        }
        // hasOptions() has just confirmed options is non-null, so the !! holds here.
        if (hasOptions()) {
            code = code * 37 + 8
            code = code * 31 + options!!.hashCode()
        }
        if (hasProto3Optional()) {
            code = code * 37 + 17
            code = code * 31 + proto3Optional.hashCode()
        }
        return code
    }

    /**
     * Fields go out in ascending field number, so extendee (2) comes before number (3). Tags are
     * number << 3 | wire type: 10, 18, 50, 58, 66, 82 are length-delimited fields 1, 2, 6, 7, 8,
     * 10, and 24, 32, 40, 72 are varint fields 3, 4, 5, 9.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        if (hasExtendee()) {
            writer.tag(18).string(extendee)
        }
        if (hasNumber()) {
            writer.tag(24).int32(number)
        }
        if (hasLabel()) {
            writer.tag(32).enum(label)
        }
        if (hasType()) {
            writer.tag(40).enum(type)
        }
        if (hasTypeName()) {
            writer.tag(50).string(typeName)
        }
        if (hasDefaultValue()) {
            writer.tag(58).string(defaultValue)
        }
        if (hasOptions()) {
            writer.tag(66).message(options)
        }
        if (hasOneofIndex()) {
            writer.tag(72).int32(oneofIndex)
        }
        if (hasJsonName()) {
            writer.tag(82).string(jsonName)
        }
        if (hasProto3Optional()) {
            // 136 is field 17 with the varint wire type. Being above 127, the tag takes two bytes
            // as a varint.
            writer.tag(136).bool(proto3Optional)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.extendee = reader.string()
            3 -> this.number = reader.int32()
            4 -> this.label = FieldDescriptorProto.Label(reader.int32())
            5 -> this.type = FieldDescriptorProto.Type(reader.int32())
            6 -> this.typeName = reader.string()
            7 -> this.defaultValue = reader.string()
            // A later field 8 replaces any earlier options object instead of merging into it.
            8 -> this.options = FieldOptions.newMutable().apply { readFrom(reader) }
            9 -> this.oneofIndex = reader.int32()
            10 -> this.jsonName = reader.string()
            17 -> this.proto3Optional = reader.bool()
            else -> return false
        }
        return true
    }
}
