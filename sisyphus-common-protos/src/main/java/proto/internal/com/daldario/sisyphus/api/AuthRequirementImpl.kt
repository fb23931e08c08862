/*
 * Mutable message for AuthRequirement that holds two optional string fields, each paired with a
 * presence flag so that an explicitly set empty string differs from an unset field. Every setter
 * and clear marks presence and calls invalidCache. Generic accessors dispatch by field name (camel
 * or snake case) or by field number 1 or 2, and hand any other key to the extension handlers.
 * Cloning and union build a fresh instance and replay mergeWith, which copies only the fields
 * present on the source. Serialization writes and reads only the present fields.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class AuthRequirementImpl : AbstractMutableMessage<AuthRequirement, MutableAuthRequirement>(AuthRequirement), MutableAuthRequirement {

    /**
     * The getter returns "" while the presence flag is off, even if the backing field still holds
     * an older value.
     */
    override var providerId: String = ""
        get() = if (_hasProviderId) field else ""
        set(value) {
            field = value
            _hasProviderId = true
            invalidCache()
        }

    private var _hasProviderId: Boolean = false

    override fun hasProviderId(): Boolean {
        return _hasProviderId
    }

    /**
     * Returns the previous value, or null when the field was unset; a returned "" therefore means
     * the field was explicitly set to empty.
     */
    override fun clearProviderId(): String? {
        if (!_hasProviderId) {
            return null
        }
        val oldValue = providerId
        // Assigning through the setter turns the flag back on, so the flag must be reset after
        // this line; swapping the two lines would leave the field marked present.
        providerId = ""
        this._hasProviderId = false
        invalidCache()
        return oldValue
    }

    override var audiences: String = ""
        get() = if (_hasAudiences) field else ""
        set(value) {
            field = value
            _hasAudiences = true
            invalidCache()
        }

    private var _hasAudiences: Boolean = false

    override fun hasAudiences(): Boolean {
        return _hasAudiences
    }

    override fun clearAudiences(): String? {
        if (!_hasAudiences) {
            return null
        }
        val oldValue = audiences
        // Same order as in clearProviderId: the setter re-marks presence, so the flag is reset
        // only afterwards.
        audiences = ""
        this._hasAudiences = false
        invalidCache()
        return oldValue
    }

    /**
     * A null argument is a no-op. Fields absent on other keep this instance's values, and other's
     * unknown fields are appended.
     */
    override fun mergeWith(other: AuthRequirement?) {
        if (other == null) {
            return
        }

        if (other.hasProviderId()) {
            providerId = other.providerId
        }
        if (other.hasAudiences()) {
            audiences = other.audiences
        }

        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: AuthRequirement?): AuthRequirement {
        // This instance is left unchanged; other is merged onto the copy, so any field present on
        // other overrides the copied value.
        val clone = this.cloneMutable()
        if (other != null) {
            (clone as MutableMessage<*, *>).mergeWith(other as Message<*, *>)
        }

        return clone
    }

    override fun clone(): AuthRequirement {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthRequirement {
        // The copy is built via mergeWith, so only present fields and unknown fields carry over.
        return AuthRequirementImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearProviderId()
        clearAudiences()
        // Extension fields are cleared as well, so clear() leaves no present field at all.
        clearAllFieldInExtensions()

        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "providerId", "provider_id" -> this.clearProviderId()
            "audiences" -> this.clearAudiences()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearProviderId()
            2 -> this.clearAudiences()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T : Any> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "providerId", "provider_id" -> this.providerId
            "audiences" -> this.audiences
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T : Any> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.providerId
            2 -> this.audiences
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "providerId", "provider_id" -> AuthRequirement::providerId
            "audiences" -> AuthRequirement::audiences
            else -> getPropertyInExtensions(fieldName)
        }
    }

    /**
     * Number-based counterpart of getProperty(fieldName); unlike it, this is not an override.
     */
    fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> AuthRequirement::providerId
            2 -> AuthRequirement::audiences
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "providerId", "provider_id" -> this.providerId = value as String
            "audiences" -> this.audiences = value as String
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.providerId = value as String
            2 -> this.audiences = value as String
            else -> return setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "providerId", "provider_id" -> this.hasProviderId()
            "audiences" -> this.hasAudiences()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasProviderId()
            2 -> this.hasAudiences()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values, so an unset field never equals a field set to "".
     * Unknown fields and extensions are not compared.
     */
    override fun equals(other: AuthRequirement): Boolean {
        if (this.hasProviderId() != other.hasProviderId()) return false
        if (this.hasProviderId() && this.providerId != other.providerId) return false
        if (this.hasAudiences() != other.hasAudiences()) return false
        if (this.hasAudiences() && this.audiences != other.audiences) return false

        return true
    }

    override fun computeHashCode(): Int {
        // With no field present the result is just the class hash. Each present field mixes in its
        // number and then its value, so equal strings in different fields hash differently.
        var hash = javaClass.hashCode()
        if (this.hasProviderId()) {
            hash = hash * 37 + 1
            hash = hash * 31 + this.providerId.hashCode()
        }
        if (this.hasAudiences()) {
            hash = hash * 37 + 2
            hash = hash * 31 + this.audiences.hashCode()
        }

        return hash
    }

    override fun writeFields(writer: Writer) {
        if (this.hasProviderId()) {
            // Following the protobuf wire format, 10 is field 1 shifted left by 3 with wire type 2
            // (length-delimited), and 18 is field 2 with the same wire type.
            writer.tag(10).string(providerId)
        }
        if (this.hasAudiences()) {
            writer.tag(18).string(audiences)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Assigning through the setters marks the field present, even for an empty string read
        // from the wire. Returning false tells the caller that the field number is not handled
        // here.
        when (field) {
            1 -> providerId = reader.string()
            2 -> audiences = reader.string()
            else -> return false
        }
        return true
    }
}
