/*
 * Implements a mutable protobuf-style message for service account delegation, plus two nested
 * message types for first-party and third-party principals. Strings track presence with a private
 * flag, and message fields count as present when non-null. The two principal fields share one
 * `authority` slot, so setting either one replaces the other. Merging and cloning both encode the
 * source message to bytes and parse them back through `readFrom`, which calls `readField` for each
 * field. Reflective get/set/has/clear calls accept a camelCase name, a snake_case name or a field
 * number, and any other key goes to the extension helpers.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct

import java.io.ByteArrayInputStream

/**
 * Field 3 (`principalSubject`) is independent, while fields 1 and 2 live in the single `authority`
 * slot, so at most one of them is present at a time.
 */
@InternalProtoApi
class ServiceAccountDelegationInfoImpl : AbstractMutableMessage<ServiceAccountDelegationInfo, MutableServiceAccountDelegationInfo>(), MutableServiceAccountDelegationInfo {
    /**
     * The getter hides the stored value while this is false, so a stale value left in the backing
     * field never leaks out after a clear.
     */
    private var _hasPrincipalSubject: Boolean = false

    /**
     * The setter always marks the field present, even for "": after `principalSubject = ""`,
     * `hasPrincipalSubject()` is true and `writeFields` still emits tag 26 with an empty string.
     */
    override var principalSubject: String = ""
        get() = if (this._hasPrincipalSubject) field else ""
        set(value) {
            field = value
            this._hasPrincipalSubject = true
        }

    /**
     * A value of null means neither principal is set. Otherwise the wrapper type tells which
     * variant holds the value.
     */
    override var authority: ServiceAccountDelegationInfo.Authority<*>? = null

    /**
     * Returns null when `authority` holds the third-party variant. Assigning null sets `authority`
     * to null, whichever variant it held.
     */
    override var firstPartyPrincipal: ServiceAccountDelegationInfo.FirstPartyPrincipal?
        get() = (authority as? ServiceAccountDelegationInfo.Authority.FirstPartyPrincipal)?.value
        set(value) {
            authority = value?.let { ServiceAccountDelegationInfo.Authority.FirstPartyPrincipal(value) }
        }

    /**
     * Assigning a non-null value discards any first-party principal held in `authority`.
     */
    override var thirdPartyPrincipal: ServiceAccountDelegationInfo.ThirdPartyPrincipal?
        get() = (authority as? ServiceAccountDelegationInfo.Authority.ThirdPartyPrincipal)?.value
        set(value) {
            authority = value?.let { ServiceAccountDelegationInfo.Authority.ThirdPartyPrincipal(value) }
        }

    override fun hasPrincipalSubject(): Boolean {
        return _hasPrincipalSubject
    }

    /**
     * Returns the previous value, or null when absent, so callers can tell "never set" from "set
     * to empty". The flag is reset after the assignment because the setter marks the field present
     * again.
     */
    override fun clearPrincipalSubject(): String? {
        if (!hasPrincipalSubject()) {
            return null
        }
        return this.principalSubject.also {
            this.principalSubject = ""
            this._hasPrincipalSubject = false
        }
    }

    override fun hasFirstPartyPrincipal(): Boolean {
        return authority is ServiceAccountDelegationInfo.Authority.FirstPartyPrincipal
    }

    /**
     * Only acts when `authority` holds the first-party variant. If it holds a third-party
     * principal, that is left in place and null is returned.
     */
    override fun clearFirstPartyPrincipal(): ServiceAccountDelegationInfo.FirstPartyPrincipal? {
        return (authority as? ServiceAccountDelegationInfo.Authority.FirstPartyPrincipal)?.value?.also {
            this.authority = null
        }
    }

    override fun hasThirdPartyPrincipal(): Boolean {
        return authority is ServiceAccountDelegationInfo.Authority.ThirdPartyPrincipal
    }

    override fun clearThirdPartyPrincipal(): ServiceAccountDelegationInfo.ThirdPartyPrincipal? {
        return (authority as? ServiceAccountDelegationInfo.Authority.ThirdPartyPrincipal)?.value?.also {
            this.authority = null
        }
    }

    override fun support(): MessageSupport<ServiceAccountDelegationInfo, MutableServiceAccountDelegationInfo> {
        return ServiceAccountDelegationInfo
    }

