/*
 * Implements a mutable protobuf message with one optional string field, number 1, alongside the
 * base class's extensions and unknown fields. A separate flag records whether the field is
 * present, so an explicitly set empty string is kept apart from an unset one, and every change
 * calls invalidCache. Generic access by name or number resolves field 1, under both its camelCase
 * and snake_case names, to the typed property and hands every other key to the extension helpers.
 * Cloning and union both work by merging into a fresh instance, and serialization emits only
 * present fields.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class AuthenticationInfoImpl : AbstractMutableMessage<AuthenticationInfo, MutableAuthenticationInfo>(AuthenticationInfo),
    MutableAuthenticationInfo {

    private var _hasPrincipalEmail: Boolean = false

    override var principalEmail: String = ""
        get() {
            // Returns "" whenever the flag is false, even if the backing field still holds an
            // older value.
            return if (_hasPrincipalEmail) field else ""
        }
        set(value) {
            field = value
            // Any assignment, including "", marks the field as present.
            _hasPrincipalEmail = true
            invalidCache()
        }

    override fun hasPrincipalEmail(): Boolean {
        return this._hasPrincipalEmail
    }

    /**
     * Returns the previous value, or null if the field was absent, so callers can tell "was unset"
     * from "was empty".
     */
    override fun clearPrincipalEmail(): String? {
        if (!this._hasPrincipalEmail) {
            return null
        }
        val result = this.principalEmail
        // Assigning through the property sets the flag back to true, so it has to be cleared on
        // the next line, after the assignment.
        this.principalEmail = ""
        this._hasPrincipalEmail = false
        invalidCache()
        return result
    }

    override fun mergeWith(other: AuthenticationInfo?) {
        if (other != null) {
            // Only fields present in the source overwrite this message; absent fields leave the
            // current value alone.
            if (other.hasPrincipalEmail()) {
                this.principalEmail = other.principalEmail
            }
            // Unknown fields from the source are added to this message's unknown fields, not
            // swapped in for them.
            this.unknownFields() += other.unknownFields()
        }
    }

    override fun unionOf(other: AuthenticationInfo?): AuthenticationInfo {
        // Merges into a copy, so this instance is left unchanged.
        val clone = this.cloneMutable()
        if (other != null) {
            clone.mergeWith(other)
        }
        return clone
    }

    override fun clone(): AuthenticationInfo {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthenticationInfo {
        // A fresh instance starts with the field absent, so the merge copies presence exactly as
        // well as the value.
        val result = AuthenticationInfoImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        this.clearPrincipalEmail()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "principalEmail", "principal_email" -> this.clearPrincipalEmail()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearPrincipalEmail()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "principalEmail", "principal_email" -> this.principalEmail as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.principalEmail as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "principalEmail", "principal_email" -> AuthenticationInfo::principalEmail
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> AuthenticationInfo::principalEmail
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "principalEmail", "principal_email" -> this.principalEmail = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.principalEmail = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "principalEmail", "principal_email" -> this.hasPrincipalEmail()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasPrincipalEmail()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: AuthenticationInfo): Boolean {
        // Compares only presence and value of field 1; an absent field matches only another absent
        // field, whatever the backing values hold.
        if (this.hasPrincipalEmail() != other.hasPrincipalEmail()) {
            return false
        }
        if (this.hasPrincipalEmail() && this.principalEmail != other.principalEmail) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        var result: Int = javaClass.hashCode()
        if (this.hasPrincipalEmail()) {
            // Mixes in the field number before the value, so presence changes the hash even when
            // the value is "".
            result = result * 37 + 1
            result = result * 31 + this.principalEmail.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (this.hasPrincipalEmail()) {
            // Tag 10 is (1 << 3) | 2: field number 1 with the length-delimited wire type used for
            // strings.
            writer.tag(10).string(this.principalEmail)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked; returning false for any other number lets the caller
        // handle that field.
        when (field) {
            1 -> {
                this.principalEmail = reader.string()
            }
            else -> return false
        }
        return true
    }
}
