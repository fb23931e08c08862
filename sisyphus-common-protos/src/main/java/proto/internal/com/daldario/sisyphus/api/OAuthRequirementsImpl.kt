/*
 * Holds one optional string field, canonicalScopes (field 1), as an editable message that tracks
 * whether the field is set. Every access path reaches the same backing field: the property, the
 * field name in camel or snake case, the field number and the reflection property. Any other name
 * or number falls through to the extension helpers. mergeWith is the core copy step, and both
 * cloneMutable and unionOf build on it. Every change calls invalidCache, and writeFields and
 * readField move the field to and from the wire format.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class OAuthRequirementsImpl : AbstractMutableMessage<OAuthRequirements, MutableOAuthRequirements>(OAuthRequirements), MutableOAuthRequirements {
  /**
   * Reads as an empty string while unset. Assigning any value, even an empty one, marks the field
   * present.
   */
  override var canonicalScopes: String
    get() = if (hasCanonicalScopes()) _canonicalScopes else ""
    set(value) {
      _canonicalScopes = value
      _hasCanonicalScopes = true
      invalidCache()
    }

  /**
   * The presence flag is kept apart from the value, so an explicitly set empty string still counts
   * as set.
   */
  private var _hasCanonicalScopes: Boolean = false

  private var _canonicalScopes: String = ""

  override fun hasCanonicalScopes(): Boolean = _hasCanonicalScopes

  /**
   * Returns null and changes nothing when the field is unset. Otherwise it returns the old value,
   * for example "a b" after canonicalScopes was set to "a b".
   */
  override fun clearCanonicalScopes(): String? {
    if(!hasCanonicalScopes()) return null
    val value = canonicalScopes
    // The setter turns the presence flag back on, so the flag must be reset after this assignment,
    // not before it.
    canonicalScopes = ""
    _hasCanonicalScopes = false
    invalidCache()
    return value
  }

  /**
   * A null other is ignored. Only fields that are present in other get copied, so an unset field
   * never wipes a value held here.
   */
  override fun mergeWith(other: OAuthRequirements?) {
    if(other == null) return
    if(other.hasCanonicalScopes()) canonicalScopes = other.canonicalScopes
    // Unknown fields from other are added to this message's own unknown fields rather than
    // replacing them.
    unknownFields += other.unknownFields
  }

    /**
     * Merges into a clone, so this message stays unchanged. Where both messages set
     * canonicalScopes, the value from other wins.
     */
    override fun unionOf(other: OAuthRequirements?): OAuthRequirements {
        return cloneMutable().apply {
            if (other != null) mergeWith(other)
        }
    }
  override fun clone(): OAuthRequirements = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableOAuthRequirements {
        val result = OAuthRequirementsImpl()
        result.mergeWith(this)
        return result
    }

  override fun clear() {
    clearCanonicalScopes()
    clearAllFieldInExtensions()
    unknownFields.clear()
    invalidCache()
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "canonicalScopes", "canonical_scopes" -> canonicalScopes
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> canonicalScopes
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "canonicalScopes", "canonical_scopes" -> canonicalScopes = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      // A value that is not a String throws ClassCastException here, before anything is stored.
      1 -> canonicalScopes = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "canonicalScopes", "canonical_scopes" -> hasCanonicalScopes()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasCanonicalScopes()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "canonicalScopes", "canonical_scopes" -> clearCanonicalScopes()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clear(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearCanonicalScopes()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
      "canonicalScopes", "canonical_scopes" -> OAuthRequirements::canonicalScopes
      else -> getPropertyInExtensions(fieldName)
    }
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
      1 -> OAuthRequirements::canonicalScopes
      else -> getPropertyInExtensions(fieldNumber)
    }
  }

  /**
   * Compares only the presence and value of canonicalScopes, and unknown fields play no part. Two
   * unset messages are equal.
   */
  override fun equals(other: OAuthRequirements): Boolean {
    if (hasCanonicalScopes() != other.hasCanonicalScopes()) return false
    if (hasCanonicalScopes() && canonicalScopes != other.canonicalScopes) return false
    return true
  }

  override fun computeHashCode(): Int {
    // An unset field adds nothing, so all unset instances share the class hash, which matches
    // equals. A set field mixes in its number 1 first and then its value.
    var result = this::class.java.hashCode()
    if (hasCanonicalScopes()) {
      result = result * 37 + (1)
      result = result * 31 + canonicalScopes.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasCanonicalScopes()) {
      // Tag 10 is field 1 shifted left by three bits, combined with wire type 2
      // (length-delimited). An unset field writes nothing.
      writer.tag(10).string(canonicalScopes)
    }
  }

  @InternalProtoApi
  @Suppress("DuplicatedCode")
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // The wire type is not checked. The value is read as a string and goes through the setter,
        // so the field is marked present.
        canonicalScopes = reader.string()
        return true
      }
      else -> {
        // Returning false reports that this field was not consumed here.
        return false
      }
    }
  }
}
