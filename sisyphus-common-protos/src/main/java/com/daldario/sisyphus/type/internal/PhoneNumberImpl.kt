/*
 * Mutable protobuf message for a phone number: one shared `kind` slot holds either an E.164 number
 * or a short code, and an optional extension string has its own presence flag. Fields can be
 * reached through typed properties, through lookups by name or number that fall back to extension
 * handlers, or through the wire format: `writeFields` writes fields 1–3 only when present, and
 * `readField` decodes them. `mergeWith` and `cloneMutable` both serialize the source with
 * `toProto` and read the bytes back into the target. The nested `ShortCodeImpl` follows the same
 * pattern for region code and number.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.PhoneNumber

@InternalProtoApi
class PhoneNumberImpl : AbstractMutableMessage<PhoneNumber, MutablePhoneNumber>(), MutablePhoneNumber {
  /**
   * Returns "" when `kind` is null or holds a short code; assigning a value replaces whatever
   * `kind` held, so setting it drops any short code.
   */
  override var e164Number: String
    get() {
      val kind = kind
      return if (kind is PhoneNumber.Kind.E164Number) {
        return kind.value ?: ""
      } else {
        ""
      }
    }
    set(value) {
      kind = PhoneNumber.Kind.E164Number(value)
    }

  override var shortCode: PhoneNumber.ShortCode?
    get() {
      val kind = kind
      return if (kind is PhoneNumber.Kind.ShortCode) {
        return kind.value
      } else {
        null
      }
    }
    set(value) {
      // Assigning null clears `kind` even when it holds an E.164 number, not only when it holds a
      // short code.
      kind = if (value == null) null else PhoneNumber.Kind.ShortCode(value)
    }

  /**
   * The setter marks the field present even for "", so an explicit empty extension is still
   * written to the wire and reported by `hasExtension`.
   */
  override var extension: String = ""
    get() = if (_hasExtension) field else ""
    set(value) {
      _hasExtension = true
      field = value
    }

  /**
   * The single slot shared by `e164Number` and `shortCode`, which keeps at most one of the two set
   * at a time.
   */
  override var kind: PhoneNumber.Kind<*>? = null
    get() = field
    set(value) {
      field = value
    }

  override fun hasE164Number() = kind is PhoneNumber.Kind.E164Number

  /**
   * Returns the previous number, or null when `kind` holds another case; in that case `kind` is
   * left alone, so a short code is never cleared here.
   */
  override fun clearE164Number() = (kind as? PhoneNumber.Kind.E164Number)?.value?.also {
    kind = null
  }

  override fun hasShortCode() = kind is PhoneNumber.Kind.ShortCode

  override fun clearShortCode() = (kind as? PhoneNumber.Kind.ShortCode)?.value?.also {
    kind = null
  }

  /**
   * Presence flag for `extension`; only `clearExtension` resets it.
   */
  private var _hasExtension: Boolean = false

  override fun hasExtension() = _hasExtension

  /**
   * Returns the old value, or null when the extension was never set.
   */
  override fun clearExtension(): String? {
    if (!hasExtension()) return null
    return extension.also {
      // The setter sets the presence flag back to true, so the flag has to be reset after this
      // assignment, not before it.
      extension = ""
      _hasExtension = false
    }
  }

  override fun support(): MessageSupport<PhoneNumber, MutablePhoneNumber> = PhoneNumber.Companion

  /**
   * Fields present in `other` overwrite this message's values and fields absent there are kept; a
   * short code in `other` replaces this one outright because `readField` builds a fresh one.
   */
  override fun mergeWith(other: PhoneNumber?) {
    other ?: return
    val input = other.toProto()
    readFrom(Reader(input.inputStream()), input.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutablePhoneNumber = PhoneNumberImpl().also {
    it.mergeWith(this)
  }

  /**
   * Resets only the three declared fields; values held by the extension handlers are not cleared
   * here.
   */
  override fun clear() {
    clearE164Number()
    clearShortCode()
    clearExtension()
  }

  /**
   * Accepts both the camelCase and the snake_case form of each field name.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "shortCode", "short_code" -> clearShortCode()
      "extension" -> clearExtension()
      "e164Number", "e164_number" -> clearE164Number()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * The field numbers match the tags used in `writeFields` and `readField`.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearE164Number()
      2 -> clearShortCode()
      3 -> clearExtension()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Unset fields yield their defaults, "" for strings and null for the short code, rather than an
   * error.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T {
    @Suppress("UNCHECKED_CAST")
    return when (fieldName) {
      "shortCode", "short_code" -> shortCode as T
      "extension" -> extension as T
      "e164Number", "e164_number" -> e164Number as T
      else -> getFieldInExtensions<T>(fieldName)
    }
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    @Suppress("UNCHECKED_CAST")
    return when (fieldNumber) {
      1 -> e164Number as T
      2 -> shortCode as T
      3 -> extension as T
      else -> getFieldInExtensions<T>(fieldNumber)
    }
  }

  /**
   * Each cast runs at assignment time, so a value of the wrong type throws ClassCastException; a
   * null short code clears `kind`.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "shortCode", "short_code" -> shortCode = value as PhoneNumber.ShortCode?
      "extension" -> extension = value as String
      "e164Number", "e164_number" -> e164Number = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> e164Number = value as String
      2 -> shortCode = value as PhoneNumber.ShortCode?
      3 -> extension = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "shortCode", "short_code" -> hasShortCode()
    "extension" -> hasExtension()
    "e164Number", "e164_number" -> hasE164Number()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasE164Number()
    2 -> hasShortCode()
    3 -> hasExtension()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares getter values, so an unset extension counts as equal to one that was set to "".
   */
  override fun equalsMessage(other: PhoneNumber): Boolean {
    if (e164Number != other.e164Number) return false

    if (shortCode != other.shortCode) return false

    if (extension != other.extension) return false

    return true
  }

  /**
   * For each present field, the hash is multiplied by 37 and the field number is added, then it is
   * multiplied by 31 and the value's hash is added; absent fields leave it unchanged.
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()

    if (hasE164Number()) {
      result = result * 37 + 1
      result = result * 31 + e164Number.hashCode()
    }

    if (hasShortCode()) {
      result = result * 37 + 2
      result = result * 31 + shortCode!!.hashCode()
    }

    if (hasExtension()) {
      result = result * 37 + 3
      result = result * 31 + extension.hashCode()
    }

    return result
  }

  /**
   * Each tag is (field number << 3) | 2, the length-delimited wire type: 1 gives 0x0a, 2 gives
   * 0x12 and 3 gives 0x1a.
   */
  override fun writeFields(writer: Writer) {
    if (hasE164Number()) {
      writer.tag(0x0a).string(e164Number)
    }

    if (hasShortCode()) {
      writer.tag(0x12).message(shortCode!!)
    }

    if (hasExtension()) {
      writer.tag(0x1a).string(extension)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> e164Number = reader.string()
      // Decodes into a new mutable short code and then assigns it, which replaces any E.164 number
      // in `kind`.
      2 -> shortCode = PhoneNumber.ShortCode.newMutable().also {
        it.readFrom(reader)
      }
      3 -> extension = reader.string()
      else -> return false
    }

    return true
  }

  /**
   * Nested short-code message with region code as field 1 and number as field 2, each tracked by
   * its own presence flag.
   */
  @InternalProtoApi
  class ShortCodeImpl : AbstractMutableMessage<PhoneNumber.ShortCode, MutablePhoneNumber.MutableShortCode>(), MutablePhoneNumber.MutableShortCode {
    override var regionCode: String = ""
      get() = if (_hasRegionCode) field else ""
      set(value) {
        _hasRegionCode = true
        field = value
      }

    private var _hasRegionCode: Boolean = false

    override fun hasRegionCode() = _hasRegionCode

    override fun clearRegionCode(): String? {
      if (!hasRegionCode()) return null
      // The flag is reset after the assignment, because the setter would set it back to true.
      return regionCode.also {
        regionCode = ""
        _hasRegionCode = false
      }
    }

    override var number: String = ""
      get() = if (_hasNumber) field else ""
      set(value) {
        _hasNumber = true
        field = value
      }

    private var _hasNumber: Boolean = false

    override fun hasNumber() = _hasNumber

    override fun clearNumber(): String? {
      if (!hasNumber()) return null
      return number.also {
        number = ""
        _hasNumber = false
      }
    }

    override fun support(): MessageSupport<PhoneNumber.ShortCode, MutablePhoneNumber.MutableShortCode> = PhoneNumber.ShortCode.Companion

    override fun mergeWith(other: PhoneNumber.ShortCode?) {
      other ?: return
      val input = other.toProto()
      readFrom(Reader(input.inputStream()), input.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePhoneNumber.MutableShortCode = ShortCodeImpl().also {
      it.mergeWith(this)
    }

    override fun clear() {
      clearRegionCode()
      clearNumber()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
      return when (fieldName) {
        "regionCode", "region_code" -> clearRegionCode()
        "number" -> clearNumber()
        else -> clearFieldInExtensions(fieldName)
      }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
      return when (fieldNumber) {
        1 -> clearRegionCode()
        2 -> clearNumber()
        else -> clearFieldInExtensions(fieldNumber)
      }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
      @Suppress("UNCHECKED_CAST")
      return when (fieldName) {
        "regionCode", "region_code" -> regionCode as T
        "number" -> number as T
        else -> getFieldInExtensions<T>(fieldName)
      }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
      @Suppress("UNCHECKED_CAST")
      return when (fieldNumber) {
        1 -> regionCode as T
        2 -> number as T
        else -> getFieldInExtensions<T>(fieldNumber)
      }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
      when (fieldName) {
        "regionCode", "region_code" -> regionCode = value as String
        "number" -> number = value as String
        else -> setFieldInExtensions(fieldName, value)
      }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
      when (fieldNumber) {
        1 -> regionCode = value as String
        2 -> number = value as String
        else -> setFieldInExtensions(fieldNumber, value)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "regionCode", "region_code" -> hasRegionCode()
      "number" -> hasNumber()
      else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasRegionCode()
      2 -> hasNumber()
      else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares getter values, so an absent field equals one that was set to "".
     */
    override fun equalsMessage(other: PhoneNumber.ShortCode): Boolean {
      if (regionCode != other.regionCode) return false

      if (number != other.number) return false

      return true
    }

    override fun computeHashCode(): Int {
      var result = this.javaClass.hashCode()

      if (hasRegionCode()) {
        result = result * 37 + 1
        result = result * 31 + regionCode.hashCode()
      }

      if (hasNumber()) {
        result = result * 37 + 2
        result = result * 31 + number.hashCode()
      }

      return result
    }

    /**
     * Tags 0x0a and 0x12 are fields 1 and 2 with the length-delimited wire type.
     */
    override fun writeFields(writer: Writer) {
      if (hasRegionCode()) {
        writer.tag(0x0a).string(regionCode)
      }

      if (hasNumber()) {
        writer.tag(0x12).string(number)
      }
    }

    /**
     * Unknown field numbers return false so the caller can deal with them.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
      when (field) {
        1 -> regionCode = reader.string()
        2 -> number = reader.string()
        else -> return false
      }

      return true
    }
  }
}
