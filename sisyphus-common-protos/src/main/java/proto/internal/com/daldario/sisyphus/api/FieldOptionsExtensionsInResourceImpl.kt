/*
 * Backs a mutable protobuf message with one optional message field, resourceReference (number
 * 1055), whose presence is tracked by a separate flag rather than by nullness. Accessors that take
 * a field name (camel or snake case) or a number route 1055 to that property and pass anything
 * else to the extension helpers of AbstractMutableMessage. Copies are built by merging into a
 * fresh instance. Equality, hashing and wire writing all check the presence flag first, and
 * mutations call invalidCache.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FieldOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class FieldOptionsExtensionsInResourceImpl :
    AbstractMutableMessage<FieldOptionsExtensionsInResource, MutableFieldOptionsExtensionsInResource>(FieldOptionsExtensionsInResource.Companion as ProtoSupport),
    MutableFieldOptionsExtensionsInResource {
    override var resourceReference: ResourceReference?
        get() = if (_hasResourceReference) {
            field
        } else {
            null
        }
        set(value) {
            field = value
            // Assigning null leaves the flag unchanged, so clearResourceReference resets the flag
            // itself after nulling the field.
            if (value != null) {
                _hasResourceReference = true
            }
            invalidCache()
        }

    override fun hasResourceReference(): Boolean = _hasResourceReference

    /**
     * Returns the previous value. When the field is absent it returns null and changes nothing.
     */
    override fun clearResourceReference(): ResourceReference? {
        if (!_hasResourceReference) {
            return null
        }

        val origin = resourceReference
        resourceReference = null
        _hasResourceReference = false
        invalidCache()
        return origin
    }

    private var _hasResourceReference: Boolean = false

    /**
     * A present reference in other replaces this one outright rather than being merged field by
     * field. Unknown fields from other are added to this message's.
     */
    override fun mergeWith(other: FieldOptionsExtensionsInResource?) {
        other ?: return
        if (other.hasResourceReference()) {
            this.resourceReference = other.resourceReference
        }
        unknownFields().plusAssign(other.unknownFields())
    }

    /**
     * This message stays untouched: the result is a clone with other merged on top, so other's
     * reference wins when both have one.
     */
    override fun unionOf(other: FieldOptionsExtensionsInResource?): FieldOptionsExtensionsInResource {
        return this.cloneMutable().apply {
            if (other != null) {
                this@apply.mergeWith(other)
            }
        }
    }

    override fun clone(): FieldOptionsExtensionsInResource {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFieldOptionsExtensionsInResource {
        // The copy receives the same ResourceReference object, not a deep copy, because mergeWith
        // assigns it directly.
        return FieldOptionsExtensionsInResourceImpl().apply {
            this.mergeWith(this@FieldOptionsExtensionsInResourceImpl)
        }
    }

    override fun clear() {
        this.clearResourceReference()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()

        invalidCache()
    }

    /**
     * The Kotlin spelling and the proto spelling of the name are both accepted.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "resourceReference", "resource_reference" -> this.clearResourceReference()
        else -> this.clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1055 -> this.clearResourceReference()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "resourceReference", "resource_reference" -> this.resourceReference
        else -> this.getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1055 -> this.resourceReference
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "resourceReference", "resource_reference" -> FieldOptionsExtensionsInResource::resourceReference
        else -> this.getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1055 -> FieldOptionsExtensionsInResource::resourceReference
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "resourceReference", "resource_reference" -> this.resourceReference = value as ResourceReference?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1055 -> this.resourceReference = value as ResourceReference?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "resourceReference", "resource_reference" -> this.hasResourceReference()
        else -> this.hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1055 -> this.hasResourceReference()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares only the presence and value of resourceReference, so unknown fields and extensions
     * play no part.
     */
    override fun equals(other: FieldOptionsExtensionsInResource): Boolean {
        if (this.hasResourceReference() != other.hasResourceReference()) {
            return false
        }

        if (this.hasResourceReference()) {
            if (this.resourceReference != other.resourceReference) {
                return false
            }
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, so an empty message hashes to exactly that value. When the
        // field is present, the field number is mixed in with 37 and then the value hash with 31.
        var result = this::class.java.hashCode()

        if (this.hasResourceReference()) {
            result = result * 37 + 1055
            result = result * 31 + this.resourceReference.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // The tag is 1055 * 8 + 2 = 8442, and nothing is written when the field is absent.
        if (this.hasResourceReference()) {
            // Tag for field 1055 with the length-delimited wire type.
            writer.tag(8442).message(this.resourceReference)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when (field) {
            1055 -> {
                this.resourceReference = ResourceReference.newMutable().apply {
                    this.readFrom(reader)
                }
                true
            }
            else -> false
        }
    }
}
