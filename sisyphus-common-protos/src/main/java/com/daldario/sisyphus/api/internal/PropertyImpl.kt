/*
 * Holds a mutable protobuf message with three optional fields: a name string, a type enum and a
 * description string. Each field is paired with a private presence flag. Getters return the
 * default while a flag is false, and any assignment, even of the default, sets the flag. The flags
 * decide what clearing, hashing, the generic field accessors and serialization see, while equality
 * compares only the effective values. Merging and cloning make a full serialize-then-read round
 * trip, so they reuse writeFields and readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@com.daldario.sisyphus.protobuf.InternalProtoApi
internal class PropertyImpl : AbstractMutableMessage<Property, MutableProperty>(), MutableProperty {

    /**
     * Presence flag for name, kept apart from the value so that an explicit empty string still
     * counts as set and is written out.
     */
    private var _hasName = false
    override var name: kotlin.String = ""
        get() = if (_hasName) field else ""
        set(value) {
            // The flag is raised before the value is stored, so assigning "" still marks the field
            // present.
            _hasName = true
            field = value
        }
    private var _hasType = false
    override var type: Property.PropertyType = Property.PropertyType()
        get() = if (_hasType) field else Property.PropertyType()
        set(value) {
            _hasType = true
            field = value
        }
    private var _hasDescription = false
    override var description: kotlin.String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            _hasDescription = true
            field = value
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the previous value, or null when the field was unset.
     */
    override fun clearName(): kotlin.String? {
        if (!hasName()) {
            return null
        }
        // The old value is captured by also before the reset. The flag must be cleared after the
        // assignment, because assigning through the setter raises it again.
        return name.also {
            name = ""
            _hasName = false
        }
    }

    override fun hasType(): Boolean {
        return _hasType
    }

    /**
     * Clears the same way as clearName: the default enum is assigned first, which raises the flag,
     * and then the flag is dropped.
     */
    override fun clearType(): Property.PropertyType? {
        if (!hasType()) {
            return null
        }
        return type.also {
            type = Property.PropertyType()
            _hasType = false
        }
    }

    override fun hasDescription(): Boolean {
        return _hasDescription
    }

    override fun clearDescription(): kotlin.String? {
        if (!hasDescription()) {
            return null
        }
        return description.also {
            description = ""
            _hasDescription = false
        }
    }

    override fun support(): MessageSupport<Property, MutableProperty> {
        return Property.Companion
    }

    /**
     * Serializes other and reads the bytes into this instance. Each field present in other
     * overwrites the value here, and fields absent from other are left as they are. A null other
     * is ignored.
     */
    override fun mergeWith(other: Property?) {
        if (other == null) {
            return
        }

        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun cloneMutable(): MutableProperty {
        // A fresh instance merged from this one receives exactly the present fields, through the
        // same serialize-and-read path.
        val clone = PropertyImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Clears only the three declared fields; this method does not touch extension values.
     */
    override fun clear() {
        clearName()
        clearType()
        clearDescription()
    }

    /**
     * Keys are the proto field names. Any other name, including a misspelled one, falls through to
     * the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: kotlin.String): Any? {
        return when (fieldName) {
            "name" -> this.clearName()
            "type" -> this.clearType()
            "description" -> this.clearDescription()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 3 match the tags used by writeFields and readField; any other number is passed
     * to the extensions.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearName()
            2 -> this.clearType()
            3 -> this.clearDescription()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: kotlin.String): T {
        return when (fieldName) {
            "name" -> this.name
            "type" -> this.type
            "description" -> this.description
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.name
            2 -> this.type
            3 -> this.description
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Each cast throws on a null or mistyped value before the setter runs, so a failed call leaves
     * both the field and its flag unchanged.
     */
    override fun <T> setFieldInCurrent(fieldName: kotlin.String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as kotlin.String
            "type" -> this.type = value as Property.PropertyType
            "description" -> this.description = value as kotlin.String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as kotlin.String
            2 -> this.type = value as Property.PropertyType
            3 -> this.description = value as kotlin.String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: kotlin.String): Boolean {
        return when (fieldName) {
            "name" -> this.hasName()
            "type" -> this.hasType()
            "description" -> this.hasDescription()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasName()
            2 -> this.hasType()
            3 -> this.hasDescription()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so an unset field equals one explicitly set to its default.
     */
    override fun equalsMessage(other: Property): Boolean {
        if (this.name != other.name) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        return true
    }

    /**
     * Mixes in only present fields, each as its number and then its value. With only name set to
     * "a": (h * 37 + 1) * 31 + 97, where h is the class hash. Int arithmetic wraps on overflow.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasType()) {
            result = result * 37 + 2
            result = result * 31 + type.hashCode()
        }
        if (hasDescription()) {
            result = result * 37 + 3
            result = result * 31 + description.hashCode()
        }
        return result
    }

    /**
     * Writes present fields in field-number order. Each tag is the field number shifted left by
     * three, ORed with the wire type: 0xa is field 1 length-delimited, 0x10 is field 2 varint, and
     * 0x1a is field 3 length-delimited.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(0xa).string(name)
        }
        if (this.hasType()) {
            writer.tag(0x10).`enum`(type)
        }
        if (this.hasDescription()) {
            writer.tag(0x1a).string(description)
        }
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returns false for field numbers this class does not own, leaving them to the caller. The
        // wire type is not consulted, and a later occurrence of a field replaces an earlier one.
        when (field) {
            1 -> this.name = reader.string()
            // The raw int32 becomes the enum through its Int constructor.
            2 -> this.type = Property.PropertyType(reader.int32())
            3 -> this.description = reader.string()
            else -> return false
        }
        return true
    }
}
