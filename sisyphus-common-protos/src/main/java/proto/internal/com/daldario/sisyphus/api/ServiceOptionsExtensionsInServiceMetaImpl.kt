/*
 * Mutable form of a message with one optional message field, metadata, whose presence is kept in a
 * separate flag. Every generic accessor, by name or by field number, routes either to that field
 * or to the extension helpers. The property setter updates the flag and invalidates the cache, so
 * set, merge and readField all go through it. cloneMutable and unionOf build a fresh instance and
 * merge into it, leaving the receiver unchanged.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceMetadata
import com.daldario.sisyphus.api.ServiceOptionsExtensionsInServiceMeta
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class ServiceOptionsExtensionsInServiceMetaImpl :
    AbstractMutableMessage<ServiceOptionsExtensionsInServiceMeta,
        MutableServiceOptionsExtensionsInServiceMeta>(ServiceOptionsExtensionsInServiceMeta),
    MutableServiceOptionsExtensionsInServiceMeta {
    /**
     * Presence flag for metadata; the getter returns null whenever it is false.
     */
    private var _hasMetadata: Boolean = false

    override var metadata: ServiceMetadata? = null
        get() = if (_hasMetadata) {
            field
        } else {
            null
        }
        set(value) {
            field = value
            // Presence follows the value: assigning null clears the flag.
            _hasMetadata = value != null
            invalidCache()
        }

    override fun hasMetadata(): Boolean = this._hasMetadata

    override fun clearMetadata(): ServiceMetadata? {
        if (!this._hasMetadata) {
            return null
        }
        val old = metadata
        // The setter clears the flag when given null; it is also reset explicitly
        // afterwards.
        metadata = null
        _hasMetadata = false
        invalidCache()
        return old
    }

    /**
     * A null other is a no-op. When other has metadata, its value replaces this one's; otherwise
     * this keeps its own. Other's unknown fields are then added through plusAssign.
     */
    override fun mergeWith(other: ServiceOptionsExtensionsInServiceMeta?) {
        if (other == null) {
            return
        }
        if (other.hasMetadata()) {
            this.metadata = other.metadata
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Merges into a clone, so this instance is not modified; a null other yields a plain copy.
     */
    override fun unionOf(other: ServiceOptionsExtensionsInServiceMeta?): ServiceOptionsExtensionsInServiceMeta {
        val old = cloneMutable()
        if (other != null) {
            old.mergeWith(other)
        }
        return old
    }

    override fun clone(): ServiceOptionsExtensionsInServiceMeta =
        cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableServiceOptionsExtensionsInServiceMeta =
        ServiceOptionsExtensionsInServiceMetaImpl().also { it.mergeWith(this) }

    /**
     * Clears the declared field, then the extensions and unknown fields, and invalidates the cache
     * last.
     */
    override fun clear() {
        clearMetadata()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "metadata" -> clearMetadata()
            else -> clearFieldInExtensions(fieldName)
        }

    override fun clear(fieldNumber: Int): Any? =
        when (fieldNumber) {
            26051 -> clearMetadata()
            else -> clearFieldInExtensions(fieldNumber)
        }

    /**
     * The cast to T is unchecked, so a type mismatch surfaces only where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T? =
        when (fieldName) {
            "metadata" -> this.metadata
            else -> getFieldInExtensions(fieldName)
        } as T?

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T? =
        when (fieldNumber) {
            26051 -> this.metadata
            else -> getFieldInExtensions(fieldNumber)
        } as T?

    override fun getProperty(fieldName: String): KProperty<Any?>? =
        when (fieldName) {
            "metadata" -> ServiceOptionsExtensionsInServiceMeta::metadata
            else -> getPropertyInExtensions(fieldName)
        }

    override fun getProperty(fieldNumber: Int): KProperty<Any?>? =
        when (fieldNumber) {
            26051 -> ServiceOptionsExtensionsInServiceMeta::metadata
            else -> getPropertyInExtensions(fieldNumber)
        }

    /**
     * The cast to ServiceMetadata? is checked at runtime, so a value of another type throws
     * ClassCastException; null clears presence through the setter.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "metadata" -> this.metadata = value as ServiceMetadata?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            26051 -> this.metadata = value as ServiceMetadata?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "metadata" -> hasMetadata()
            else -> hasFieldInExtensions(fieldName)
        }

    override fun has(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            26051 -> hasMetadata()
            else -> hasFieldInExtensions(fieldNumber)
        }

    /**
     * Compares presence first, so two instances without metadata are equal; values are compared
     * only when both have it.
     */
    override fun equals(other: ServiceOptionsExtensionsInServiceMeta): Boolean {
        if (this.hasMetadata() != other.hasMetadata()) {
            return false
        }
        if (this.hasMetadata() && this.metadata != other.metadata) {
            return false
        }
        return true
    }

    /**
     * With metadata absent the result is the class hash h alone. With it present the result is 31
     * * (37 * h + 26051) + metadata hash, wrapping on Int overflow.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasMetadata()) {
            result = 37 * result + 26051
            result = 31 * result + (this.metadata?.hashCode() ?: 0)
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasMetadata()) {
            // 208410 is (26051 << 3) | 2, meaning the field number combined with wire type 2,
            // length-delimited.
            writer.tag(208410).message(this.metadata)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean =
        when (field) {
            26051 -> {
                // A newly parsed ServiceMetadata replaces any earlier value rather than merging
                // into it.
                this.metadata = ServiceMetadata.newMutable().also { it.readFrom(reader) }
                true
            }
            else -> {
                // Returning false leaves any other field number to the caller.
                false
            }
        }
}
