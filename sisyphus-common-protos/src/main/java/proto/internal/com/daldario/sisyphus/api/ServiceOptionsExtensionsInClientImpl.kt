/*
 * Implements a mutable protobuf message with two optional string fields, numbers 1049 and 1050,
 * each paired with a presence flag so that an explicitly set empty string differs from an absent
 * field. Every setter marks its field present and calls invalidCache; the clear methods return the
 * old value, or null when the field was absent. Accessors by name and by number handle these two
 * fields here and pass any other key to the extension handlers. Serialization writes only present
 * fields, and parsing assigns through the setters, so any field that is read counts as present.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceOptionsExtensionsInClient
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class ServiceOptionsExtensionsInClientImpl :
  AbstractMutableMessage<ServiceOptionsExtensionsInClient, MutableServiceOptionsExtensionsInClient>(
    ServiceOptionsExtensionsInClient
  ), MutableServiceOptionsExtensionsInClient {

  /**
   * The getter returns "" whenever the presence flag is false, whatever the backing field holds.
   */
  override var defaultHost: String = ""
    get() = if (_hasDefaultHost) field else ""
    set(value) {
      field = value
      // Presence is set even when the value is "", so assigning "" still makes hasDefaultHost()
      // true.
      _hasDefaultHost = true
      invalidCache()
    }
  private var _hasDefaultHost: Boolean = false

  override var oauthScopes: String = ""
    get() = if (_hasOauthScopes) field else ""
    set(value) {
      field = value
      _hasOauthScopes = true
      invalidCache()
    }
  private var _hasOauthScopes: Boolean = false

  override fun hasDefaultHost() = _hasDefaultHost

  override fun clearDefaultHost(): String? {
    if (!_hasDefaultHost) {
      return null
    }

    val result = defaultHost
    // Assigning through the setter turns the flag back on, so the flag must be reset on the next
    // line, after this assignment.
    defaultHost = ""
    _hasDefaultHost = false
    invalidCache()
    return result
  }

  override fun hasOauthScopes() = _hasOauthScopes

  override fun clearOauthScopes(): String? {
    if (!_hasOauthScopes) {
      return null
    }

    val result = oauthScopes
    oauthScopes = ""
    _hasOauthScopes = false
    invalidCache()
    return result
  }

  /**
   * Only the fields present in other overwrite this one. For example, if this holds defaultHost
   * "a" and other holds only oauthScopes "b", the result holds both. A null argument changes
   * nothing.
   */
  override fun mergeWith(other: ServiceOptionsExtensionsInClient?) {
    if (other != null) {
      if (other.hasDefaultHost()) {
        defaultHost = other.defaultHost
      }
      if (other.hasOauthScopes()) {
        oauthScopes = other.oauthScopes
      }
      unknownFields() += other.unknownFields()
    }
  }

  /**
   * The receiver stays unchanged. With a null argument the result is a plain copy.
   */
  override fun unionOf(other: ServiceOptionsExtensionsInClient?): ServiceOptionsExtensionsInClient {
    val copy = cloneMutable()
    other?.let(copy::mergeWith)
    return copy
  }

  override fun clone(): ServiceOptionsExtensionsInClient = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableServiceOptionsExtensionsInClient {
    // The copy is built by merging into an empty instance, so it copies present fields and unknown
    // fields through the same path as mergeWith.
    val copy = ServiceOptionsExtensionsInClientImpl()
    copy.mergeWith(this)
    return copy
  }

  override fun clear() {
    clearDefaultHost()
    clearOauthScopes()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Both the snake_case and camelCase spellings map to the same field.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "default_host" -> clearDefaultHost()
      "defaultHost" -> clearDefaultHost()
      "oauth_scopes" -> clearOauthScopes()
      "oauthScopes" -> clearOauthScopes()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clear(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1049 -> clearDefaultHost()
      1050 -> clearOauthScopes()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  /**
   * The result is an unchecked cast to T, so a mismatched T fails only where the caller uses the
   * value. An absent field yields "".
   */
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "default_host" -> defaultHost
      "defaultHost" -> defaultHost
      "oauth_scopes" -> oauthScopes
      "oauthScopes" -> oauthScopes
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  override operator fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1049 -> defaultHost
      1050 -> oauthScopes
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
      "default_host" -> ServiceOptionsExtensionsInClient::defaultHost
      "defaultHost" -> ServiceOptionsExtensionsInClient::defaultHost
      "oauth_scopes" -> ServiceOptionsExtensionsInClient::oauthScopes
      "oauthScopes" -> ServiceOptionsExtensionsInClient::oauthScopes
      else -> getPropertyInExtensions(fieldName)
    }
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
      1049 -> ServiceOptionsExtensionsInClient::defaultHost
      1050 -> ServiceOptionsExtensionsInClient::oauthScopes
      else -> getPropertyInExtensions(fieldNumber)
    }
  }

  /**
   * A value that is not a String makes the cast throw before any state changes.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "default_host" -> defaultHost = value as String
      "defaultHost" -> defaultHost = value as String
      "oauth_scopes" -> oauthScopes = value as String
      "oauthScopes" -> oauthScopes = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override operator fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1049 -> defaultHost = value as String
      1050 -> oauthScopes = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "default_host" -> hasDefaultHost()
      "defaultHost" -> hasDefaultHost()
      "oauth_scopes" -> hasOauthScopes()
      "oauthScopes" -> hasOauthScopes()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1049 -> hasDefaultHost()
      1050 -> hasOauthScopes()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares presence first, then values, and only for these two fields. Unknown fields do not
   * take part.
   */
  override fun equals(other: ServiceOptionsExtensionsInClient): Boolean {
    if (hasDefaultHost() != other.hasDefaultHost()) {
      return false
    }
    if (hasDefaultHost() && defaultHost != other.defaultHost) {
      return false
    }
    if (hasOauthScopes() != other.hasOauthScopes()) {
      return false
    }
    if (hasOauthScopes() && oauthScopes != other.oauthScopes) {
      return false
    }
    return true
  }

  /**
   * A field adds its number and its value only when present, so an absent field and one set to ""
   * hash differently.
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasDefaultHost()) {
      result = result * 37 + 1049
      result = result * 31 + defaultHost.hashCode()
    }
    if (hasOauthScopes()) {
      result = result * 37 + 1050
      result = result * 31 + oauthScopes.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    // Tags are (fieldNumber shl 3) or 2: fields 1049 and 1050, length-delimited.
    if (hasDefaultHost()) {
      // 1049 * 8 + 2 = 8394 and 1050 * 8 + 2 = 8402.
      writer.tag(8394).string(defaultHost)
    }
    if (hasOauthScopes()) {
      writer.tag(8402).string(oauthScopes)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // The wire type is not checked. Returning false for any other number leaves that field for the
    // caller to handle.
    when (field) {
      1049 -> defaultHost = reader.string()
      1050 -> oauthScopes = reader.string()
      else -> return false
    }
    return true
  }
}
