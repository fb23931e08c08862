/*
 * Holds an AuthProvider message as five string fields, each with its own presence flag, plus a
 * repeated list of JwtLocation entries. The by-name and by-number accessors route to the per-field
 * has/clear/get/set members, and anything unrecognised goes to the extension handlers. writeFields
 * emits only present fields and the list, and readField fills them back in. mergeWith and
 * cloneMutable reuse that same path by re-parsing the other message's encoded bytes. Getters
 * return "" while a field is unset, so equality and hashing treat an unset field the same as one
 * set to "".
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class AuthProviderImpl : AbstractMutableMessage<AuthProvider, MutableAuthProvider>(),
    MutableAuthProvider {
    /**
     * Presence is tracked apart from the value: setting "" still marks the field present, so
     * writeFields will emit an empty string for it.
     */
    private var _hasId = false
    private var _id = ""

    /**
     * The getter reports "" whenever the flag is false, whatever _id holds.
     */
    override var id: String
        get() = if (_hasId) _id else ""
        set(value) {
            _id = value
            _hasId = true
        }

    private var _hasIssuer = false
    private var _issuer = ""

    override var issuer: String
        get() = if (_hasIssuer) _issuer else ""
        set(value) {
            _issuer = value
            _hasIssuer = true
        }

    private var _hasJwksUri = false
    private var _jwksUri = ""

    override var jwksUri: String
        get() = if (_hasJwksUri) _jwksUri else ""
        set(value) {
            _jwksUri = value
            _hasJwksUri = true
        }

    private var _hasAudiences = false
    private var _audiences = ""

    override var audiences: String
        get() = if (_hasAudiences) _audiences else ""
        set(value) {
            _audiences = value
            _hasAudiences = true
        }

    private var _hasAuthorizationUrl = false
    private var _authorizationUrl = ""

    override var authorizationUrl: String
        get() = if (_hasAuthorizationUrl) _authorizationUrl else ""
        set(value) {
            _authorizationUrl = value
            _hasAuthorizationUrl = true
        }

    private val _jwtLocations = mutableListOf<JwtLocation>()

    override val jwtLocations: MutableList<JwtLocation>
        get() = _jwtLocations

    override fun support(): MessageSupport<AuthProvider, MutableAuthProvider> {
        return AuthProvider.Companion
    }

    override fun hasId(): Boolean {
        return _hasId
    }

    /**
     * Returns the previous value, or null if the field was never set.
     */
    override fun clearId(): String? {
        if (!hasId()) return null

        val value = id
        id = ""
        // Assigning through the setter marks the field present again, so the flag has to be reset
        // after it; swapping these two lines would leave hasId() true.
        _hasId = false
        return value
    }

    override fun hasIssuer(): Boolean {
        return _hasIssuer
    }

    override fun clearIssuer(): String? {
        if (!hasIssuer()) return null

        val value = issuer
        issuer = ""
        _hasIssuer = false
        return value
    }

    override fun hasJwksUri(): Boolean {
        return _hasJwksUri
    }

    override fun clearJwksUri(): String? {
        if (!hasJwksUri()) return null

        val value = jwksUri
        jwksUri = ""
        _hasJwksUri = false
        return value
    }

    override fun hasAudiences(): Boolean {
        return _hasAudiences
    }

    override fun clearAudiences(): String? {
        if (!hasAudiences()) return null

        val value = audiences
        audiences = ""
        _hasAudiences = false
        return value
    }

    override fun hasAuthorizationUrl(): Boolean {
        return _hasAuthorizationUrl
    }

    override fun clearAuthorizationUrl(): String? {
        if (!hasAuthorizationUrl()) return null

        val value = authorizationUrl
        authorizationUrl = ""
        _hasAuthorizationUrl = false
        return value
    }

    /**
     * An empty list counts as absent, so there is no separate presence flag for the list.
     */
    override fun hasJwtLocations(): Boolean {
        return jwtLocations.isNotEmpty()
    }

    /**
     * The copy is taken before clearing because jwtLocations is the very list being emptied. The
     * result is never null and is empty when nothing was stored.
     */
    override fun clearJwtLocations(): MutableList<JwtLocation> {
        val value = jwtLocations.toMutableList()
        jwtLocations.clear()
        return value
    }

    /**
     * Serialises other and parses those bytes into this message. Scalars present in other
     * overwrite ours, but jwt_locations entries are appended, so merging the same message twice
     * duplicates list elements. A null other leaves this message unchanged.
     */
    override fun mergeWith(other: AuthProvider?) {
        other ?: return
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthProvider {
        // The copy is built by a full encode and decode round trip into a fresh instance.
        return AuthProviderImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearId()
        clearIssuer()
        clearJwksUri()
        clearAudiences()
        clearAuthorizationUrl()
        clearJwtLocations()
    }

    /**
     * Both the proto snake_case name and the Kotlin camelCase name are accepted.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "id" -> clearId()
            "issuer" -> clearIssuer()
            "jwks_uri", "jwksUri" -> clearJwksUri()
            "audiences" -> clearAudiences()
            "authorization_url", "authorizationUrl" -> clearAuthorizationUrl()
            "jwt_locations", "jwtLocations" -> clearJwtLocations()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers match the field numbers encoded in the tags in writeFields and handled by
     * readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearId()
            2 -> clearIssuer()
            3 -> clearJwksUri()
            4 -> clearAudiences()
            5 -> clearAuthorizationUrl()
            6 -> clearJwtLocations()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a mismatched T surfaces as a ClassCastException where the
     * caller uses the result, not here.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "id" -> id
            "issuer" -> issuer
            "jwks_uri", "jwksUri" -> jwksUri
            "audiences" -> audiences
            "authorization_url", "authorizationUrl" -> authorizationUrl
            "jwt_locations", "jwtLocations" -> jwtLocations
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> id
            2 -> issuer
            3 -> jwksUri
            4 -> audiences
            5 -> authorizationUrl
            6 -> jwtLocations
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Scalars require a String value, otherwise the cast throws. The list case needs a
     * Collection<JwtLocation>.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "id" -> id = value as String
            "issuer" -> issuer = value as String
            "jwks_uri", "jwksUri" -> jwksUri = value as String
            "audiences" -> audiences = value as String
            "authorization_url", "authorizationUrl" -> authorizationUrl = value as String
            "jwt_locations", "jwtLocations" -> {
                // The contents are replaced rather than the list itself, because jwtLocations
                // exposes a single fixed backing list.
                jwtLocations.clear()
                jwtLocations.addAll(value as Collection<JwtLocation>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> id = value as String
            2 -> issuer = value as String
            3 -> jwksUri = value as String
            4 -> audiences = value as String
            5 -> authorizationUrl = value as String
            6 -> {
                jwtLocations.clear()
                jwtLocations.addAll(value as Collection<JwtLocation>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "id" -> hasId()
            "issuer" -> hasIssuer()
            "jwks_uri", "jwksUri" -> hasJwksUri()
            "audiences" -> hasAudiences()
            "authorization_url", "authorizationUrl" -> hasAuthorizationUrl()
            "jwt_locations", "jwtLocations" -> hasJwtLocations()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasId()
            2 -> hasIssuer()
            3 -> hasJwksUri()
            4 -> hasAudiences()
            5 -> hasAuthorizationUrl()
            6 -> hasJwtLocations()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Comparison goes through the getters, so a field that is unset and one set to "" compare
     * equal. The lists must match element by element.
     */
    override fun equalsMessage(other: AuthProvider): Boolean {
        if (id != other.id) return false
        if (issuer != other.issuer) return false
        if (jwksUri != other.jwksUri) return false
        if (audiences != other.audiences) return false
        if (authorizationUrl != other.authorizationUrl) return false
        if (!jwtLocations.contentEquals(other.jwtLocations)) return false
        return true
    }

    /**
     * Mixes in the field number before each non-empty value. Every list element adds its own pair,
     * so element order changes the result.
     */
    override fun computeHashCode(): Int {
        // Worked example with only issuer = "a" set: r = javaClass.hashCode(), then r = r*37 + 2,
        // then r = r*31 + 97. Int overflow simply wraps around.
        var result = javaClass.hashCode()
        // Skipping empty values keeps the hash consistent with equalsMessage, which treats "" and
        // unset alike.
        if (id.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + id.hashCode()
        }
        if (issuer.isNotEmpty()) {
            result = result * 37 + 2
            result = result * 31 + issuer.hashCode()
        }
        if (jwksUri.isNotEmpty()) {
            result = result * 37 + 3
            result = result * 31 + jwksUri.hashCode()
        }
        if (audiences.isNotEmpty()) {
            result = result * 37 + 4
            result = result * 31 + audiences.hashCode()
        }
        if (authorizationUrl.isNotEmpty()) {
            result = result * 37 + 5
            result = result * 31 + authorizationUrl.hashCode()
        }
        for (item in jwtLocations) {
            result = result * 37 + 6
            result = result * 31 + item.hashCode()
        }
        return result
    }

    /**
     * Each tag is (fieldNumber shl 3) or 2, the length-delimited wire type, giving 1→10, 2→18,
     * 3→26, 4→34, 5→42 and 6→50. Every list element is written as its own tag followed by its
     * message.
     */
    override fun writeFields(writer: Writer) {
        if (hasId()) {
            writer.tag(10).string(id)
        }
        if (hasIssuer()) {
            writer.tag(18).string(issuer)
        }
        if (hasJwksUri()) {
            writer.tag(26).string(jwksUri)
        }
        if (hasAudiences()) {
            writer.tag(34).string(audiences)
        }
        if (hasAuthorizationUrl()) {
            writer.tag(42).string(authorizationUrl)
        }
        for (item in jwtLocations) {
            writer.tag(50).message(item)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> id = reader.string()
            2 -> issuer = reader.string()
            3 -> jwksUri = reader.string()
            4 -> audiences = reader.string()
            5 -> authorizationUrl = reader.string()
            // Every occurrence appends a new element, so entries accumulate in the order they are
            // read.
            6 -> jwtLocations += JwtLocation.Companion.newMutable().also { it.readFrom(reader) }
            else -> return false
        }

        return true
    }
}
