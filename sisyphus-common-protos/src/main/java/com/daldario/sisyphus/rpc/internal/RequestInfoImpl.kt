/*
 * Mutable message with two optional string fields, numbered 1 and 2, each paired with a presence
 * flag that its setter raises and its clear method lowers. Getters, clears and serialization all
 * consult these flags, so an unset field reads as empty and is left out of the output. Field
 * access by name or number routes to the same accessors and falls back to extension handling for
 * anything else. Merging and cloning serialize the other message and read the bytes back into this
 * one, relying on readField to overwrite each field that was encoded.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.RequestInfo
import java.io.ByteArrayInputStream

@InternalProtoApi
class RequestInfoImpl : AbstractMutableMessage<RequestInfo, MutableRequestInfo>(), MutableRequestInfo {
  private var _hasRequestId: Boolean = false
  /**
   * Assigning any value, even an empty string, marks the field present, and the getter hides the
   * stored value while the flag is down.
   */
  override var requestId: String = ""
    get() = if (_hasRequestId) field else ""
    set(value) {
      field = value
      _hasRequestId = true
    }

  private var _hasServingData: Boolean = false
  override var servingData: String = ""
    get() = if (_hasServingData) field else ""
    set(value) {
      field = value
      _hasServingData = true
    }

  override fun hasRequestId(): Boolean {
    return _hasRequestId
  }

  /**
   * The value is captured before clearing so it can be returned, and null comes back when the
   * field was never set, which tells unset apart from set-to-empty.
   */
  override fun clearRequestId(): String? {
    val snapshot = requestId
    if (!hasRequestId()) {
      return null
    }
    requestId = ""
    // The setter above raises the flag, so it has to be lowered after the assignment, not before.
    _hasRequestId = false
    return snapshot
  }

  override fun hasServingData(): Boolean {
    return _hasServingData
  }

  override fun clearServingData(): String? {
    val snapshot = servingData
    if (!hasServingData()) {
      return null
    }
    servingData = ""
    _hasServingData = false
    return snapshot
  }

  override fun support(): MessageSupport<RequestInfo, MutableRequestInfo> {
    return RequestInfo.Companion
  }

  override fun mergeWith(other: RequestInfo?) {
    if (other == null) {
      return
    }
    // Fields unset in other are not encoded, so they keep their current value here, while fields
    // set in other overwrite this message's values.
    val bytes = other.toProto()
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableRequestInfo {
    val snapshot = RequestInfoImpl()

    snapshot.mergeWith(this)
    return snapshot
  }

  override fun clear() {
    clearRequestId()
    clearServingData()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "request_id", "requestId" -> clearRequestId()
      "serving_data", "servingData" -> clearServingData()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearRequestId()
      2 -> clearServingData()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "request_id", "requestId" -> requestId
      "serving_data", "servingData" -> servingData
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> requestId
      2 -> servingData
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "request_id", "requestId" -> requestId = value as String
      "serving_data", "servingData" -> servingData = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> requestId = value as String
      2 -> servingData = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "request_id", "requestId" -> hasRequestId()
      "serving_data", "servingData" -> hasServingData()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasRequestId()
      2 -> hasServingData()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Comparison goes through the getters, so an unset field counts as equal to one set to the empty
   * string.
   */
  override fun equalsMessage(other: RequestInfo): Boolean {
    if (requestId != other.requestId) {
      return false
    }
    if (servingData != other.servingData) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Each field number is mixed in before its value, so requestId "x" alone and servingData "x"
    // alone hash differently. Empty fields, set or unset, are skipped.
    var hashCode = this.javaClass.hashCode()
    if (requestId.isNotEmpty()) {
      hashCode = hashCode * 37 + 1
      hashCode = hashCode * 31 + requestId.hashCode()
    }
    if (servingData.isNotEmpty()) {
      hashCode = hashCode * 37 + 2
      hashCode = hashCode * 31 + servingData.hashCode()
    }
    return hashCode
  }

  override fun writeFields(writer: Writer) {
    if (hasRequestId()) {
      // Tag 10 is field 1 with wire type 2 (length-delimited), 1 << 3 | 2, and tag 18 is field 2
      // with the same wire type, 2 << 3 | 2.
      writer.tag(10).string(requestId)
    }
    if (hasServingData()) {
      writer.tag(18).string(servingData)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // The wire type is not checked, since both known fields are read as strings, and returning
    // false hands any other field number back to the caller.
    when (field) {
      1 -> requestId = reader.string()
      2 -> servingData = reader.string()
      else -> return false
    }
    return true
  }
}