    /**
     * Merging goes through serialization: `other` is encoded, then parsed into this instance with
     * the byte count as the read limit. Fields absent in `other` are kept, and fields present
     * there overwrite ours. Example: if this holds a third-party principal and `other` a
     * first-party one, `authority` ends up holding the first-party one.
     */
    override fun mergeWith(other: ServiceAccountDelegationInfo?) {
        if (other == null) {
            return
        }

        val source = other.toProto()
        readFrom(Reader(ByteArrayInputStream(source)), source.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServiceAccountDelegationInfo {
        // The copy is rebuilt from bytes, and `readField` creates new nested instances, so the
        // clone shares no nested message objects with the source.
        val copied = ServiceAccountDelegationInfoImpl()
        copied.mergeWith(this)
        return copied
    }

    /**
     * Each principal clear only nulls `authority` when it holds that variant. Calling both
     * therefore empties the slot whatever it held. This method makes no call on extension fields.
     */
    override fun clear() {
        clearPrincipalSubject()
        clearFirstPartyPrincipal()
        clearThirdPartyPrincipal()
    }

    /**
     * Returns the removed value, or null if the field was absent.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "principalSubject", "principal_subject" -> {
                clearPrincipalSubject()
            }
            "firstPartyPrincipal", "first_party_principal" -> {
                clearFirstPartyPrincipal()
            }
            "thirdPartyPrincipal", "third_party_principal" -> {
                clearThirdPartyPrincipal()
            }
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers map as 3 = principalSubject, 1 = firstPartyPrincipal, 2 = thirdPartyPrincipal,
     * matching the tags used in `writeFields` and `readField`.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> {
                clearPrincipalSubject()
            }
            1 -> {
                clearFirstPartyPrincipal()
            }
            2 -> {
                clearThirdPartyPrincipal()
            }
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * `as T` is an unchecked cast on an erased type, so a wrong `T` fails at the caller's use
     * site, not here. An absent subject reads as "", not null.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "principalSubject", "principal_subject" -> {
                principalSubject as T
            }
            "firstPartyPrincipal", "first_party_principal" -> {
                firstPartyPrincipal as T
            }
            "thirdPartyPrincipal", "third_party_principal" -> {
                thirdPartyPrincipal as T
            }
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            3 -> {
                principalSubject as T
            }
            1 -> {
                firstPartyPrincipal as T
            }
            2 -> {
                thirdPartyPrincipal as T
            }
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The subject cast throws for null or a non-String value. Principal casts allow null, which
     * sets `authority` to null through the property setter.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "principalSubject", "principal_subject" -> {
                principalSubject = value as String
            }
            "firstPartyPrincipal", "first_party_principal" -> {
                firstPartyPrincipal = value as ServiceAccountDelegationInfo.FirstPartyPrincipal?
            }
            "thirdPartyPrincipal", "third_party_principal" -> {
                thirdPartyPrincipal = value as ServiceAccountDelegationInfo.ThirdPartyPrincipal?
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> {
                principalSubject = value as String
            }
            1 -> {
                firstPartyPrincipal = value as ServiceAccountDelegationInfo.FirstPartyPrincipal?
            }
            2 -> {
                thirdPartyPrincipal = value as ServiceAccountDelegationInfo.ThirdPartyPrincipal?
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Presence of a principal is decided by the variant type stored in `authority`, not by a
     * separate flag.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "principalSubject", "principal_subject" -> {
                hasPrincipalSubject()
            }
            "firstPartyPrincipal", "first_party_principal" -> {
                hasFirstPartyPrincipal()
            }
            "thirdPartyPrincipal", "third_party_principal" -> {
                hasThirdPartyPrincipal()
            }
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> {
                hasPrincipalSubject()
            }
            1 -> {
                hasFirstPartyPrincipal()
            }
            2 -> {
                hasThirdPartyPrincipal()
            }
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Values are compared as returned by the getters, so the subject's presence flag is not
     * compared on its own. For the principals, only the variant that is set is non-null.
     */
    override fun equalsMessage(other: ServiceAccountDelegationInfo): Boolean {
        return this.principalSubject == other.principalSubject &&
                this.firstPartyPrincipal == other.firstPartyPrincipal &&
                this.thirdPartyPrincipal == other.thirdPartyPrincipal
    }

    /**
     * For each present field, the field number is mixed in (×37) and then the value hash (×31).
     * Int overflow wraps silently. Example with only the subject set to "": the result is `(h*37 +
     * 3)*31 + 0`, where h is the class hash.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasPrincipalSubject()) {
            result = result * 37 + 3
            result = result * 31 + principalSubject.hashCode()
        }
        if (hasFirstPartyPrincipal()) {
            result = result * 37 + 1
            result = result * 31 + firstPartyPrincipal!!.hashCode()
        }
        if (hasThirdPartyPrincipal()) {
            result = result * 37 + 2
            result = result * 31 + thirdPartyPrincipal!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags are (field number << 3) | wire type 2 (length-delimited).
        if (hasPrincipalSubject()) {
            // Field 3 gives 3<<3|2 = 26. It is written before fields 1 and 2, so the output does
            // not follow field-number order.
            writer.tag(26).string(this.principalSubject)
        }
        if (hasFirstPartyPrincipal()) {
            // Field 1 gives 1<<3|2 = 10. This branch runs only when `authority` holds the
            // first-party variant, so at most one of this and the next branch writes.
            writer.tag(10).message(this.firstPartyPrincipal)
        }
        if (hasThirdPartyPrincipal()) {
            // Field 2 gives 2<<3|2 = 18.
            writer.tag(18).message(this.thirdPartyPrincipal)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            3 -> {
                this.principalSubject = reader.string()
            }
            1 -> {
                // A fresh instance is built for each occurrence, so a principal already held is
                // replaced rather than merged field by field.
                this.firstPartyPrincipal = ServiceAccountDelegationInfo.FirstPartyPrincipal.newMutable().apply { readFrom(reader) }
            }
            2 -> {
                this.thirdPartyPrincipal = ServiceAccountDelegationInfo.ThirdPartyPrincipal.newMutable().apply { readFrom(reader) }
            }
            else -> return false
        }
        return true
    }

    /**
     * Uses the same pattern as the outer class. The email has a presence flag, and
     * `serviceMetadata` counts as present when non-null.
     */
    @InternalProtoApi
    class FirstPartyPrincipalImpl : AbstractMutableMessage<ServiceAccountDelegationInfo.FirstPartyPrincipal, MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal>(), MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal {
        private var _hasPrincipalEmail: Boolean = false

        /**
         * As with the outer subject, assigning "" still marks the field present, and after a clear
         * the getter returns "".
         */
        override var principalEmail: String = ""
            get() = if (this._hasPrincipalEmail) field else ""
            set(value) {
                field = value
                this._hasPrincipalEmail = true
            }

        /**
         * No separate flag exists: non-null means present, and null means absent and not written.
         */
        override var serviceMetadata: Struct? = null

        override fun hasPrincipalEmail(): Boolean {
            return _hasPrincipalEmail
        }

        /**
         * The flag is reset after the assignment because the setter sets it back to true.
         */
        override fun clearPrincipalEmail(): String? {
            if (!hasPrincipalEmail()) {
                return null
            }
            return this.principalEmail.also {
                this.principalEmail = ""
                this._hasPrincipalEmail = false
            }
        }

        override fun hasServiceMetadata(): Boolean {
            return this.serviceMetadata != null
        }

        /**
         * Returns the previous Struct so the caller can keep it after removal.
         */
        override fun clearServiceMetadata(): Struct? {
            if (!hasServiceMetadata()) {
                return null
            }
            return this.serviceMetadata.also {
                this.serviceMetadata = null
            }
        }

        override fun support(): MessageSupport<ServiceAccountDelegationInfo.FirstPartyPrincipal, MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal> {
            return ServiceAccountDelegationInfo.FirstPartyPrincipal
        }

        /**
         * Parsing replaces `serviceMetadata` with a newly read Struct, so metadata present in
         * `other` overwrites ours wholesale instead of merging key by key.
         */
        override fun mergeWith(other: ServiceAccountDelegationInfo.FirstPartyPrincipal?) {
            if (other == null) {
                return
            }

            val source = other.toProto()
            readFrom(Reader(ByteArrayInputStream(source)), source.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal {
            // Rebuilding from bytes gives the copy its own Struct instance.
            val copied = FirstPartyPrincipalImpl()
            copied.mergeWith(this)
            return copied
        }

        override fun clear() {
            clearPrincipalEmail()
            clearServiceMetadata()
        }

        /**
         * Accepts both spellings of each name. Anything else goes to the extension helpers.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "principalEmail", "principal_email" -> {
                    clearPrincipalEmail()
                }
                "serviceMetadata", "service_metadata" -> {
                    clearServiceMetadata()
                }
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Field 1 is the email and field 2 is the metadata, matching the wire tags 10 and 18.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> {
                    clearPrincipalEmail()
                }
                2 -> {
                    clearServiceMetadata()
                }
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "principalEmail", "principal_email" -> {
                    principalEmail as T
                }
                "serviceMetadata", "service_metadata" -> {
                    serviceMetadata as T
                }
                else -> getFieldInExtensions(fieldName)
            }
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> {
                    principalEmail as T
                }
                2 -> {
                    serviceMetadata as T
                }
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        /**
         * The email cast throws for null or a non-String value. Metadata accepts null, which marks
         * it absent.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "principalEmail", "principal_email" -> {
                    principalEmail = value as String
                }
                "serviceMetadata", "service_metadata" -> {
                    serviceMetadata = value as Struct?
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> {
                    principalEmail = value as String
                }
                2 -> {
                    serviceMetadata = value as Struct?
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "principalEmail", "principal_email" -> {
                    hasPrincipalEmail()
                }
                "serviceMetadata", "service_metadata" -> {
                    hasServiceMetadata()
                }
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> {
                    hasPrincipalEmail()
                }
                2 -> {
                    hasServiceMetadata()
                }
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Email is compared through its getter, so the presence flag is not compared on its own.
         * Struct equality decides metadata.
         */
        override fun equalsMessage(other: ServiceAccountDelegationInfo.FirstPartyPrincipal): Boolean {
            return this.principalEmail == other.principalEmail &&
                    this.serviceMetadata == other.serviceMetadata
        }

        /**
         * Uses the same mixing scheme as the outer class, with field numbers 1 and 2.
         */
        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            if (hasPrincipalEmail()) {
                result = result * 37 + 1
                result = result * 31 + principalEmail.hashCode()
            }
            if (hasServiceMetadata()) {
                result = result * 37 + 2
                result = result * 31 + serviceMetadata!!.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            if (hasPrincipalEmail()) {
                // 1<<3|2 = 10.
                writer.tag(10).string(this.principalEmail)
            }
            if (hasServiceMetadata()) {
                // 2<<3|2 = 18.
                writer.tag(18).message(this.serviceMetadata)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    this.principalEmail = reader.string()
                }
                2 -> {
                    this.serviceMetadata = Struct.newMutable().apply { readFrom(reader) }
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Holds a single Struct field, number 1, which counts as present when non-null.
     */
    @InternalProtoApi
    class ThirdPartyPrincipalImpl : AbstractMutableMessage<ServiceAccountDelegationInfo.ThirdPartyPrincipal, MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal>(), MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal {
        override var thirdPartyClaims: Struct? = null

        override fun hasThirdPartyClaims(): Boolean {
            return this.thirdPartyClaims != null
        }

        /**
         * Returns the removed Struct, or null when nothing was set.
         */
        override fun clearThirdPartyClaims(): Struct? {
            if (!hasThirdPartyClaims()) {
                return null
            }
            return this.thirdPartyClaims.also {
                this.thirdPartyClaims = null
            }
        }

        override fun support(): MessageSupport<ServiceAccountDelegationInfo.ThirdPartyPrincipal, MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal> {
            return ServiceAccountDelegationInfo.ThirdPartyPrincipal
        }

        /**
         * As in the other types, merging parses the encoded `other`, so its claims Struct replaces
         * ours when present.
         */
        override fun mergeWith(other: ServiceAccountDelegationInfo.ThirdPartyPrincipal?) {
            if (other == null) {
                return
            }

            val source = other.toProto()
            readFrom(Reader(ByteArrayInputStream(source)), source.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal {
            val copied = ThirdPartyPrincipalImpl()
            copied.mergeWith(this)
            return copied
        }

        override fun clear() {
            clearThirdPartyClaims()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "thirdPartyClaims", "third_party_claims" -> {
                    clearThirdPartyClaims()
                }
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> {
                    clearThirdPartyClaims()
                }
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "thirdPartyClaims", "third_party_claims" -> {
                    thirdPartyClaims as T
                }
                else -> getFieldInExtensions(fieldName)
            }
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> {
                    thirdPartyClaims as T
                }
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Null is accepted and leaves the claims absent.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "thirdPartyClaims", "third_party_claims" -> {
                    thirdPartyClaims = value as Struct?
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> {
                    thirdPartyClaims = value as Struct?
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "thirdPartyClaims", "third_party_claims" -> {
                    hasThirdPartyClaims()
                }
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> {
                    hasThirdPartyClaims()
                }
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Equality rests entirely on Struct equality of the claims, including the case where both
         * are null.
         */
        override fun equalsMessage(other: ServiceAccountDelegationInfo.ThirdPartyPrincipal): Boolean {
            return this.thirdPartyClaims == other.thirdPartyClaims
        }

        /**
         * An empty instance hashes to the class hash alone.
         */
        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            if (hasThirdPartyClaims()) {
                result = result * 37 + 1
                result = result * 31 + thirdPartyClaims!!.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            if (hasThirdPartyClaims()) {
                // 1<<3|2 = 10, a length-delimited nested message.
                writer.tag(10).message(this.thirdPartyClaims)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    this.thirdPartyClaims = Struct.newMutable().apply { readFrom(reader) }
                }
                else -> return false
            }
            return true
        }
    }
}
