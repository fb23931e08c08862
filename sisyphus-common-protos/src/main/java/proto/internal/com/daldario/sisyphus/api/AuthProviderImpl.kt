/*
 * Implements a mutable protobuf message with five optional string fields and a repeated list of
 * JwtLocation messages. Each string keeps a separate presence flag, so a field set to "" counts as
 * present and one never set does not. Every write goes through the property setters or the clear
 * methods, which keep those flags right and call invalidCache. Generic access by field name
 * (snake_case or camelCase) or by field number dispatches to the same accessors and falls back to
 * extension handling for unknown keys. Equality, hashing and serialization only look at strings
 * whose flag is set.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

@Suppress("RedundantVisibilityModifier", "unused")
public class AuthProviderImpl() :
    AbstractMutableMessage<AuthProvider, MutableAuthProvider>(AuthProvider),
    MutableAuthProvider {
  /**
   * Presence flag for id. The getter returns "" while this is false, whatever is stored in the
   * backing field.
   */
  private var _hasId: Boolean = false

  public override var id: String = ""
    get() = if (_hasId) field else ""
    set(`value`) {
      field = value
      _hasId = true
      invalidCache()
    }

  private var _hasIssuer: Boolean = false

  public override var issuer: String = ""
    get() = if (_hasIssuer) field else ""
    set(`value`) {
      field = value
      _hasIssuer = true
      invalidCache()
    }

  private var _hasJwksUri: Boolean = false

  public override var jwksUri: String = ""
    get() = if (_hasJwksUri) field else ""
    set(`value`) {
      field = value
      _hasJwksUri = true
      invalidCache()
    }

  private var _hasAudiences: Boolean = false

  public override var audiences: String = ""
    get() = if (_hasAudiences) field else ""
    set(`value`) {
      field = value
      _hasAudiences = true
      invalidCache()
    }

  private var _hasAuthorizationUrl: Boolean = false

  public override var authorizationUrl: String = ""
    get() = if (_hasAuthorizationUrl) field else ""
    set(`value`) {
      field = value
      _hasAuthorizationUrl = true
      invalidCache()
    }

  /**
   * Repeated field with no presence flag: it counts as present when it is non-empty. The list
   * object is only mutated in place and is never reassigned.
   */
  public override val jwtLocations: MutableList<JwtLocation> = mutableListOf()

  public override fun hasId(): Boolean = _hasId

  /**
   * Returns the previous value, or null when id was unset. This lets a caller tell "was never set"
   * apart from "was set to an empty string".
   */
  public override fun clearId(): String? {
    if (!_hasId) {
      return null
    }
    val value = id

    id = ""
    // Must come after the assignment above, because the setter turns the flag back on.
    _hasId = false
    invalidCache()
    return value
  }

  public override fun hasIssuer(): Boolean = _hasIssuer

  public override fun clearIssuer(): String? {
    if (!_hasIssuer) {
      return null
    }
    val value = issuer

    issuer = ""
    _hasIssuer = false
    invalidCache()
    return value
  }

  public override fun hasJwksUri(): Boolean = _hasJwksUri

  public override fun clearJwksUri(): String? {
    if (!_hasJwksUri) {
      return null
    }
    val value = jwksUri

    jwksUri = ""
    _hasJwksUri = false
    invalidCache()
    return value
  }

  public override fun hasAudiences(): Boolean = _hasAudiences

  public override fun clearAudiences(): String? {
    if (!_hasAudiences) {
      return null
    }
    val value = audiences

    audiences = ""
    _hasAudiences = false
    invalidCache()
    return value
  }

  public override fun hasAuthorizationUrl(): Boolean = _hasAuthorizationUrl

  public override fun clearAuthorizationUrl(): String? {
    if (!_hasAuthorizationUrl) {
      return null
    }
    val value = authorizationUrl

    authorizationUrl = ""
    _hasAuthorizationUrl = false
    invalidCache()
    return value
  }

  public override fun hasJwtLocations(): Boolean = jwtLocations.isNotEmpty()

  public override fun clearJwtLocations(): List<JwtLocation> {
    // Takes a snapshot before clearing, so the returned list keeps the old entries.
    val value = jwtLocations.toList()

    jwtLocations.clear()
    invalidCache()
    return value
  }

  /**
   * Set strings in other overwrite ours and unset ones leave ours untouched. Lists and unknown
   * fields are appended, not replaced. For example, if this has issuer "a" and other has only id
   * "x", the result has id "x" and issuer "a".
   */
  public override fun mergeWith(other: AuthProvider?): Unit {
    if (other == null) return
    if (other.hasId()) {
      id = other.id
    }
    if (other.hasIssuer()) {
      issuer = other.issuer
    }
    if (other.hasJwksUri()) {
      jwksUri = other.jwksUri
    }
    if (other.hasAudiences()) {
      audiences = other.audiences
    }
    if (other.hasAuthorizationUrl()) {
      authorizationUrl = other.authorizationUrl
    }
    jwtLocations += other.jwtLocations
    unknownFields() += other.unknownFields()
  }

  /**
   * Leaves this message unchanged, because the merge runs on a fresh copy.
   */
  public override fun unionOf(other: AuthProvider?): AuthProvider {
    val result = cloneMutable()
    other?.let {
      result.mergeWith(other)
    }
    return result
  }

  public override fun clone(): AuthProvider = cloneMutable()

  @InternalProtoApi
  public override fun cloneMutable(): MutableAuthProvider {
    // A copy is built by merging into an empty instance, so it goes through the same presence
    // rules as mergeWith.
    val copy = AuthProviderImpl()
    copy.mergeWith(this)
    return copy
  }

  /**
   * Clears every declared field, then extension fields and unknown fields, so the message ends up
   * with nothing marked present.
   */
  public override fun clear(): Unit {
    this.clearId()
    this.clearIssuer()
    this.clearJwksUri()
    this.clearAudiences()
    this.clearAuthorizationUrl()
    this.clearJwtLocations()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Both the proto snake_case name and the Kotlin camelCase name are accepted for multi-word
   * fields.
   */
  protected override fun clearFieldInCurrent(fieldName: String): Any? {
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
   * Numbers 1 to 6 are the same field numbers that readField and writeFields use.
   */
  public override fun clear(fieldNumber: Int): Any? {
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
   * The cast to T is unchecked, so a wrong T only fails where the caller uses the result.
   */
  protected override fun <T : Any> getFieldInCurrent(fieldName: String): T = when(fieldName) {
    "id" -> id

    "issuer" -> issuer

    "jwks_uri", "jwksUri" -> jwksUri

    "audiences" -> audiences

    "authorization_url", "authorizationUrl" -> authorizationUrl

    "jwt_locations", "jwtLocations" -> jwtLocations

    else -> getFieldInExtensions(fieldName)
  } as T

  public override fun <T : Any> get(fieldNumber: Int): T = when(fieldNumber) {
    1 -> id

    2 -> issuer

    3 -> jwksUri

    4 -> audiences

    5 -> authorizationUrl

    6 -> jwtLocations

    else -> getFieldInExtensions(fieldNumber)
  } as T

  /**
   * Returns references to properties of the AuthProvider interface, not of this implementation
   * class.
   */
  public override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
    "id" -> AuthProvider::id

    "issuer" -> AuthProvider::issuer

    "jwks_uri", "jwksUri" -> AuthProvider::jwksUri

    "audiences" -> AuthProvider::audiences

    "authorization_url", "authorizationUrl" -> AuthProvider::authorizationUrl

    "jwt_locations", "jwtLocations" -> AuthProvider::jwtLocations

    else -> getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
    1 -> AuthProvider::id

    2 -> AuthProvider::issuer

    3 -> AuthProvider::jwksUri

    4 -> AuthProvider::audiences

    5 -> AuthProvider::authorizationUrl

    6 -> AuthProvider::jwtLocations

    else -> getPropertyInExtensions(fieldNumber)
  }

  protected override fun <T : Any> setFieldInCurrent(fieldName: String, `value`: T) {
    when(fieldName) {
      "id" -> id = (value as String)

      "issuer" -> issuer = (value as String)

      "jwks_uri", "jwksUri" -> jwksUri = (value as String)

      "audiences" -> audiences = (value as String)

      "authorization_url", "authorizationUrl" -> authorizationUrl = (value as String)

      "jwt_locations", "jwtLocations" -> {
        // Replaces the whole list instead of appending to it, unlike mergeWith.
        jwtLocations.clear()
        jwtLocations += 		(value as List<JwtLocation>)
      }

      else -> setFieldInExtensions(fieldName, value)
    }
  }

  /**
   * A value of the wrong type throws ClassCastException from the String or List cast before any
   * field changes.
   */
  public override fun <T : Any> set(fieldNumber: Int, `value`: T) {
    when(fieldNumber) {
      1 -> id = (value as String)

      2 -> issuer = (value as String)

      3 -> jwksUri = (value as String)

      4 -> audiences = (value as String)

      5 -> authorizationUrl = (value as String)

      6 -> {
        jwtLocations.clear()
        jwtLocations += 			(value as List<JwtLocation>)
      }

      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
    "id" -> hasId()

    "issuer" -> hasIssuer()

    "jwks_uri", "jwksUri" -> hasJwksUri()

    "audiences" -> hasAudiences()

    "authorization_url", "authorizationUrl" -> hasAuthorizationUrl()

    "jwt_locations", "jwtLocations" -> hasJwtLocations()

    else -> hasFieldInExtensions(fieldName)
  }

  public override fun has(fieldNumber: Int): Boolean = when(fieldNumber) {
    1 -> hasId()

    2 -> hasIssuer()

    3 -> hasJwksUri()

    4 -> hasAudiences()

    5 -> hasAuthorizationUrl()

    6 -> hasJwtLocations()

    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before the values, so a field set to "" is not equal to an unset one.
   */
  protected override fun equals(other: AuthProvider): Boolean {
    if (hasId() != other.hasId()) return false
    if (hasId()) {
      if (id != other.id) return false
    }
    if (hasIssuer() != other.hasIssuer()) return false
    if (hasIssuer()) {
      if (issuer != other.issuer) return false
    }
    if (hasJwksUri() != other.hasJwksUri()) return false
    if (hasJwksUri()) {
      if (jwksUri != other.jwksUri) return false
    }
    if (hasAudiences() != other.hasAudiences()) return false
    if (hasAudiences()) {
      if (audiences != other.audiences) return false
    }
    if (hasAuthorizationUrl() != other.hasAuthorizationUrl()) return false
    if (hasAuthorizationUrl()) {
      if (authorizationUrl != other.authorizationUrl) return false
    }
    if (!jwtLocations.contentEquals(other.jwtLocations)) return false
    return true
  }

  /**
   * Starts from the class hash. For each present field it mixes in 37 times the hash plus the
   * field number, then 31 times the hash plus the value's hash. For example, with only id set to
   * "", the result is (c*37+1)*31+0. Each list element repeats the step with number 6. Int
   * overflow simply wraps around.
   */
  protected override fun computeHashCode(): Int {
    var hashCode = this.javaClass.hashCode()
    if (hasId()) {
      hashCode = hashCode * 37 + 1
      hashCode = hashCode * 31 + id.hashCode()
    }
    if (hasIssuer()) {
      hashCode = hashCode * 37 + 2
      hashCode = hashCode * 31 + issuer.hashCode()
    }
    if (hasJwksUri()) {
      hashCode = hashCode * 37 + 3
      hashCode = hashCode * 31 + jwksUri.hashCode()
    }
    if (hasAudiences()) {
      hashCode = hashCode * 37 + 4
      hashCode = hashCode * 31 + audiences.hashCode()
    }
    if (hasAuthorizationUrl()) {
      hashCode = hashCode * 37 + 5
      hashCode = hashCode * 31 + authorizationUrl.hashCode()
    }
    for (value in jwtLocations) {
      hashCode = hashCode * 37 + 6
      hashCode = hashCode * 31 + value.hashCode()
    }
    return hashCode
  }

  /**
   * Each tag is the field number shifted left by 3, OR'd with wire type 2 (length-delimited): 1
   * gives 10 and 6 gives 50. Strings that are set but empty are still written, because presence,
   * not content, decides what is written.
   */
  protected override fun writeFields(writer: Writer): Unit {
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
    for (jwtLocations in jwtLocations) {
      writer.tag(50).message(jwtLocations)
    }
  }

  /**
   * The wire type is not checked. A string field that appears more than once keeps the last value
   * read. Returning false for any other field number passes that field back to the caller.
   */
  @InternalProtoApi
  protected override fun readField(
    reader: Reader,
    field: Int,
    wire: Int,
  ): Boolean {
    when(field) {
      1 -> id = reader.string()

      2 -> issuer = reader.string()

      3 -> jwksUri = reader.string()

      4 -> audiences = reader.string()

      5 -> authorizationUrl = reader.string()

      6 -> {
        // Every occurrence of field 6 parses a new mutable JwtLocation from the reader and appends
        // it.
        jwtLocations += JwtLocation.newMutable().apply { readFrom(reader) }
      }

      else -> return false
    }
    return true
  }
}
