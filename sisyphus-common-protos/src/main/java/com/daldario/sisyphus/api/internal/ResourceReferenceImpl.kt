/*
 * Holds a mutable ResourceReference message with two optional string fields, type (number 1) and
 * childType (number 2), and tracks whether each has been set apart from its value. Presence drives
 * several paths: has/clear, the generic by-name and by-number accessors, and serialization in
 * writeFields and readField all use the two flags. Equality and hashing compare only the visible
 * values, so an unset field and a field set to "" look the same there. Merging and cloning both go
 * through a full encode-then-decode round trip rather than copying fields directly.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
class ResourceReferenceImpl :
    AbstractMutableMessage<ResourceReference, MutableResourceReference>(),
    MutableResourceReference {
    /**
     * Presence flag for type; the backing field may still hold text while this is false, so always
     * read through the getter.
     */
    private var _hasType = false

    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            // Any assignment marks the field present, even an empty string.
            field = value
            _hasType = true
        }

    private var _hasChildType = false

    override var childType: String = ""
        get() = if (_hasChildType) field else ""
        set(value) {
            field = value
            _hasChildType = true
        }

    override fun hasType(): Boolean {
        return this._hasType
    }

    /**
     * Returns the previous value, or null when the field was never set, so callers can tell
     * "cleared an empty string" from "nothing to clear".
     */
    override fun clearType(): String? {
        if (!hasType()) {
            return null
        }
        return this.type.let {
            // The setter turns the flag back on, so the flag must be reset after this assignment;
            // reversing these two lines would leave the field marked present.
            this.type = ""
            this._hasType = false
            it
        }
    }

    override fun hasChildType(): Boolean {
        return this._hasChildType
    }

    override fun clearChildType(): String? {
        if (!hasChildType()) {
            return null
        }
        return this.childType.let {
            this.childType = ""
            this._hasChildType = false
            it
        }
    }

    override fun support(): MessageSupport<ResourceReference, MutableResourceReference> {
        return ResourceReference as MessageSupport<ResourceReference, MutableResourceReference>
    }

    override fun mergeWith(other: ResourceReference?) {
        if (other === null) {
            return
        }

        // Re-parses other's serialized bytes into this message, so fields decoded from other
        // overwrite ours and fields it does not encode are left as they are.
        val bytes = other.toProto()
        val reader = Reader(ByteArrayInputStream(bytes))
        this.readFrom(reader, bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableResourceReference {
        // A fresh instance merged from this one yields an independent copy, including presence
        // flags carried by the encoding.
        return ResourceReferenceImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        this.clearType()
        this.clearChildType()
    }

    /**
     * Accepts both the proto name and the camel-case name for field 2; any other name falls
     * through to extensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "type" -> this.clearType()
            "child_type", "childType" -> this.clearChildType()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearType()
            2 -> this.clearChildType()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "type" -> this.type
            "child_type", "childType" -> this.childType
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.type
            2 -> this.childType
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * The cast throws ClassCastException for a non-String value; a successful set marks the field
     * present.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "type" -> this.type = value as String
            "child_type", "childType" -> this.childType = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.type = value as String
            2 -> this.childType = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "type" -> this.hasType()
            "child_type", "childType" -> this.hasChildType()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasType()
            2 -> this.hasChildType()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: ResourceReference): Boolean {
        // Compares getter values, so an unset field equals one explicitly set to "".
        if (this.type != other.type) return false
        if (this.childType != other.childType) return false

        return true
    }

    /**
     * Only non-empty fields contribute. Each one mixes in its field number before its value, so the
     * same string in type and in childType hashes differently.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (this.type.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + this.type.hashCode()
        }
        if (this.childType.isNotEmpty()) {
            result = result * 37 + 2
            result = result * 31 + this.childType.hashCode()
        }
        return result
    }

    /**
     * Tags follow (number << 3) | wire type 2 for length-delimited strings: 1 gives 10 and 2 gives
     * 18. Presence, not emptiness, decides writing, so a field set to "" is still encoded.
     */
    override fun writeFields(writer: Writer) {
        if (hasType()) {
            writer.tag(10).string(this.type)
        }
        if (hasChildType()) {
            writer.tag(18).string(this.childType)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked here; any field number other than 1 or 2 returns false so
        // the caller handles it.
        when (field) {
            1 -> this.type = reader.string()
            2 -> this.childType = reader.string()
            else -> return false
        }
        return true
    }
}
