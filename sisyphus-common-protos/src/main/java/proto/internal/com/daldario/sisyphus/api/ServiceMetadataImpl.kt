/*
 * Mutable ServiceMetadata message with one string field, name (number 1), whose presence is kept
 * in a separate flag so that an unset name and an empty name differ. Every change to name goes
 * through its setter or clearName, and both of these invalidate the cache held by the base class.
 * Lookups by field name or field number check name first and otherwise go to the extension
 * helpers. Copies are made by merging into a fresh instance, and encoding and decoding only handle
 * field 1.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceMetadata
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class ServiceMetadataImpl() : AbstractMutableMessage<ServiceMetadata, MutableServiceMetadata>(ServiceMetadata),
        MutableServiceMetadata {
    /**
     * Presence flag for name, because the stored value alone cannot tell an unset name from one
     * explicitly set to the empty string.
     */
    private var _hasName: Boolean = false

    override var name: String = ""
        get() = field.takeIf { _hasName } ?: ""
        set(value) {
            field = value
            _hasName = true
            invalidCache()
        }

    override fun hasName(): Boolean = _hasName

    /**
     * Returns null when name was never set, otherwise the previous value.
     */
    override fun clearName(): String? {
        if (!_hasName) return null
        val oldValue = name
        name = ""
        // Assigning through the setter above marks the field present again, so the flag has to be
        // reset afterwards.
        _hasName = false
        invalidCache()
        return oldValue
    }

    /**
     * Only fields that are present in other are copied, so an unset name in other never overwrites
     * this one; unknown fields are appended.
     */
    override fun mergeWith(other: ServiceMetadata?) {
        if (other != null) {
            if (other.hasName()) {
                name = other.name
            }

            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Works on a copy so the receiver stays unchanged; where both messages have a name, other's
     * name wins.
     */
    override fun unionOf(other: ServiceMetadata?): ServiceMetadata {
        val mutable = cloneMutable()
        if (other != null) {
            mutable.mergeWith(other)
        }

        return mutable
    }

    override fun clone(): ServiceMetadata {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServiceMetadata {
        // A fresh instance plus mergeWith copies name only if it is set, along with the unknown
        // fields.
        val mutable = ServiceMetadataImpl()
        mutable.mergeWith(this)
        return mutable
    }

    override fun clear() {
        clearName()
        clearAllFieldInExtensions()

        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        when (fieldName) {
            "name" -> return clearName()
        }

        return clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? {
        when (fieldNumber) {
            1 -> return clearName()
        }

        return clearFieldInExtensions(fieldNumber)
    }

    override fun <T : Any?> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T : Any?> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        when (fieldName) {
            "name" -> return ServiceMetadata::name
        }

        return getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        when (fieldNumber) {
            1 -> return ServiceMetadata::name
        }

        return getPropertyInExtensions(fieldNumber)
    }

    /**
     * A value that is not a String, null included, throws ClassCastException.
     */
    override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T : Any?> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
            "name" -> return hasName()
        }

        return hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean {
        when (fieldNumber) {
            1 -> return hasName()
        }

        return hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares only whether name is present and, if it is, its value.
     */
    override fun equals(other: ServiceMetadata): Boolean {
        if (hasName() != other.hasName()) return false
        if (hasName() && name != other.name) return false
        return true
    }

    /**
     * Example: with class hash h and name "a" (hashCode 97) the result is (h*37+1)*31+97, wrapping
     * on Int overflow; with no name it is h.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasName()) result = result * 37 + 1
        if (hasName()) result = result * 31 + name.hashCode()
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is field number 1 shifted left by three, 8, combined with wire type 2 for
            // length-delimited data.
            writer.tag(10).string(name)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                name = reader.string()
                return true
            }
        }

        // Any field number other than 1 is reported as not handled, and the caller decides what
        // happens to it.
        return false
    }
}
