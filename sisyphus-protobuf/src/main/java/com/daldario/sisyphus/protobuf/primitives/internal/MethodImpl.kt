/*
 * Implements a mutable protobuf Method message that holds a name, request and response type URLs,
 * two streaming flags, a repeated list of Option messages and a Syntax enum. Each singular field
 * pairs a backing value with a private presence flag: setters raise the flag, getters return the
 * default while it is down, and the clear methods lower it again. Options have no flag, so a
 * non-empty list counts as set. Field access by name or number, equality, hashing and wire
 * encoding all read presence through the has methods. Merging and cloning reuse writeFields and
 * readField by serializing the source and parsing the bytes back in.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Method
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.Syntax

@InternalProtoApi
class MethodImpl :
    AbstractMutableMessage<Method, MutableMethod>(), MutableMethod {
  /**
   * Any assignment marks the field present, even assigning "", so an explicitly empty name is
   * distinguishable from an unset one in equality, hashing and encoding.
   */
  override var name: String = ""
    get() = if (hasName()) field else ""
    set(value) {
      field = value
      _hasName = true
    }

  override var requestTypeUrl: String = ""
    get() = if (hasRequestTypeUrl()) field else ""
    set(value) {
      field = value
      _hasRequestTypeUrl = true
    }

  override var requestStreaming: Boolean = false
    get() = if (hasRequestStreaming()) field else false
    set(value) {
      field = value
      _hasRequestStreaming = true
    }

  override var responseTypeUrl: String = ""
    get() = if (hasResponseTypeUrl()) field else ""
    set(value) {
      field = value
      _hasResponseTypeUrl = true
    }

  override var responseStreaming: Boolean = false
    get() = if (hasResponseStreaming()) field else false
    set(value) {
      field = value
      _hasResponseStreaming = true
    }

  /**
   * Repeated field with no presence flag; hasOptions is true exactly when the list is non-empty.
   */
  override val options: MutableList<Option> = mutableListOf()
  override var syntax: Syntax = Syntax()
    get() = if (hasSyntax()) field else Syntax()
    set(value) {
      field = value
      _hasSyntax = true
    }

  /**
   * Presence flags for the singular fields; only the setters raise them and only the clear methods
   * lower them.
   */
  private var _hasName: Boolean = false
  private var _hasRequestTypeUrl: Boolean = false
  private var _hasRequestStreaming: Boolean = false
  private var _hasResponseTypeUrl: Boolean = false
  private var _hasResponseStreaming: Boolean = false
  private var _hasSyntax: Boolean = false

  override fun hasName(): Boolean = _hasName
  /**
   * Returns the previous value, or null when the field was not set. The assignment to "" goes
   * through the setter, which raises the flag again, so the flag must be lowered after that
   * assignment, not before it.
   */
  override fun clearName() : String? {
    if (!_hasName) {
      return null
    }
    val value =name
    this.name = ""
    _hasName = false
    return value
  }

  override fun hasRequestTypeUrl(): Boolean = _hasRequestTypeUrl
  override fun clearRequestTypeUrl() : String? {
    if (!_hasRequestTypeUrl) {
      return null
    }
    val value =requestTypeUrl
    this.requestTypeUrl = ""
    _hasRequestTypeUrl = false
    return value
  }

  override fun hasRequestStreaming(): Boolean = _hasRequestStreaming
  override fun clearRequestStreaming() : Boolean? {
    if (!_hasRequestStreaming) {
      return null
    }
    val value =requestStreaming
    this.requestStreaming = false
    _hasRequestStreaming = false
    return value
  }

  override fun hasResponseTypeUrl(): Boolean = _hasResponseTypeUrl
  override fun clearResponseTypeUrl() : String? {
    if (!_hasResponseTypeUrl) {
      return null
    }
    val value =responseTypeUrl
    this.responseTypeUrl = ""
    _hasResponseTypeUrl = false
    return value
  }

  override fun hasResponseStreaming(): Boolean = _hasResponseStreaming
  override fun clearResponseStreaming() : Boolean? {
    if (!_hasResponseStreaming) {
      return null
    }
    val value =responseStreaming
    this.responseStreaming = false
    _hasResponseStreaming = false
    return value
  }

  override fun hasOptions(): Boolean = options.isNotEmpty()
  /**
   * Returns a copy taken before clearing, because clear empties the list itself; yields an empty
   * list rather than null when nothing was set.
   */
  override fun clearOptions() : List<Option> {
    val value = options.toList()
    options.clear()
    return value
  }

  override fun hasSyntax(): Boolean = _hasSyntax
  override fun clearSyntax() : Syntax? {
    if (!_hasSyntax) {
      return null
    }
    val value =syntax
    // Same order as in clearName: resetting through the setter raises the flag, so it is lowered
    // afterwards.
    this.syntax = Syntax()
    _hasSyntax = false
    return value
  }

  override fun support(): MessageSupport<Method, MutableMethod> = Method

  /**
   * Serializes other and parses those bytes into this message. Set singular fields overwrite local
   * values, and options are appended: with local options [a] and other's [b], the result is [a,
   * b]. A null argument leaves this message unchanged.
   */
  override fun mergeWith(other: Method?) {
    other ?: return
    val data = other.toProto()
    readFrom(Reader(data.inputStream()), data.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableMethod = MethodImpl().apply {
    this.mergeWith(this@MethodImpl)
  }

  override fun clear() {
    clearName()
    clearRequestTypeUrl()
    clearRequestStreaming()
    clearResponseTypeUrl()
    clearResponseStreaming()
    clearOptions()
    clearSyntax()
  }

  // Accepts both the camelCase and the snake_case field names.
  override fun clearFieldInCurrent(fieldName: String): Any? {
    // Unknown names fall through to the extension lookup; "options" and "syntax" are each accepted
    // only in that one spelling.
    return when (fieldName) {
      "name" -> clearName()
      "requestTypeUrl", "request_type_url" -> clearRequestTypeUrl()
      "requestStreaming", "request_streaming" -> clearRequestStreaming()
      "responseTypeUrl", "response_type_url" -> clearResponseTypeUrl()
      "responseStreaming", "response_streaming" -> clearResponseStreaming()
      "options" -> clearOptions()
      "syntax" -> clearSyntax()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * The numbers are the protobuf field numbers also used by writeFields and readField.
   */
  override fun clearFieldInCurrent(fieldNumber: Int) : Any? {
    return when (fieldNumber) {
      1 -> clearName()
      2 -> clearRequestTypeUrl()
      3 -> clearRequestStreaming()
      4 -> clearResponseTypeUrl()
      5 -> clearResponseStreaming()
      6 -> clearOptions()
      7 -> clearSyntax()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    val value = when (fieldName) {
      "name" -> name
      "requestTypeUrl", "request_type_url" -> requestTypeUrl
      "requestStreaming", "request_streaming" -> requestStreaming
      "responseTypeUrl", "response_type_url" -> responseTypeUrl
      "responseStreaming", "response_streaming" -> responseStreaming
      "options" -> options
      "syntax" -> syntax
      else -> return getFieldInExtensions(fieldName)
    }
    // T is erased, so this cast is unchecked; a mismatch only surfaces as a ClassCastException
    // where the caller uses the result.
    return value as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int) : T {
    val value = when (fieldNumber) {
      1 -> name
      2 -> requestTypeUrl
      3 -> requestStreaming
      4 -> responseTypeUrl
      5 -> responseStreaming
      6 -> options
      7 -> syntax
      else -> getFieldInExtensions(fieldNumber)
    }
    return value as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "name" -> this.name = value as String
      "requestTypeUrl", "request_type_url" -> this.requestTypeUrl = value as String
      "requestStreaming", "request_streaming" -> this.requestStreaming = value as Boolean
      "responseTypeUrl", "response_type_url" -> this.responseTypeUrl = value as String
      "responseStreaming", "response_streaming" -> this.responseStreaming = value as Boolean
      "options" -> {
        // Replaces the list contents instead of the list reference, since options is a val.
        this.options.clear()
        this.options.addAll(value as List<Option>)
      }
      "syntax" -> this.syntax = value as Syntax
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.name = value as String
      2 -> this.requestTypeUrl = value as String
      3 -> this.requestStreaming = value as Boolean
      4 -> this.responseTypeUrl = value as String
      5 -> this.responseStreaming = value as Boolean
      6 -> {
        this.options.clear()
        this.options.addAll(value as List<Option>)
      }
      7 -> this.syntax = value as Syntax
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "name" -> hasName()
      "requestTypeUrl", "request_type_url" -> hasRequestTypeUrl()
      "requestStreaming", "request_streaming" -> hasRequestStreaming()
      "responseTypeUrl", "response_type_url" -> hasResponseTypeUrl()
      "responseStreaming", "response_streaming" -> hasResponseStreaming()
      "options" -> hasOptions()
      "syntax" -> hasSyntax()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasName()
      2 -> hasRequestTypeUrl()
      3 -> hasRequestStreaming()
      4 -> hasResponseTypeUrl()
      5 -> hasResponseStreaming()
      6 -> hasOptions()
      7 -> hasSyntax()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Presence is compared before values, so an unset name and a name explicitly set to "" are
   * unequal. Options are compared element by element, so order matters.
   */
  override fun equalsMessage(other: Method): Boolean {
    if (hasName() != other.hasName()) return false
    if (hasName() && name != other.name) return false
    if (hasRequestTypeUrl() != other.hasRequestTypeUrl()) return false
    if (hasRequestTypeUrl() && requestTypeUrl != other.requestTypeUrl) return false
    if (hasRequestStreaming() != other.hasRequestStreaming()) return false
    if (hasRequestStreaming() && requestStreaming != other.requestStreaming) return false
    if (hasResponseTypeUrl() != other.hasResponseTypeUrl()) return false
    if (hasResponseTypeUrl() && responseTypeUrl != other.responseTypeUrl) return false
    if (hasResponseStreaming() != other.hasResponseStreaming()) return false
    if (hasResponseStreaming() && responseStreaming != other.responseStreaming) return false
    if (!options.contentEquals(other.options)) return false
    if (hasSyntax() != other.hasSyntax()) return false
    if (hasSyntax() && syntax != other.syntax) return false
    return true
  }

  override fun computeHashCode(): Int {
    // Starts from the class hash, then mixes in the field number before each set value, so equal
    // values in different fields give different hashes. Unset fields are skipped, matching
    // equalsMessage.
    var result = this::class.java.hashCode()
    if (hasName()) {
      result = 37 * result + 1
      result = 31 * result + name.hashCode()
    }
    if (hasRequestTypeUrl()) {
      result = 37 * result + 2
      result = 31 * result + requestTypeUrl.hashCode()
    }
    if (hasRequestStreaming()) {
      result = 37 * result + 3
      result = 31 * result + requestStreaming.hashCode()
    }
    if (hasResponseTypeUrl()) {
      result = 37 * result + 4
      result = 31 * result + responseTypeUrl.hashCode()
    }
    if (hasResponseStreaming()) {
      result = 37 * result + 5
      result = 31 * result + responseStreaming.hashCode()
    }
    // Mixes in the field number and hash once per option, so list order and length both affect the
    // result.
    options.forEach { result = 37 * result + 6; result = 31 * result + it.hashCode() }
    if (hasSyntax()) {
      result = 37 * result + 7
      result = 31 * result + syntax.hashCode()
    }
    return result
  }

  /**
   * Each tag is (fieldNumber shl 3) or wireType. For example, name is 1 shl 3 or 2 = 10
   * (length-delimited), requestStreaming is 3 shl 3 or 0 = 24 (varint), and syntax is 7 shl 3 or 0
   * = 56. Unset fields are omitted.
   */
  override fun writeFields(writer: Writer) {
    if (hasName()) {
      writer.tag(10).string(name)
    }
    if (hasRequestTypeUrl()) {
      writer.tag(18).string(requestTypeUrl)
    }
    if (hasRequestStreaming()) {
      writer.tag(24).bool(requestStreaming)
    }
    if (hasResponseTypeUrl()) {
      writer.tag(34).string(responseTypeUrl)
    }
    if (hasResponseStreaming()) {
      writer.tag(40).bool(responseStreaming)
    }
    // Writes one length-delimited record with tag 50 per option, in list order.
    options.forEach { writer.tag(50).message(it) }
    if (hasSyntax()) {
      writer.tag(56).enum(syntax)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        this.name = reader.string()
      }
      2 -> {
        this.requestTypeUrl = reader.string()
      }
      3 -> {
        this.requestStreaming = reader.bool()
      }
      4 -> {
        this.responseTypeUrl = reader.string()
      }
      5 -> {
        this.responseStreaming = reader.bool()
      }
      6 -> {
        // Each occurrence parses one nested Option from the reader and appends it to the list.
        this.options.add(Option.newMutable().apply { readFrom(reader) })
      }
      7 -> {
        // Wraps the raw int32 enum number in a Syntax without range checks, and the assignment
        // marks the field present.
        this.syntax = Syntax(reader.int32())
      }
      else -> {
        return false
      }
    }
    return true
  }
}
