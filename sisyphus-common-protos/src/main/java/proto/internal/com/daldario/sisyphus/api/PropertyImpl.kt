/*
 * Mutable implementation of a three-field message (name, type, description) in which each field
 * has its own presence flag, so an unset field reads as its default yet can be told apart from one
 * explicitly set to that default. Setters and clear methods call invalidCache after every change.
 * Name-keyed and number-keyed accessors handle the three known fields and pass every other key to
 * the extension helpers. writeFields and readField encode and decode only the fields marked
 * present.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class PropertyImpl : AbstractMutableMessage<Property, MutableProperty>(Property), MutableProperty {
    /**
     * Presence flag for name. The getter checks this flag rather than the stored value, and any
     * assignment through the setter turns it on, even assigning the empty string.
     */
    private var _hasName: Boolean = false

    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasName = true
            // Marks cached derived data stale so it is recomputed after this change.
            invalidCache()
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the previous value, or null when name was not set, so callers can tell "cleared an
     * empty string" apart from "nothing to clear".
     */
    override fun clearName(): String? {
        if (!_hasName) {
            return null
        }
        val value = name
        name = ""
        // The flag is reset after the assignment because the setter on the previous line turns it
        // back on; swapping these two lines would leave the field marked present.
        _hasName = false
        invalidCache()
        return value
    }

    private var _hasType: Boolean = false

    override var type: Property.PropertyType = Property.PropertyType()
        get() = if (_hasType) {
            field
        } else {
            // When the field is unset, a fresh default PropertyType is returned rather than the
            // stored instance.
            Property.PropertyType()
        }
        set(value) {
            field = value
            _hasType = true
            invalidCache()
        }

    override fun hasType(): Boolean {
        return _hasType
    }

    override fun clearType(): Property.PropertyType? {
        if (!_hasType) {
            return null
        }
        val value = type
        type = Property.PropertyType()
        _hasType = false
        invalidCache()
        return value
    }

    private var _hasDescription: Boolean = false

    override var description: String = ""
        get() = if (_hasDescription) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasDescription = true
            invalidCache()
        }

    override fun hasDescription(): Boolean {
        return _hasDescription
    }

    override fun clearDescription(): String? {
        if (!_hasDescription) {
            return null
        }
        val value = description
        description = ""
        _hasDescription = false
        invalidCache()
        return value
    }

    /**
     * Only fields present on other overwrite this message; absent fields leave the current values
     * untouched, and unknown fields are appended. A null argument does nothing.
     */
    override fun mergeWith(other: Property?) {
        other ?: return
        if (other.hasName()) {
            name = other.name
        }
        if (other.hasType()) {
            type = other.type
        }
        if (other.hasDescription()) {
            description = other.description
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy, so neither this message nor other is changed; with a null other the result
     * is a plain clone.
     */
    override fun unionOf(other: Property?): Property {
        val message = cloneMutable()
        if (other != null) {
            message.mergeWith(other)
        }
        return message
    }

    override fun clone(): Property {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableProperty {
        // Copying goes through mergeWith, so the clone receives exactly the fields marked present
        // plus the unknown fields.
        val message = PropertyImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearName()
        clearType()
        clearDescription()
        // Beyond the three declared fields, extension values and unknown fields are also emptied.
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "type" -> clearType()
            "description" -> clearDescription()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers 1 to 3 match the ones used in writeFields and readField; any other number is
     * treated as an extension.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearType()
            3 -> clearDescription()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T: Any?> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            "type" -> type
            "description" -> description
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * The cast to T is unchecked, so requesting the wrong type fails only where the caller uses
     * the result, not here.
     */
    override fun <T: Any?> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> type
            3 -> description
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "name" -> Property::name
            "type" -> Property::type
            "description" -> Property::description
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Property::name
            2 -> Property::type
            3 -> Property::description
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T: Any?> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "type" -> type = value as Property.PropertyType
            "description" -> description = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Unlike get, these casts are to concrete types, so a value of the wrong type or a null is
     * rejected here with an exception.
     */
    override fun <T: Any?> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> type = value as Property.PropertyType
            3 -> description = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "type" -> hasType()
            "description" -> hasDescription()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasType()
            3 -> hasDescription()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence must match before values are compared, so an unset name differs from a name
     * explicitly set to the empty string. This method does not look at unknown fields or
     * extensions.
     */
    override fun equals(other: Property): Boolean {
        if (hasName() != other.hasName()) {
            return false
        }
        if (hasName() && name != other.name) {
            return false
        }
        if (hasType() != other.hasType()) {
            return false
        }
        if (hasType() && type != other.type) {
            return false
        }
        if (hasDescription() != other.hasDescription()) {
            return false
        }
        if (hasDescription() && description != other.description) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Seeded with the class hash; each present field mixes in its number via *37 and then its
        // value hash via *31. For example, with only description set the result is (seed*37+3)*31
        // + description.hashCode(), so both presence and field identity affect the result.
        var result = this::class.java.hashCode()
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

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
            writer.tag(10).string(name)
        }
        if (hasType()) {
            // Tag 16 is (2 << 3) | 0: field 2 as a varint holding type.number.
            writer.tag(16).int32(type.number)
        }
        if (hasDescription()) {
            // Tag 26 is (3 << 3) | 2: field 3, length-delimited.
            writer.tag(26).string(description)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked; each known field is decoded in its expected form and
        // assigned through its setter, which marks it present. Returning false reports the field
        // as not consumed here.
        when (field) {
            1 -> {
                name = reader.string()
            }
            2 -> {
                // The raw int32 read from the wire goes to the PropertyType constructor, the
                // inverse of writing type.number in writeFields.
                type = Property.PropertyType(reader.int32())
            }
            3 -> {
                description = reader.string()
            }
            else -> return false
        }

        return true
    }

}
