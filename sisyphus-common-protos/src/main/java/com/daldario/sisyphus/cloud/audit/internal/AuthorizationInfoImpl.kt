/*
 * Holds a mutable AuthorizationInfo message: three scalar fields whose presence is tracked by
 * flags, plus a nested message field where null means absent. Getters return the default while a
 * flag is unset, and setters always set the flag, even for a default value, so it is still written
 * out. Access by field name or number goes to the typed accessors and falls back to extension
 * handling for anything else. Merging and cloning pass through the encoded bytes, so writeFields
 * and readField must agree on field numbers and wire types.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.context.AttributeContext
import java.io.ByteArrayInputStream

@InternalProtoApi
public class AuthorizationInfoImpl : AbstractMutableMessage<AuthorizationInfo,
        MutableAuthorizationInfo>(), MutableAuthorizationInfo {
    private var _hasResource: Boolean = false

    /**
     * Assigning "" still marks the field present, so hasResource becomes true and writeFields
     * emits an empty string.
     */
    override var resource: String = ""
        get() = if (_hasResource) field else ""
        set(`value`) {
            field = value
            _hasResource = true
        }

    private var _hasPermission: Boolean = false

    override var permission: String = ""
        get() = if (_hasPermission) field else ""
        set(`value`) {
            field = value
            _hasPermission = true
        }

    private var _hasGranted: Boolean = false

    override var granted: Boolean = false
        get() = if (_hasGranted) field else false
        set(`value`) {
            field = value
            _hasGranted = true
        }

    /**
     * A message field: null means absent.
     */
    override var resourceAttributes: AttributeContext.Resource? = null

    public override fun hasResource(): Boolean = this._hasResource

    /**
     * Returns the old value, or null when the field was absent, so an absent field can be told
     * apart from a stored empty string.
     */
    public override fun clearResource(): String? {
        if (!this._hasResource) return null
        var old = this.resource
        this.resource = ""
        // The setter above sets the flag again, so the flag must be reset after it; swapping the
        // two lines would leave the field marked present.
        this._hasResource = false
        return old
    }

    public override fun hasPermission(): Boolean = this._hasPermission

    public override fun clearPermission(): String? {
        if (!this._hasPermission) return null
        var old = this.permission
        this.permission = ""
        this._hasPermission = false
        return old
    }

    public override fun hasGranted(): Boolean = this._hasGranted

    /**
     * Returns null rather than false when absent, so callers can tell an unset field from a stored
     * false.
     */
    public override fun clearGranted(): Boolean? {
        if (!this._hasGranted) return null
        var old = this.granted
        this.granted = false
        // Must come after the assignment, which set the flag to true.
        this._hasGranted = false
        return old
    }

    public override fun hasResourceAttributes(): Boolean = this.resourceAttributes != null

    public override fun clearResourceAttributes(): AttributeContext.Resource? {
        if (!hasResourceAttributes()) return null
        var old = this.resourceAttributes
        this.resourceAttributes = null
        return old
    }

    override fun support(): MessageSupport<AuthorizationInfo, MutableAuthorizationInfo> = AuthorizationInfo

    /**
     * Copies the fields present in other by reading its encoded form, which brings its unknown
     * fields along. A null other does nothing.
     */
    override fun mergeWith(other: AuthorizationInfo?) {
        if (other != null) {
            val data = other.toProto()
            // The read is bounded by data.size, so it stops at the end of other's bytes; fields
            // present in other overwrite the ones here, and fields absent in other are left as
            // they are.
            readFrom(Reader(ByteArrayInputStream(data)), data.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthorizationInfo {
        // The copy is rebuilt from the encoded form, and readField creates a fresh nested message
        // for field 5, so the clone does not share that object with this one.
        val result = AuthorizationInfoImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Calls only the four declared clear methods, so extensions are not cleared here.
     */
    override fun clear() {
        clearResource()
        clearPermission()
        clearGranted()
        clearResourceAttributes()
    }

    /**
     * The nested field answers to both its proto name and its Kotlin property name.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
        "permission" -> clearPermission()
        "resource" -> clearResource()
        "granted" -> clearGranted()
        "resource_attributes", "resourceAttributes" -> clearResourceAttributes()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers: 1 resource, 2 permission, 3 granted, 5 resource attributes. They must match
     * the tags in writeFields and readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when(fieldNumber) {
        1 -> clearResource()
        2 -> clearPermission()
        3 -> clearGranted()
        5 -> clearResourceAttributes()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The cast to T is unchecked, so a wrong T only fails where the caller uses the value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
        "permission" -> permission
        "resource" -> resource
        "granted" -> granted
        "resource_attributes", "resourceAttributes" -> resourceAttributes
        else -> getFieldInExtensions(fieldName)
    } as T

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when(fieldNumber) {
        1 -> resource
        2 -> permission
        3 -> granted
        5 -> resourceAttributes
        else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * The casts to String and Boolean are checked and throw on a wrong type or on null; only the
     * nested field accepts null, which makes it absent.
     */
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        when(fieldName) {
            "permission" -> this.permission = value as String
            "resource" -> this.resource = value as String
            "granted" -> this.granted = value as Boolean
            "resource_attributes", "resourceAttributes" -> this.resourceAttributes = value as AttributeContext.Resource?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
        when(fieldNumber) {
            1 -> this.resource = value as String
            2 -> this.permission = value as String
            3 -> this.granted = value as Boolean
            5 -> this.resourceAttributes = value as AttributeContext.Resource?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
        "permission" -> hasPermission()
        "resource" -> hasResource()
        "granted" -> hasGranted()
        "resource_attributes", "resourceAttributes" -> hasResourceAttributes()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when(fieldNumber) {
        1 -> hasResource()
        2 -> hasPermission()
        3 -> hasGranted()
        5 -> hasResourceAttributes()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * A scalar is compared only when both sides have it present, so an absent field never compares
     * unequal because of a leftover stored value.
     */
    override fun equalsMessage(other: AuthorizationInfo): Boolean {
        if (this.hasResource() != other.hasResource()) return false
        if (this.hasResource() && this.resource != other.resource) return false
        if (this.hasPermission() != other.hasPermission()) return false
        if (this.hasPermission() && this.permission != other.permission) return false
        if (this.hasGranted() != other.hasGranted()) return false
        if (this.hasGranted() && this.granted != other.granted) return false
        // Uses equals on the nested messages, so two nulls count as equal.
        if (this.resourceAttributes != other.resourceAttributes) return false
        return true
    }

    /**
     * Each present field mixes in its number before its value, so resource "x" and permission "x"
     * hash differently; with only granted = true, the hash becomes (classHash * 37 + 3) * 31 +
     * 1231.
     */
    override fun computeHashCode(): Int {
        var hash = javaClass.hashCode()
        if (this.hasResource()) {
            hash = hash * 37 + 1
            hash = hash * 31 + this.resource.hashCode()
        }
        if (this.hasPermission()) {
            hash = hash * 37 + 2
            hash = hash * 31 + this.permission.hashCode()
        }
        if (this.hasGranted()) {
            hash = hash * 37 + 3
            hash = hash * 31 + this.granted.hashCode()
        }
        if (this.hasResourceAttributes()) {
            hash = hash * 37 + 5
            hash = hash * 31 + this.resourceAttributes.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        // Each tag is the field number shifted left by 3, combined with the wire type: 10 = 1 shl
        // 3 or 2 and 18 = 2 shl 3 or 2 for strings, and 24 = 3 shl 3 or 0 for the varint bool.
        if (this.hasResource())
            writer.tag(10)
                .string(this.resource)
        if (this.hasPermission())
            writer.tag(18)
                .string(this.permission)
        if (this.hasGranted())
            writer.tag(24)
                .bool(this.granted)
        if (this.hasResourceAttributes())
            // 42 = 5 shl 3 or 2, length-delimited.
            writer.tag(42)
                .message(this.resourceAttributes)
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Known fields return true once their value has been read; any other number returns false
        // so that the caller can deal with it.
        when(field) {
            1 -> this.resource = reader.string()
            2 -> this.permission = reader.string()
            // Accepts both a single varint and a packed, length-delimited run of values
            3 ->
                if (wire == WireType.VARINT.ordinal) {
                    this.granted = reader.bool()
                }
                else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The packed run starts with its byte length, and readBytes is recorded right
                    // after that length so that only the payload is counted.
                    var length = reader.int32()
                    var current = reader.readBytes
                    // Reads bools until the bytes consumed since current reach length, and the
                    // last one read wins; for length 3 and the bytes 01 00 01, three reads run and
                    // granted ends up true.
                    while (length > reader.readBytes - current) {
                        this.granted = reader.bool()
                    }
                }
                else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            // Builds a new nested message and fills it from the reader; it replaces any value set
            // before.
            5 -> this.resourceAttributes = AttributeContext.Resource.newMutable().apply { readFrom(reader) }
            else -> return false
        }
        return true
    }
}
