/*
 * Holds a mutable google.rpc.LocalizedMessage with two string fields, locale (number 1) and
 * message (number 2). Each field has a presence flag, so an unset field reads as the empty string
 * yet is told apart from one explicitly set to it. Every setter and clear calls invalidCache after
 * changing state. The by-name and by-number accessors route the two known fields here and
 * everything else to the extension helpers. writeFields and readField map the two fields to and
 * from the wire.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.LocalizedMessage
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST", "RedundantSuppression", "UnusedImport", "Deprecation")
internal class LocalizedMessageImpl :
    AbstractMutableMessage<LocalizedMessage, MutableLocalizedMessage>(LocalizedMessage),
    MutableLocalizedMessage {
  /**
   * Assigning any value, even the empty string, marks the field present.
   */
  override var locale: String = ""
    get() = if (_hasLocale) field else ""
    set(value) {
      field = value
      _hasLocale = true
      invalidCache()
    }

  private var _hasLocale: Boolean = false

  override var message: String = ""
    get() = if (_hasMessage) field else ""
    set(value) {
      field = value
      _hasMessage = true
      invalidCache()
    }

  private var _hasMessage: Boolean = false

  override fun hasLocale(): Boolean = _hasLocale

  override fun clearLocale(): String? {
    if (!_hasLocale) return null
    // This read comes before clearing, while the getter still sees _hasLocale true, so last holds
    // the stored value.
    val last = locale
    locale = ""
    // This must follow the assignment above, because the setter turns the flag back on.
    _hasLocale = false
    invalidCache()
    return last
  }

  override fun hasMessage(): Boolean = _hasMessage

  override fun clearMessage(): String? {
    if (!_hasMessage) return null
    val last = message
    message = ""
    // This must follow the assignment for the same reason as in clearLocale.
    _hasMessage = false
    invalidCache()
    return last
  }

  /**
   * Only fields present in other overwrite this one, so merging a message with no locale keeps the
   * current locale. The unknown fields of other are added to this one's, and a null other changes
   * nothing.
   */
  override fun mergeWith(other: LocalizedMessage?) {
    if (other == null) return
    if (other.hasLocale()) {
      locale = other.locale
    }
    if (other.hasMessage()) {
      message = other.message
    }
    unknownFields() += other.unknownFields()
  }

  /**
   * This works on a copy and leaves the receiver unchanged; where both messages have a field,
   * other's value wins.
   */
  override fun unionOf(other: LocalizedMessage?): LocalizedMessage {
    val result = cloneMutable()
    result.mergeWith(other)
    return result
  }

  override fun clone(): LocalizedMessage = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableLocalizedMessage {
    // Copies by merging into a fresh instance, so presence flags and unknown fields carry over as
    // they are.
    val result = LocalizedMessageImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearLocale()
    clearMessage()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? =
      when (fieldName) {
        "locale" -> clearLocale()
        "message" -> clearMessage()
        else -> clearFieldInExtensions(fieldName)
      }

  override fun clear(fieldNumber: Int): Any? =
      when (fieldNumber) {
        // Numbers 1 and 2 are the protobuf field numbers of locale and message; any other number
        // goes to the extension lookup.
        1 -> clearLocale()
        2 -> clearMessage()
        else -> clearFieldInExtensions(fieldNumber)
      }

  override fun <T> getFieldInCurrent(fieldName: String): T =
      when (fieldName) {
        "locale" -> locale as T
        "message" -> message as T
        else -> getFieldInExtensions(fieldName)
      }

  /**
   * The cast is unchecked, so T must be String for numbers 1 and 2, or the caller fails where it
   * uses the value.
   */
  override fun <T> get(fieldNumber: Int): T =
      when (fieldNumber) {
        1 -> locale as T
        2 -> message as T
        else -> getFieldInExtensions(fieldNumber)
      }

  override fun getProperty(fieldName: String): KProperty<*>? =
      when (fieldName) {
        "locale" -> LocalizedMessage::locale
        "message" -> LocalizedMessage::message
        else -> getPropertyInExtensions(fieldName)
      }

  override fun getProperty(fieldNumber: Int): KProperty<*>? =
      when (fieldNumber) {
        1 -> LocalizedMessage::locale
        2 -> LocalizedMessage::message
        else -> getPropertyInExtensions(fieldNumber)
      }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "locale" -> locale = value as String
      "message" -> message = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      // A non-String value makes this cast throw ClassCastException before the field changes.
      1 -> locale = value as String
      2 -> message = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean =
      when (fieldName) {
        "locale" -> hasLocale()
        "message" -> hasMessage()
        else -> hasFieldInExtensions(fieldName)
      }

  override fun has(fieldNumber: Int): Boolean =
      when (fieldNumber) {
        1 -> hasLocale()
        2 -> hasMessage()
        else -> hasFieldInExtensions(fieldNumber)
      }

  /**
   * Two messages are equal only if each field has the same presence and, where present, the same
   * value, so a field set to the empty string differs from one never set.
   */
  override fun equals(other: LocalizedMessage): Boolean {
    if (hasLocale() != other.hasLocale()) {
      return false
    }
    if (hasLocale() && locale != other.locale) {
      return false
    }
    if (hasMessage() != other.hasMessage()) {
      return false
    }
    if (hasMessage() && message != other.message) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Starts from the class hash h; for each present field, the field number is mixed in with
    // factor 37 and then its value with 31. With only message set, the result is (h * 37 + 2) * 31
    // + message.hashCode().
    var result = this.javaClass.hashCode()
    if (hasLocale()) {
      result = result * 37 + 1
      result = result * 31 + locale.hashCode()
    }
    if (hasMessage()) {
      result = result * 37 + 2
      result = result * 31 + message.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasLocale()) {
      // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited type used for
      // strings; absent fields are not written.
      writer.tag(10).string(locale)
    }
    if (hasMessage()) {
      // Tag 18 is field 2 with the same wire type (2 << 3 | 2).
      writer.tag(18).string(message)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      // Going through the setter marks the field present, even when the decoded string is empty.
      1 -> locale = reader.string()
      2 -> message = reader.string()
      else -> return false
    }
    return true
  }
}
