/*
 * Mutable implementation of the LocalizedMessage protobuf message, with two optional string
 * fields: locale (number 1) and message (number 2). Each field pairs a stored value with a
 * presence flag. Getters read "" when a field is unset, and writeFields uses the flag, not the
 * value, to decide what to serialize. The generic accessors dispatch by name or number to the
 * typed members and pass anything else to extension handling. readField is the decoding hook that
 * fills fields from incoming bytes.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.LocalizedMessage
import java.io.ByteArrayInputStream

@InternalProtoApi
class LocalizedMessageImpl : AbstractMutableMessage<LocalizedMessage, MutableLocalizedMessage>(), MutableLocalizedMessage {
  /**
   * Setting any value, even "", marks the field present. Reading an unset field yields "" rather
   * than the stored value.
   */
  public override var locale: String
      get() = when (_hasLocale) {
                true -> localeValue
        false -> ""
        }
      set(value) {
          localeValue = value
          _hasLocale = true
      }

   private var localeValue: String = ""

   private var _hasLocale: Boolean = false

  public override fun hasLocale(): Boolean = _hasLocale

  /**
   * Returns the previous value, or null when locale was not set, so a second call in a row returns
   * null.
   */
  public override fun clearLocale(): String? {
          if (!hasLocale()) {
              return null
          }
          var it = locale
          // Assigning through the setter turns _hasLocale back on, so the flag has to be reset
          // after this line, not before it.
          locale = ""
          _hasLocale = false
          return it
      }

  public override var message: String
      get() = when (_hasMessage) {
                true -> messageValue
        false -> ""
        }
      set(value) {
          messageValue = value
          _hasMessage = true
      }

   private var messageValue: String = ""

   private var _hasMessage: Boolean = false

  public override fun hasMessage(): Boolean = _hasMessage

  /**
   * Same contract as clearLocale. Here too, the flag is reset after the setter, which would
   * otherwise leave it true.
   */
  public override fun clearMessage(): String? {
          if (!hasMessage()) {
              return null
          }
          var it = message
          message = ""
          _hasMessage = false
          return it
      }

  public override fun support(): MessageSupport<LocalizedMessage, MutableLocalizedMessage> =
      LocalizedMessage

  /**
   * Merges by round-tripping: other is serialized and its bytes are decoded into this instance
   * through readFrom. A null other changes nothing.
   */
  public override fun mergeWith(other: LocalizedMessage?) {
      if (other == null) {
          return
      }
      val proto = other.toProto()
      readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  /**
   * Copies by merging this message into a fresh LocalizedMessageImpl. Only fields that writeFields
   * emits, meaning the present ones, reach the copy.
   */
  @InternalProtoApi
  public override fun cloneMutable(): MutableLocalizedMessage = LocalizedMessageImpl().apply { mergeWith(this@LocalizedMessageImpl) }

  public override fun clear() {
          clearLocale()
          clearMessage()
      }

  /**
   * Names match the proto field names. Any other name is handed to extension handling.
   */
  public override fun clearFieldInCurrent(fieldName: String): Any? {
      return when (fieldName) {
          "locale" -> return clearLocale()
          "message" -> return clearMessage()
          else -> return clearFieldInExtensions(fieldName)
      }
  }

  public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
      return when (fieldNumber) {
          1 -> return clearLocale()
          2 -> return clearMessage()
          else -> return clearFieldInExtensions(fieldNumber)
      }
  }

  /**
   * The cast to T is unchecked because of erasure, so asking for the wrong type fails only where
   * the result is used.
   */
  public override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "locale" -> locale
      "message" -> message
      else -> getFieldInExtensions(fieldName)
  } as T

  public override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
      1 -> locale
      2 -> message
      else -> getFieldInExtensions(fieldNumber)
  } as T

  /**
   * A value that is not a String fails the cast with an exception. A successful set also marks the
   * field present.
   */
  public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
      when (fieldName) {
          "locale" -> locale = value as kotlin.String
          "message" -> message = value as kotlin.String
          else -> setFieldInExtensions(fieldName, value)
      }
  }

  public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
      when (fieldNumber) {
          1 -> locale = value as kotlin.String
          2 -> message = value as kotlin.String
          else -> setFieldInExtensions(fieldNumber, value)
      }
  }

  public override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "locale" -> hasLocale()
      "message" -> hasMessage()
      else -> hasFieldInExtensions(fieldName)
  }

  public override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasLocale()
      2 -> hasMessage()
      else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares getter values, so an unset field equals one explicitly set to "".
   */
  public override fun equalsMessage(other: LocalizedMessage): Boolean = when {
      locale != other.locale -> false
      message != other.message -> false
      else -> true
  }

  /**
   * Only non-empty fields are mixed in, each as field number then value hash. For example, locale
   * alone gives (h*37+1)*31+locale.hashCode().
   */
  public override fun computeHashCode(): Int {
      var result = this.javaClass.hashCode()
      // Skipping empty values keeps the hash consistent with equalsMessage, where unset and ""
      // compare equal.
      if (this.locale.isNotEmpty()) {
          result = result * 37 + 1
          result = result * 31 + this.locale.hashCode()
      }
      if (this.message.isNotEmpty()) {
          result = result * 37 + 2
          result = result * 31 + this.message.hashCode()
      }
      return result
  }

  /**
   * Each tag is the field number shifted left three bits plus wire type 2 (length-delimited):
   * 1<<3|2 = 10 and 2<<3|2 = 18. A field set to "" is still written, because presence is checked
   * rather than emptiness.
   */
  public override fun writeFields(writer: Writer) {
      if (hasLocale()) {
          writer.tag(10).string(locale)
      }
      if (hasMessage()) {
          writer.tag(18).string(message)
      }
  }

  /**
   * The wire type is not checked. Field numbers other than 1 and 2 return false to report that
   * this method did not handle them.
   */
  @InternalProtoApi
  public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
      when (field) {
          1 -> locale = reader.string()
          2 -> message = reader.string()
          else -> return false
      }
      return true
  }
}
