/*
 * Holds a mutable authentication rule message and converts it to and from the protobuf wire
 * format. The message has a selector, optional OAuth requirements, an allow-without-credential
 * flag and a repeated list of auth requirements. Each singular field pairs a backing value with a
 * presence flag that its setter raises and its clear method lowers, and every mutation calls
 * invalidCache. Name- and number-keyed accessors route fields 1, 2, 5 and 7 to these properties
 * and pass anything else to the extension handlers. writeFields emits only present fields, and
 * readField fills them back one tag at a time.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

@Suppress("RemoveRedundantQualifierName")
class AuthenticationRuleImpl : AbstractMutableMessage<AuthenticationRule, MutableAuthenticationRule>(AuthenticationRule), MutableAuthenticationRule {
  /**
   * Presence flag for selector; while it is false the getter reports the empty default whatever
   * value is stored.
   */
  private var _hasSelector: Boolean = false

  override var selector: String = ""
    get() = if (_hasSelector) field else ""
    set(value) {
      field = value
      _hasSelector = true
      invalidCache()
    }

  private var _hasOauth: Boolean = false

  /**
   * Only a non-null assignment marks oauth present, and the getter yields null whenever the flag
   * is unset.
   */
  override var oauth: com.daldario.sisyphus.api.OAuthRequirements? = null
    get() = if (_hasOauth) field else null
    set(value) {
      field = value
      if (value != null) _hasOauth = true
      invalidCache()
    }

  private var _hasAllowWithoutCredential: Boolean = false

  /**
   * Reads return false until a value has been assigned, so an explicit false and an unset field
   * can be told apart only through hasAllowWithoutCredential.
   */
  @Suppress("RemoveRedundantQualifierName")
  override var allowWithoutCredential: Boolean = false
    get() = if (_hasAllowWithoutCredential) field!! else false
    set(value) {
      field = value!!
      _hasAllowWithoutCredential = true
      invalidCache()
    }

  /**
   * Repeated field with no presence flag: it counts as present exactly when non-empty, and its
   * contents are changed in place rather than the list being replaced.
   */
  override val requirements: MutableList<com.daldario.sisyphus.api.AuthRequirement> = mutableListOf<com.daldario.sisyphus.api.AuthRequirement>()

  override fun hasSelector(): Boolean = this._hasSelector

  /**
   * Returns the previous value, or null when unset. The assignment goes through the setter, which
   * raises the flag again, so the flag must be lowered after it.
   */
  override fun clearSelector(): String? {
    if (!_hasSelector) return null
    val value = selector
    selector = ""
    _hasSelector = false
    invalidCache()
    return value
  }

  override fun hasOauth(): Boolean = this._hasOauth

  /**
   * Same pattern as clearSelector; the flag is lowered explicitly because assigning null alone
   * leaves it as it was.
   */
  override fun clearOauth(): com.daldario.sisyphus.api.OAuthRequirements? {
    if (!_hasOauth) return null
    val value = oauth
    oauth = null
    _hasOauth = false
    invalidCache()
    return value
  }

  override fun hasAllowWithoutCredential(): Boolean = this._hasAllowWithoutCredential

  override fun clearAllowWithoutCredential(): Boolean? {
    if (!_hasAllowWithoutCredential) return null
    val value = allowWithoutCredential
    allowWithoutCredential = false
    _hasAllowWithoutCredential = false
    invalidCache()
    return value
  }

  override fun hasRequirements(): Boolean = this.requirements.isNotEmpty()

  /**
   * Returns a snapshot copy of the removed items, so clearing the live list does not empty the
   * returned one.
   */
  override fun clearRequirements(): List<com.daldario.sisyphus.api.AuthRequirement> {
    val value = this.requirements.toList()
    this.requirements.clear()
    invalidCache()
    return value
  }

  /**
   * Singular fields present in other overwrite this message's values, and absent ones leave them
   * untouched. Requirements are appended, so merging a rule with two entries into one with one
   * entry yields three. Unknown fields are combined, and a null other is ignored.
   */
  override fun mergeWith(other: com.daldario.sisyphus.api.AuthenticationRule?) {
    if (other == null) return
    if (other.hasSelector()) {
      selector = other.selector
    }
    if (other.hasOauth()) {
      oauth = other.oauth
    }
    if (other.hasAllowWithoutCredential()) {
      allowWithoutCredential = other.allowWithoutCredential
    }
    requirements.addAll(other.requirements)
    unknownFields() += other.unknownFields()
  }

  /**
   * Builds a fresh copy and merges other into it, leaving this instance unchanged.
   */
  override fun unionOf(other: com.daldario.sisyphus.api.AuthenticationRule?): com.daldario.sisyphus.api.AuthenticationRule = cloneMutable().apply {
    other?.let { this.mergeWith(other) }
  }

  override fun clone(): com.daldario.sisyphus.api.AuthenticationRule = cloneMutable()

  /**
   * Copies by merging this message into an empty instance, which reuses mergeWith's presence
   * checks.
   */
  @InternalProtoApi
  override fun cloneMutable(): MutableAuthenticationRule = AuthenticationRuleImpl().apply {
    this.mergeWith(this@AuthenticationRuleImpl)
  }

  /**
   * Resets every field, the extensions and the unknown fields; the old values returned by the
   * clear calls are discarded here.
   */
  override fun clear() {
    clearSelector()
    clearOauth()
    clearAllowWithoutCredential()
    clearRequirements()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Accepts both the camelCase and the snake_case spelling of allowWithoutCredential; unrecognised
   * names fall through to the extension lookup.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "requirements" -> clearRequirements()
    "allowWithoutCredential" -> clearAllowWithoutCredential()
    "allow_without_credential" -> clearAllowWithoutCredential()
    "oauth" -> clearOauth()
    "selector" -> clearSelector()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Uses the same numbers as readField and writeFields: 1 selector, 2 oauth, 5
   * allowWithoutCredential, 7 requirements.
   */
  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    7 -> clearRequirements()
    5 -> clearAllowWithoutCredential()
    2 -> clearOauth()
    1 -> clearSelector()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T? = when (fieldName) {
    "requirements" -> requirements as T?
    "allowWithoutCredential" -> allowWithoutCredential as T?
    "allow_without_credential" -> allowWithoutCredential as T?
    "oauth" -> oauth as T?
    "selector" -> selector as T?
    else -> getFieldInExtensions(fieldName) as T?
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T? = when (fieldNumber) {
    7 -> requirements as T?
    5 -> allowWithoutCredential as T?
    2 -> oauth as T?
    1 -> selector as T?
    else -> getFieldInExtensions(fieldNumber) as T?
  }

  override fun getProperty(fieldName: String): kotlin.reflect.KProperty<Any?>? = when (fieldName) {
    "requirements" -> com.daldario.sisyphus.api.AuthenticationRule::requirements
    "allowWithoutCredential" -> com.daldario.sisyphus.api.AuthenticationRule::allowWithoutCredential
    "allow_without_credential" -> com.daldario.sisyphus.api.AuthenticationRule::allowWithoutCredential
    "oauth" -> com.daldario.sisyphus.api.AuthenticationRule::oauth
    "selector" -> com.daldario.sisyphus.api.AuthenticationRule::selector
    else -> getPropertyInExtensions(fieldName)
  } as kotlin.reflect.KProperty<Any?>?

  override fun getProperty(fieldNumber: Int): kotlin.reflect.KProperty<Any?>? = when (fieldNumber) {
    7 -> com.daldario.sisyphus.api.AuthenticationRule::requirements
    5 -> com.daldario.sisyphus.api.AuthenticationRule::allowWithoutCredential
    2 -> com.daldario.sisyphus.api.AuthenticationRule::oauth
    1 -> com.daldario.sisyphus.api.AuthenticationRule::selector
    else -> getPropertyInExtensions(fieldNumber)
  } as kotlin.reflect.KProperty<Any?>?

  @Suppress("IMPLICIT_CAST_TO_ANY")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
    "requirements" -> requirements.apply {
      clear()
      addAll(value as List<com.daldario.sisyphus.api.AuthRequirement>) 
    }
    "allowWithoutCredential" -> allowWithoutCredential = value as Boolean
    "allow_without_credential" -> allowWithoutCredential = value as Boolean
    "oauth" -> oauth = value as com.daldario.sisyphus.api.OAuthRequirements?
    "selector" -> selector = value as String
    else -> setFieldInExtensions(fieldName, value)
  }

  /**
   * Setting field 7 replaces the list contents rather than the list object; a value of the wrong
   * type fails at the cast.
   */
  @Suppress("IMPLICIT_CAST_TO_ANY")
  override fun <T> set(fieldNumber: Int, value: T) = when (fieldNumber) {
    7 -> requirements.apply {
      clear()
      addAll(value as List<com.daldario.sisyphus.api.AuthRequirement>) 
    }
    5 -> allowWithoutCredential = value as Boolean
    2 -> oauth = value as com.daldario.sisyphus.api.OAuthRequirements?
    1 -> selector = value as String
    else -> setFieldInExtensions(fieldNumber, value)
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "requirements" -> hasRequirements()
    "allowWithoutCredential" -> hasAllowWithoutCredential()
    "allow_without_credential" -> hasAllowWithoutCredential()
    "oauth" -> hasOauth()
    "selector" -> hasSelector()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    7 -> hasRequirements()
    5 -> hasAllowWithoutCredential()
    2 -> hasOauth()
    1 -> hasSelector()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Two rules match only when each singular field has the same presence and, where present, the
   * same value, and the requirements match element by element in order.
   */
  override fun equals(other: com.daldario.sisyphus.api.AuthenticationRule): Boolean {
    if (hasSelector() != other.hasSelector()) return false
    if (hasSelector() && selector != other.selector) return false
    if (hasOauth() != other.hasOauth()) return false
    if (hasOauth() && oauth != other.oauth) return false
    if (hasAllowWithoutCredential() != other.hasAllowWithoutCredential()) return false
    if (hasAllowWithoutCredential() && allowWithoutCredential != other.allowWithoutCredential) return false
    if (!requirements.contentEquals(other.requirements)) return false
    return true
  }

  /**
   * Seeds with the class hash, then for each present field mixes in the field number via 37 and
   * the value via 31. For example, a lone selector gives (seed*37+1)*31+selector.hashCode(). Each
   * requirement repeats the step with 7, so both order and count change the result.
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    if (hasSelector()) {
      result = result * 37 + 1
      result = result * 31 + selector.hashCode()
    }
    if (hasOauth()) {
      result = result * 37 + 2
      result = result * 31 + (oauth?.hashCode() ?: 0)
    }
    if (hasAllowWithoutCredential()) {
      result = result * 37 + 5
      result = result * 31 + allowWithoutCredential.hashCode()
    }
    requirements.forEach {
      result = result * 37 + 7
      result = result * 31 + it.hashCode()
    }
    return result
  }

  /**
   * Each tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited, 18 is
   * field 2 length-delimited, 40 is field 5 varint, and 58 is field 7 length-delimited. Absent
   * fields are skipped, and each requirement is written as its own tagged message.
   */
  override fun writeFields(writer: Writer) {
    if (hasSelector()) {
      writer.tag(10).string(selector!!)
    }
    if (hasOauth()) {
      writer.tag(18).message(oauth)
    }
    if (hasAllowWithoutCredential()) {
      writer.tag(40).bool(allowWithoutCredential)
    }
    requirements.forEach {
      writer.tag(58).message(it)
    }
  }

  /**
   * Returns true when the field number is handled here and false otherwise, so the caller can
   * treat the field as unknown. A singular field that appears twice keeps the later value.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    return when (field) {
      1 -> {
        selector = reader.string() 
        true
      }
      2 -> {
        oauth = com.daldario.sisyphus.api.OAuthRequirements.newMutable().also { it.readFrom(reader) }
        true
      }
      5 -> {
        // Accepts both the plain and the packed encoding of the value.
        when {
          wire == WireType.VARINT.ordinal -> allowWithoutCredential = reader.bool() 
          wire == WireType.LENGTH_DELIMITED.ordinal -> {
            // The packed payload is length-prefixed. readBytes taken before the loop marks where
            // the payload starts, and the loop stops once length bytes have been consumed, keeping
            // the last bool read.
            val length = reader.int32()
            val endPosition = reader.readBytes
            while ((length > reader.readBytes - endPosition)) {
              allowWithoutCredential = reader.bool() 
            }
          }
          else -> throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }
        true
      }
      7 -> {
        // Each occurrence of field 7 appends one decoded requirement, so repeated entries
        // accumulate in wire order.
        requirements.add(com.daldario.sisyphus.api.AuthRequirement.newMutable().also { it.readFrom(reader) })
        true
      }
      else -> false
    }
  }
}
