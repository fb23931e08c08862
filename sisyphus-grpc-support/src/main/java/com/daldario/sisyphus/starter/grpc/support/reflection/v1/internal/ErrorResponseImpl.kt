/*
 * Mutable implementation of ErrorResponse holding two fields, an int32 error code at number 1 and
 * a string error message at number 2, each kept as a value plus a presence flag. Getters fall back
 * to 0 or "" when a field is unset, while every setter marks the field present. Generic get, set,
 * has and clear calls resolve a field by proto name, property name or number, and anything
 * unmatched goes to extension handling. Serialization writes only present fields, and merging and
 * cloning go through encoded bytes and readFrom, which hands each decoded field to readField.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ErrorResponseImpl : AbstractMutableMessage<ErrorResponse, MutableErrorResponse>(),
    MutableErrorResponse {
  /**
   * Reading an unset code yields 0 while hasErrorCode stays false, so callers must use the has
   * check to tell an explicit 0 from an absent field.
   */
  override var errorCode: Int
    get() = if (_hasErrorCode) errorCodeValue else 0
    set(value) {
      errorCodeValue = value
      _hasErrorCode = true
    }

  private var _hasErrorCode: Boolean = false

  private var errorCodeValue: Int = 0

  override var errorMessage: String
    get() = if (_hasErrorMessage) errorMessageValue else ""
    set(value) {
      errorMessageValue = value
      _hasErrorMessage = true
    }

  private var _hasErrorMessage: Boolean = false

  private var errorMessageValue: String = ""

  override fun hasErrorCode(): Boolean = _hasErrorCode

  override fun clearErrorCode(): Int? {
    if (!hasErrorCode()) {
      return null
    }
    val previous = errorCode
    // The setter flags the field as present, so the flag is reset only after this assignment;
    // swapping these two lines would leave a cleared field reported as set.
    errorCode = 0
    _hasErrorCode = false
    return previous
  }

  override fun hasErrorMessage(): Boolean = _hasErrorMessage

  override fun clearErrorMessage(): String? {
    if (!hasErrorMessage()) {
      return null
    }
    val previous = errorMessage
    errorMessage = ""
    _hasErrorMessage = false
    return previous
  }

  override fun support(): MessageSupport<ErrorResponse, MutableErrorResponse> = ErrorResponse

  override fun mergeWith(other: ErrorResponse?) {
    if (other == null) {
      return
    }
    // The other message is encoded and decoded into this instance, so only fields present in other
    // overwrite values here and fields absent there keep their current values.
    val proto = other.toProto()
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableErrorResponse {
    // The copy is made by merging into an empty instance, which amounts to a serialize-then-parse
    // round trip.
    val impl = ErrorResponseImpl()
    impl.mergeWith(this)
    return impl
  }

  override fun clear() {
    clearErrorCode()
    clearErrorMessage()
  }

  // Fields are addressed by both their proto name and their property name.
  override fun clearFieldInCurrent(fieldName: String): Any? =
      when (fieldName) {
        "error_message" -> clearErrorMessage()
        "errorMessage" -> clearErrorMessage()
        "error_code" -> clearErrorCode()
        "errorCode" -> clearErrorCode()
        else -> clearFieldInExtensions(fieldName)
      }

  /**
   * These numbers match the field numbers used by writeFields and readField.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? =
      when (fieldNumber) {
        1 -> clearErrorCode()
        2 -> clearErrorMessage()
        else -> clearFieldInExtensions(fieldNumber)
      }

  override fun <T : Any?> getFieldInCurrent(fieldName: String): T =
      when (fieldName) {
        "error_message" -> errorMessage
        "errorMessage" -> errorMessage
        "error_code" -> errorCode
        "errorCode" -> errorCode
        else -> getFieldInExtensions(fieldName)
      } as T

  override fun <T : Any?> getFieldInCurrent(fieldNumber: Int): T =
      when (fieldNumber) {
        1 -> errorCode
        2 -> errorMessage
        else -> getFieldInExtensions(fieldNumber)
      } as T

  override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "error_message" -> errorMessage = value!! as String
      "errorMessage" -> errorMessage = value!! as String
      "error_code" -> errorCode = (value!! as Number).toInt()
      "errorCode" -> errorCode = (value!! as Number).toInt()
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T : Any?> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> errorCode = (value!! as Number).toInt()
      2 -> errorMessage = value!! as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean =
      when (fieldName) {
        "error_message" -> hasErrorMessage()
        "errorMessage" -> hasErrorMessage()
        "error_code" -> hasErrorCode()
        "errorCode" -> hasErrorCode()
        else -> hasFieldInExtensions(fieldName)
      }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean =
      when (fieldNumber) {
        1 -> hasErrorCode()
        2 -> hasErrorMessage()
        else -> hasFieldInExtensions(fieldNumber)
      }

  /**
   * Compares effective values through the getters, so presence itself is not compared.
   */
  override fun equalsMessage(other: ErrorResponse): Boolean {
    if (this.errorCode != other.errorCode) {
      return false
    }
    if (this.errorMessage != other.errorMessage) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Seeds with the class hash, then for each present field mixes in its number with factor 37
    // and its value with factor 31.
    var result = this::class.java.hashCode()
    if (hasErrorCode()) {
      result = result * 37 + 1
      result = result * 31 + errorCode.hashCode()
    }
    if (hasErrorMessage()) {
      result = result * 37 + 2
      result = result * 31 + errorMessage.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasErrorCode()) {
      // Tag 8 is (1 << 3) | 0, field 1 as a varint; tag 18 is (2 << 3) | 2, field 2 as a
      // length-delimited string.
      writer.tag(8).int32(errorCode)
    }
    if (hasErrorMessage()) {
      writer.tag(18).string(errorMessage)
    }
  }

  @InternalProtoApi
  override fun readField(
    reader: Reader,
    field: Int,
    wire: Int
  ): Boolean {
    // Unknown field numbers return false so the caller deals with them; the wire type is not
    // checked here.
    when (field) {
      1 -> errorCode = reader.int32()
      2 -> errorMessage = reader.string()
      else -> return false
    }
    return true
  }
}
