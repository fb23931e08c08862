/*
 * Mutable form of the google.api.ResourceReference message, with two string fields: type (number
 * 1) and child_type (number 2). Each field keeps its own presence flag, so an explicitly set empty
 * string differs from an unset field. Every setter and clear calls invalidCache. The name and
 * number accessors dispatch to these fields and pass any other field to the extension helpers.
 * writeFields and readField encode and decode the two fields as strings.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class ResourceReferenceImpl : AbstractMutableMessage<ResourceReference, MutableResourceReference>(ResourceReference),
    MutableResourceReference {
    /**
     * Presence flag for type; the getter returns the stored value only while this is true.
     */
    private var _hasType = false

    // Unset fields read as the default value.
    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            // Any assignment marks the field present, even one of an empty string.
            field = value
            _hasType = true
            invalidCache()
        }

    private var _hasChildType = false

    override var childType: String = ""
        get() = if (_hasChildType) field else ""
        set(value) {
            field = value
            _hasChildType = true
            invalidCache()
        }

    override fun hasType(): Boolean {
        return _hasType
    }

    /**
     * Returns the previous value, or null when the field was unset. Assigning "" raises the flag
     * again, so the flag is lowered only after that.
     */
    override fun clearType(): String? {
        if (!_hasType) return null
        val value = type
        type = ""
        _hasType = false
        invalidCache()
        return value
    }

    override fun hasChildType(): Boolean {
        return _hasChildType
    }

    override fun clearChildType(): String? {
        if (!_hasChildType) return null
        val value = childType
        childType = ""
        _hasChildType = false
        invalidCache()
        return value
    }

    /**
     * Copies only the fields present in other, so absent fields never overwrite values here.
     * Unknown fields are appended, and a null other is ignored.
     */
    override fun mergeWith(other: ResourceReference?) {
        if (other == null) return
        if (other.hasType()) {
            type = other.type
        }
        if (other.hasChildType()) {
            childType = other.childType
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy and leaves this message unchanged; where both messages have a field, the
     * value from other wins.
     */
    override fun unionOf(other: ResourceReference?): ResourceReference {
        return cloneMutable().apply {
            other?.let { mergeWith(it) }
        }
    }

    override fun clone(): ResourceReference {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableResourceReference {
        // Builds the copy by merging this into an empty instance, so the presence flags carry
        // over.
        return ResourceReferenceImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearType()
        clearChildType()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Accepts both the Kotlin name and the proto name for child_type; any other name goes to the
     * extension handler.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "type",
            -> clearType()
            "childType",
            "child_type",
            -> clearChildType()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearType()
            2 -> clearChildType()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T fails only where the caller uses the value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "type",
            -> type as T
            "childType",
            "child_type",
            -> childType as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> type as T
            2 -> childType as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "type",
            -> ResourceReference::type
            "childType",
            "child_type",
            -> ResourceReference::childType
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> ResourceReference::type
            2 -> ResourceReference::childType
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * For the two own fields, a value that is not a String fails the cast.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "type",
            -> type = value as String
            "childType",
            "child_type",
            -> childType = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> type = value as String
            2 -> childType = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "type",
            -> hasType()
            "childType",
            "child_type",
            -> hasChildType()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasType()
            2 -> hasChildType()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares presence first and values only where a field is present; extensions and unknown
     * fields are not compared here.
     */
    override fun equals(other: ResourceReference): Boolean {
        if (this.hasType() != other.hasType()) return false
        if (this.hasType() && this.type != other.type) return false
        if (this.hasChildType() != other.hasChildType()) return false
        if (this.hasChildType() && this.childType != other.childType) return false
        return true
    }

    /**
     * Mixes in the field number before the value, so type and child_type holding the same string
     * hash differently. For example, with only type set and h the class hash, the result is
     * (h*37+1)*31+type.hashCode().
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasType()) {
            result = (result * 37) + 1
            result = (result * 31) + type.hashCode()
        }
        if (hasChildType()) {
            result = (result * 37) + 2
            result = (result * 31) + childType.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by three plus wire type 2 (length-delimited):
     * 1<<3|2 = 10 and 2<<3|2 = 18. Unset fields are not written.
     */
    override fun writeFields(writer: Writer) {
        if (hasType()) writer.tag(10).string(type)
        if (hasChildType()) writer.tag(18).string(childType)
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> type = reader.string()
            2 -> childType = reader.string()
            else -> return false
        }
        return true
    }
}
