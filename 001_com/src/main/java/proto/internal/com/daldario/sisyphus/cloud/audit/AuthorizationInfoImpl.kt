package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class AuthorizationInfoImpl : AbstractMutableMessage<AuthorizationInfo,
        MutableAuthorizationInfo>(AuthorizationInfo.Companion), MutableAuthorizationInfo {
    /**
     * Presence flag: true once the setter runs, even with "", so an explicit default still counts
     * as present and is serialized.
     */
    private var _hasResource: Boolean = false

    /**
     * The getter returns the default while absent, so callers never see a stale value left in the
     * backing field.
     */
    override var resource: String = ""
        get() = if (_hasResource) field else ""
        set(`value`) {
            field = value
            _hasResource = true
            invalidCache()
        }

    private var _hasPermission: Boolean = false

    override var permission: String = ""
        get() = if (_hasPermission) field else ""
        set(`value`) {
            field = value
            _hasPermission = true
            invalidCache()
        }

    private var _hasGranted: Boolean = false

    override var granted: Boolean = false
        get() = if (_hasGranted) field else false
        set(`value`) {
            field = value
            _hasGranted = true
            invalidCache()
        }

    public override fun hasResource(): Boolean = this._hasResource

    /**
     * Returns the previous value, or null when the field was absent. The flag is reset after the
     * assignment because the setter sets it back to true.
     */
    public override fun clearResource(): String? {
        if (!this._hasResource) return null
        var old = this.resource
        this.resource = ""
        this._hasResource = false
        invalidCache()
        return old
    }

    public override fun hasPermission(): Boolean = this._hasPermission

    public override fun clearPermission(): String? {
        if (!this._hasPermission) return null
        var old = this.permission
        this.permission = ""
        this._hasPermission = false
        invalidCache()
        return old
    }

    public override fun hasGranted(): Boolean = this._hasGranted

    public override fun clearGranted(): Boolean? {
        if (!this._hasGranted) return null
        var old = this.granted
        this.granted = false
        this._hasGranted = false
        invalidCache()
        return old
    }

    /**
     * Copies only the fields present in other and appends its unknown fields. A null other does
     * nothing.
     */
    override fun mergeWith(other: AuthorizationInfo?) {
        if (other != null) {
            if (other.hasResource()) {
                this.resource = other.resource
            }
            if (other.hasPermission()) {
                this.permission = other.permission
            }
            if (other.hasGranted()) {
                this.granted = other.granted
            }
            this.unknownFields().plusAssign(other.unknownFields())
        }
    }

    override fun unionOf(other: AuthorizationInfo?): AuthorizationInfo {
        // The copy keeps the presence flags because it is built through mergeWith.
        var target = this.cloneMutable()
        if (other != null) {
            target.mergeWith(other)
        }
        return target
    }

    @OptIn(InternalProtoApi::class)
    override fun clone(): AuthorizationInfo = this.cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthorizationInfo {
        val result = AuthorizationInfoImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        clearResource()
        clearPermission()
        clearGranted()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
        "permission" -> clearPermission()
        "resource" -> clearResource()
        "granted" -> clearGranted()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers: 1 resource, 2 permission, 3 granted. They must match the tags in writeFields
     * and readField.
     */
    override fun clear(fieldNumber: Int): Any? = when(fieldNumber) {
        1 -> clearResource()
        2 -> clearPermission()
        3 -> clearGranted()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
        "permission" -> permission
        "resource" -> resource
        "granted" -> granted
        else -> getFieldInExtensions(fieldName)
    } as T

    override fun <T> get(fieldNumber: Int): T = when(fieldNumber) {
        1 -> resource
        2 -> permission
        3 -> granted
        else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
        "permission" -> AuthorizationInfo::permission
        "resource" -> AuthorizationInfo::resource
        "granted" -> AuthorizationInfo::granted
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
        1 -> AuthorizationInfo::resource
        2 -> AuthorizationInfo::permission
        3 -> AuthorizationInfo::granted
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        when(fieldName) {
            "permission" -> this.permission = value as String
            "resource" -> this.resource = value as String
            "granted" -> this.granted = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, `value`: T) {
        when(fieldNumber) {
            // A value of the wrong type throws ClassCastException here.
            1 -> this.resource = value as String
            2 -> this.permission = value as String
            3 -> this.granted = value as Boolean
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
        "permission" -> hasPermission()
        "resource" -> hasResource()
        "granted" -> hasGranted()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when(fieldNumber) {
        1 -> hasResource()
        2 -> hasPermission()
        3 -> hasGranted()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Presence is compared as well as value: an explicit "" is not equal to an absent resource.
     */
    override fun equals(other: AuthorizationInfo): Boolean {
        if (this.hasResource() != other.hasResource()) return false
        if (this.hasResource() && this.resource != other.resource) return false
        if (this.hasPermission() != other.hasPermission()) return false
        if (this.hasPermission() && this.permission != other.permission) return false
        if (this.hasGranted() != other.hasGranted()) return false
        if (this.hasGranted() && this.granted != other.granted) return false
        return true
    }

    /**
     * Absent fields add nothing. Each present field mixes in its number, then its value, so the
     * hash stays consistent with equals.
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
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (this.hasResource())
            // Tag = field number shl 3 or wire type: 10 = 1 shl 3 or 2, length-delimited.
            writer.tag(10)
                .string(this.resource)
        if (this.hasPermission())
            // 18 = 2 shl 3 or 2, length-delimited.
            writer.tag(18)
                .string(this.permission)
        if (this.hasGranted())
            // 24 = 3 shl 3 or 0, varint.
            writer.tag(24)
                .bool(this.granted)
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when(field) {
            1 -> this.resource = reader.string()
            2 -> this.permission = reader.string()
            // Accepts both a single varint and a packed, length-delimited run of values
            3 ->
                if (wire == WireType.VARINT.ordinal) {
                    this.granted = reader.bool()
                }
                else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // Byte length of the packed run. The loop reads until that many bytes past the
                    // start have been consumed, and the last value wins. A zero length leaves the
                    // field absent.
                    var length = reader.int32()
                    var current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.granted = reader.bool()
                    }
                }
                else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            else -> return false
        }
        return true
    }
}
