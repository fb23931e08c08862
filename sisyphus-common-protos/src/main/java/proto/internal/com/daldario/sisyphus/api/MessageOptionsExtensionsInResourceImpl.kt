/*
 * Implements a mutable protobuf message with one optional message field, http, numbered 72295728,
 * on top of AbstractMutableMessage. A private flag decides whether the field is present, and the
 * getter, has, equals, hash and writer all read that flag. The name-based and number-based
 * accessors send "http" or 72295728 to the field and pass anything else to the base class's
 * extension helpers. Each mutator ends by calling invalidCache.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MessageOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class MessageOptionsExtensionsInResourceImpl :
    AbstractMutableMessage<MessageOptionsExtensionsInResource, MutableMessageOptionsExtensionsInResource>(MessageOptionsExtensionsInResource),
    MutableMessageOptionsExtensionsInResource {
    /**
     * Presence flag for resource. The setter sets it true for any non-null value, and only
     * clearResource sets it back to false. Assigning null through the setter therefore leaves the
     * field marked present.
     */
    private var _hasResource: Boolean = false

    /**
     * While the flag is false the getter returns null whatever is stored in the backing field.
     */
    override var resource: ResourceDescriptor? = null
        get() = if (_hasResource) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasResource = true
            }
            invalidCache()
        }

    override fun hasResource(): Boolean = _hasResource

    /**
     * Returns the previous value, or null if the field was absent. The flag has to be reset
     * explicitly after assigning null, because the setter never sets it to false.
     */
    override fun clearResource(): ResourceDescriptor? {
        if (!_hasResource) {
            return null
        }

        val ret = resource
        resource = null
        _hasResource = false
        invalidCache()

        return ret
    }

    /**
     * When other has the field, its resource reference replaces this one as a whole object, with
     * no field-by-field merge of the nested message. Other's unknown fields are then added to this
     * message's. A null other changes nothing.
     */
    public override fun mergeWith(other: MessageOptionsExtensionsInResource?) {
        if (other == null) return

        if (other.hasResource()) {
            resource = other.resource
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a clone, so neither this message nor other is modified. Where both have resource,
     * other's value wins.
     */
    public override fun unionOf(other: MessageOptionsExtensionsInResource?): MessageOptionsExtensionsInResource {
        val union = cloneMutable()
        union.mergeWith(other)
        return union
    }

    public override fun clone(): MessageOptionsExtensionsInResource = cloneMutable()

    /**
     * Builds the copy by merging this message into a fresh instance. Because mergeWith assigns the
     * reference directly, the copy and the original share the same ResourceDescriptor object.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableMessageOptionsExtensionsInResource = MessageOptionsExtensionsInResourceImpl().apply { mergeWith(this@MessageOptionsExtensionsInResourceImpl) }

    /**
     * Clears the declared field, every extension field and the unknown fields, then invalidates
     * the cache.
     */
    override fun clear() {
        clearResource()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Only the name "resource" is handled here. Any other name goes to the extension helpers.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "resource" -> clearResource()
            else -> clearFieldInExtensions(fieldName)
        }

    override fun clear(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1053 -> clearResource()
            else -> clearFieldInExtensions(fieldNumber)
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "resource" -> resource
            else -> getFieldInExtensions(fieldName)
        } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T =
        when (fieldNumber) {
            1053 -> resource
            else -> getFieldInExtensions(fieldNumber)
        } as T

    override fun getProperty(fieldName: String): KProperty<*>? =
        when (fieldName) {
            "resource" -> MessageOptionsExtensionsInResource::resource
            else -> getPropertyInExtensions(fieldName)
        }

    override fun getProperty(fieldNumber: Int): KProperty<*>? =
        when (fieldNumber) {
            1053 -> MessageOptionsExtensionsInResource::resource
            else -> getPropertyInExtensions(fieldNumber)
        }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "resource" -> resource = value as ResourceDescriptor?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1053 -> resource = value as ResourceDescriptor?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "resource" -> hasResource()
            else -> hasFieldInExtensions(fieldName)
        }

    override fun has(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1053 -> hasResource()
            else -> hasFieldInExtensions(fieldNumber)
        }

    /**
     * Compares only whether resource is present and, if it is, its value. Unknown fields and
     * extension fields play no part in this check.
     */
    override fun equals(other: MessageOptionsExtensionsInResource): Boolean {
        if (hasResource() != other.hasResource()) {
            return false
        }
        if (hasResource() && resource != other.resource) {
            return false
        }
        return true
    }

    /**
     * Starts from the class's hash and folds in the field number and value only when the field is
     * present. With resource set, the result is (classHash*37 + 1053)*31 + resource.hashCode().
     * With it unset, the result is just the class hash.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasResource()) {
            result = result * 37 + 1053
            result = result * 31 + (resource?.hashCode() ?: 0)
        }

        return result
    }

    /**
     * 8426 is (1053 << 3) | 2, that is field 1053 with the length-delimited wire type 2. Nothing
     * is written when the field is absent.
     */
    override fun writeFields(writer: Writer) {
        if (hasResource()) {
            writer.tag(8426).message(this.resource)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
                1053 -> {
                    resource = ResourceDescriptor.newMutable().apply { readFrom(reader) }
                    return true
                }
            }

        return false
    }
}
