/*
 * A mutable protobuf message carrying authentication details: five singular fields (four strings
 * and one Struct) with explicit presence, plus a repeated list of delegation entries. Each string
 * property pairs with a private presence flag that its setter raises, so even an assigned empty
 * string counts as present; clear methods drop the flag and return the old value or null. Generic
 * access by field name accepts both the snake_case and camelCase spelling, access by number uses
 * 1, 2, 4, 5, 6 and 8, and any other key goes to the extension handlers. writeFields and readField
 * carry the wire format, and mergeWith and cloneMutable both work by serializing a message and
 * parsing those bytes back into a target.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct

import java.util.ArrayList

/**
 * Only this class's own members touch the presence flags and the list; callers reach the fields
 * through the typed properties or the name-or-number dispatchers below.
 */
@InternalProtoApi
internal class AuthenticationInfoImpl :
    AbstractMutableMessage<AuthenticationInfo, MutableAuthenticationInfo>(),
    MutableAuthenticationInfo {
    /**
     * While false, the getter hides whatever the backing field holds and reports "", so presence,
     * not the stored text, decides what callers see.
     */
    private var _hasPrincipalEmail = false
    override var principalEmail: String = ""
        get() = if (_hasPrincipalEmail) field else ""
        set(value) {
            field = value
            _hasPrincipalEmail = true
        }

    private var _hasAuthoritySelector = false
    override var authoritySelector: String = ""
        get() = if (_hasAuthoritySelector) field else ""
        set(value) {
            field = value
            _hasAuthoritySelector = true
        }

    /**
     * This field has no separate flag: it is present exactly when non-null, so assigning null is
     * the same as clearing it.
     */
    override var thirdPartyPrincipal: Struct? = null

    private var _hasServiceAccountKeyName = false
    override var serviceAccountKeyName: String = ""
        get() = if (_hasServiceAccountKeyName) field else ""
        set(value) {
            field = value
            _hasServiceAccountKeyName = true
        }

    /**
     * The list object is never replaced, being a val; whole-list updates clear it and add the new
     * elements, so references callers hold keep seeing its current contents.
     */
    override val serviceAccountDelegationInfo: MutableList<ServiceAccountDelegationInfo> =
        ArrayList<ServiceAccountDelegationInfo>()
    private var _hasPrincipalSubject = false
    override var principalSubject: String = ""
        get() = if (_hasPrincipalSubject) field else ""
        set(value) {
            field = value
            _hasPrincipalSubject = true
        }

    override fun hasPrincipalEmail(): Boolean {
        return _hasPrincipalEmail
    }

    /**
     * Returns null only when the field is absent; a field explicitly set to "" returns "" here,
     * which lets callers tell unset from set-to-empty.
     */
    override fun clearPrincipalEmail(): String? {
        if (!hasPrincipalEmail()) {
            return null
        }
        val value = principalEmail
        // Assigning through the setter raises the flag again, so the flag reset on the next line
        // has to come after this line or the field would still read as present.
        principalEmail = ""
        _hasPrincipalEmail = false
        return value
    }

    override fun hasAuthoritySelector(): Boolean {
        return _hasAuthoritySelector
    }

    override fun clearAuthoritySelector(): String? {
        if (!hasAuthoritySelector()) {
            return null
        }
        val value = authoritySelector
        authoritySelector = ""
        _hasAuthoritySelector = false
        return value
    }

    override fun hasThirdPartyPrincipal(): Boolean {
        return thirdPartyPrincipal != null
    }

    override fun clearThirdPartyPrincipal(): Struct? {
        if (!hasThirdPartyPrincipal()) {
            return null
        }
        val value = thirdPartyPrincipal
        thirdPartyPrincipal = null
        return value
    }

    override fun hasServiceAccountKeyName(): Boolean {
        return _hasServiceAccountKeyName
    }

    override fun clearServiceAccountKeyName(): String? {
        if (!hasServiceAccountKeyName()) {
            return null
        }
        val value = serviceAccountKeyName
        serviceAccountKeyName = ""
        _hasServiceAccountKeyName = false
        return value
    }

    /**
     * A repeated field has no separate presence, so an empty list and an absent field are the same
     * thing.
     */
    override fun hasServiceAccountDelegationInfo(): Boolean {
        return this.serviceAccountDelegationInfo.isNotEmpty()
    }

    /**
     * The toList copy is taken before clearing, since returning the live list would hand back an
     * empty list; when nothing was set the result is an empty list, never null.
     */
    override fun clearServiceAccountDelegationInfo(): List<ServiceAccountDelegationInfo> {
        val value = this.serviceAccountDelegationInfo.toList()
        this.serviceAccountDelegationInfo.clear()
        return value
    }

    override fun hasPrincipalSubject(): Boolean {
        return _hasPrincipalSubject
    }

    override fun clearPrincipalSubject(): String? {
        if (!hasPrincipalSubject()) {
            return null
        }
        val value = principalSubject
        principalSubject = ""
        _hasPrincipalSubject = false
        return value
    }

    override fun support(): MessageSupport<AuthenticationInfo, MutableAuthenticationInfo> = AuthenticationInfo.Companion

    /**
     * Serializes other and parses the bytes into this instance, so merge rules follow readField:
     * singular fields present in other overwrite ours, absent ones keep our values, and delegation
     * entries are appended, e.g. 2 existing plus 1 from other gives 3. thirdPartyPrincipal is
     * replaced by a newly parsed Struct rather than merged.
     */
    override fun mergeWith(other: AuthenticationInfo?) {
        if (other == null) {
            return
        }
        val buffer = other.toProto()
        return readFrom(Reader(buffer.inputStream()), buffer.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthenticationInfo {
        // Cloning reuses the merge path on an empty instance, so the Struct and list elements in
        // the copy are freshly parsed objects, not shared references to this message's children.
        val target = AuthenticationInfoImpl()
        target.mergeWith(this)
        return target
    }

    /**
     * Each field's own clear method runs, so flags and the list are reset the same way as clearing
     * one field at a time.
     */
    override fun clear() {
        clearPrincipalEmail()
        clearAuthoritySelector()
        clearThirdPartyPrincipal()
        clearServiceAccountKeyName()
        clearServiceAccountDelegationInfo()
        clearPrincipalSubject()
    }

    /**
     * Both spellings of each field lead to the same clear call; the returned value is what that
     * clear method returns, e.g. null for an absent string field.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "service_account_key_name" -> {
                clearServiceAccountKeyName()
            }
            "authority_selector" -> {
                clearAuthoritySelector()
            }
            "principalEmail" -> {
                clearPrincipalEmail()
            }
            "principalSubject" -> {
                clearPrincipalSubject()
            }
            "serviceAccountKeyName" -> {
                clearServiceAccountKeyName()
            }
            "serviceAccountDelegationInfo" -> {
                clearServiceAccountDelegationInfo()
            }
            "service_account_delegation_info" -> {
                clearServiceAccountDelegationInfo()
            }
            "principal_email" -> {
                clearPrincipalEmail()
            }
            "thirdPartyPrincipal" -> {
                clearThirdPartyPrincipal()
            }
            "authoritySelector" -> {
                clearAuthoritySelector()
            }
            "third_party_principal" -> {
                clearThirdPartyPrincipal()
            }
            "principal_subject" -> {
                clearPrincipalSubject()
            }
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 3 and 7 and any number other than 1, 2, 4, 5, 6 and 8 fall through to the extension
     * handler.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 ->
                {
                    clearPrincipalEmail()
                }
            2 ->
                {
                    clearAuthoritySelector()
                }
            4 ->
                {
                    clearThirdPartyPrincipal()
                }
            5 ->
                {
                    clearServiceAccountKeyName()
                }
            6 ->
                {
                    clearServiceAccountDelegationInfo()
                }
            8 ->
                {
                    clearPrincipalSubject()
                }
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked because of erasure, so asking for the wrong type fails where the
     * caller uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "service_account_key_name" -> {
                serviceAccountKeyName
            }
            "authority_selector" -> {
                authoritySelector
            }
            "principalEmail" -> {
                principalEmail
            }
            "principalSubject" -> {
                principalSubject
            }
            "serviceAccountKeyName" -> {
                serviceAccountKeyName
            }
            "serviceAccountDelegationInfo" -> {
                // The live list is returned, so changes the caller makes to it change this
                // message.
                serviceAccountDelegationInfo
            }
            "service_account_delegation_info" -> {
                serviceAccountDelegationInfo
            }
            "principal_email" -> {
                principalEmail
            }
            "thirdPartyPrincipal" -> {
                thirdPartyPrincipal
            }
            "authoritySelector" -> {
                authoritySelector
            }
            "third_party_principal" -> {
                thirdPartyPrincipal
            }
            "principal_subject" -> {
                principalSubject
            }
            else -> getFieldInExtensions(fieldName)
        }
            as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 ->
                {
                    principalEmail
                }
            2 ->
                {
                    authoritySelector
                }
            4 ->
                {
                    thirdPartyPrincipal
                }
            5 ->
                {
                    serviceAccountKeyName
                }
            6 ->
                {
                    serviceAccountDelegationInfo
                }
            8 ->
                {
                    principalSubject
                }
            else -> getFieldInExtensions(fieldNumber)
        }
            as T
    }

    /**
     * Values are cast to each field's type, so a value of the wrong type fails the cast; for the
     * string fields a null also fails, while thirdPartyPrincipal accepts null and becomes absent.
     */
    override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "service_account_key_name" -> {
                serviceAccountKeyName = value as String
            }
            "authority_selector" -> {
                authoritySelector = value as String
            }
            "principalEmail" -> {
                principalEmail = value as String
            }
            "principalSubject" -> {
                principalSubject = value as String
            }
            "serviceAccountKeyName" -> {
                serviceAccountKeyName = value as String
            }
            "serviceAccountDelegationInfo", "service_account_delegation_info" -> {
                // The list cannot be reassigned, so the new contents replace the old by clearing
                // and then adding all elements.
                serviceAccountDelegationInfo.clear()
                serviceAccountDelegationInfo.addAll(value as Collection<ServiceAccountDelegationInfo>)
            }
            "principal_email" -> {
                principalEmail = value as String
            }
            "thirdPartyPrincipal" -> {
                thirdPartyPrincipal = value as Struct?
            }
            "authoritySelector" -> {
                authoritySelector = value as String
            }
            "third_party_principal" -> {
                thirdPartyPrincipal = value as Struct?
            }
            "principal_subject" -> {
                principalSubject = value as String
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Matches the name-based setter case for case, keyed by field number instead; unknown numbers
     * go to the extension handler.
     */
    override fun <T : Any?> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 ->
                {
                    principalEmail = value as String
                }
            2 ->
                {
                    authoritySelector = value as String
                }
            4 ->
                {
                    thirdPartyPrincipal = value as Struct?
                }
            5 ->
                {
                    serviceAccountKeyName = value as String
                }
            6 ->
                {
                    serviceAccountDelegationInfo.clear()
                    serviceAccountDelegationInfo.addAll(value as Collection<ServiceAccountDelegationInfo>)
                }
            8 ->
                {
                    principalSubject = value as String
                }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Presence for strings comes from the flags and for the list from non-emptiness, as in the
     * typed has methods.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "service_account_key_name" -> {
                hasServiceAccountKeyName()
            }
            "authority_selector" -> {
                hasAuthoritySelector()
            }
            "principalEmail" -> {
                hasPrincipalEmail()
            }
            "principalSubject" -> {
                hasPrincipalSubject()
            }
            "serviceAccountKeyName" -> {
                hasServiceAccountKeyName()
            }
            "serviceAccountDelegationInfo" -> {
                hasServiceAccountDelegationInfo()
            }
            "service_account_delegation_info" -> {
                hasServiceAccountDelegationInfo()
            }
            "principal_email" -> {
                hasPrincipalEmail()
            }
            "thirdPartyPrincipal" -> {
                hasThirdPartyPrincipal()
            }
            "authoritySelector" -> {
                hasAuthoritySelector()
            }
            "third_party_principal" -> {
                hasThirdPartyPrincipal()
            }
            "principal_subject" -> {
                hasPrincipalSubject()
            }
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 ->
                {
                    hasPrincipalEmail()
                }
            2 ->
                {
                    hasAuthoritySelector()
                }
            4 ->
                {
                    hasThirdPartyPrincipal()
                }
            5 ->
                {
                    hasServiceAccountKeyName()
                }
            6 ->
                {
                    hasServiceAccountDelegationInfo()
                }
            8 ->
                {
                    hasPrincipalSubject()
                }
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter results, so presence flags play no part: a string field set to "" equals one
     * never set, and a null thirdPartyPrincipal equals another null.
     */
    override fun equalsMessage(other: AuthenticationInfo): Boolean {
        if (this.principalEmail != other.principalEmail) {
            return false
        }
        if (this.authoritySelector != other.authoritySelector) {
            return false
        }
        if (this.thirdPartyPrincipal != other.thirdPartyPrincipal) {
            return false
        }
        if (this.serviceAccountKeyName != other.serviceAccountKeyName) {
            return false
        }
        if (!this.serviceAccountDelegationInfo.contentEquals(other.serviceAccountDelegationInfo)) {
            return false
        }
        if (this.principalSubject != other.principalSubject) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starting from the class hash keeps different message types apart. Each non-default field
        // mixes in its number (times 37) and then its value (times 31), and Int overflow wraps
        // silently. For example, with only principalEmail non-empty, result = (c * 37 + 1) * 31 +
        // principalEmail.hashCode(), where c is the class hash.
        var result = javaClass.hashCode()
        // Testing emptiness instead of the presence flag matches equalsMessage, which also ignores
        // presence, so two messages that compare equal hash equal.
        if (this.principalEmail.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + this.principalEmail.hashCode()
        }
        if (this.authoritySelector.isNotEmpty()) {
            result = result * 37 + 2
            result = result * 31 + this.authoritySelector.hashCode()
        }
        if (hasThirdPartyPrincipal()) {
            result = result * 37 + 4
            result = result * 31 + this.thirdPartyPrincipal!!.hashCode()
        }
        if (this.serviceAccountKeyName.isNotEmpty()) {
            result = result * 37 + 5
            result = result * 31 + this.serviceAccountKeyName.hashCode()
        }
        // Every element mixes in field number 6 and then its own hash, so list length and element
        // order change the result, and an empty list adds nothing.
        this.serviceAccountDelegationInfo.forEach { element ->
            result = result * 37 + 6
            result = result * 31 + element.hashCode()
        }
        if (this.principalSubject.isNotEmpty()) {
            result = result * 37 + 8
            result = result * 31 + this.principalSubject.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by three with wire type 2 (length-delimited) in
     * the low bits, e.g. field 1 gives 1 * 8 + 2 = 10 and field 8 gives 66. Unlike the hash, a
     * present field is written even when it holds "".
     */
    override fun writeFields(writer: Writer) {
        if (hasPrincipalEmail()) {
            writer.tag(10).string(principalEmail)
        }
        if (hasAuthoritySelector()) {
            writer.tag(18).string(authoritySelector)
        }
        if (hasThirdPartyPrincipal()) {
            writer.tag(34).message(thirdPartyPrincipal as Message<*, *>)
        }
        if (hasServiceAccountKeyName()) {
            writer.tag(42).string(serviceAccountKeyName)
        }
        // Repeated entries are written one per element, each under its own tag 50, rather than as
        // a single packed block.
        serviceAccountDelegationInfo.forEach {
            writer.tag(50).message(it as Message<*, *>)
        }
        if (hasPrincipalSubject()) {
            writer.tag(66).string(principalSubject)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                principalEmail = reader.string()
            }
            2 -> {
                authoritySelector = reader.string()
            }
            4 -> {
                // A new Struct is parsed from the same reader, so a second occurrence of field 4
                // replaces the first instead of merging into it.
                thirdPartyPrincipal = Struct.newMutable().apply { readFrom(reader) }
            }
            5 -> {
                serviceAccountKeyName = reader.string()
            }
            6 -> {
                // Each occurrence of field 6 appends one parsed entry, which is how mergeWith
                // accumulates delegation entries.
                serviceAccountDelegationInfo.add(
                    ServiceAccountDelegationInfo.newMutable().apply
                    {
                        readFrom(reader)
                    }
                )
            }
            8 -> {
                principalSubject = reader.string()
            }
            else -> {
                return false
            }
        }
        return true
    }
}
