/*
 * Implements the mutable health check response, whose single field "status" holds a ServingStatus
 * enum value together with a presence flag. Reads and writes go through the status property. The
 * accessors keyed by name and by number send "status" or field 1 there and pass other keys to the
 * extension helpers. On the wire, status is written as an enum varint, and it is read back with
 * int32 and wrapped in ServingStatus. Merge and clone serialize the source message and parse the
 * bytes into this instance.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse.ServingStatus
import java.io.ByteArrayInputStream

@InternalProtoApi
class HealthCheckResponseImpl : AbstractMutableMessage<HealthCheckResponse, MutableHealthCheckResponse>(), MutableHealthCheckResponse {
  /**
   * When the flag is false, the getter returns a freshly built ServingStatus() instead of the
   * stored field.
   */
  private var _hasStatus: Boolean = false

  private var statusField: ServingStatus = ServingStatus()

  override var status: ServingStatus
    get() = if (_hasStatus) statusField else ServingStatus()
    set(value) {
      // Any assignment marks status present, including assigning a value equal to ServingStatus(),
      // so writeFields will then emit it.
      statusField = value
      _hasStatus = true
    }

  override fun hasStatus(): Boolean = _hasStatus

  /**
   * Returns the previous status, or null if it was unset.
   */
  override fun clearStatus(): ServingStatus? {
    if (!hasStatus()) return null
    // The old value is captured as the receiver before the reset; the flag is cleared after the
    // assignment because the setter turns it back on.
    return status.apply {
      status = ServingStatus()
      _hasStatus = false
    }
  }

  override fun support(): MessageSupport<HealthCheckResponse, MutableHealthCheckResponse> {
    return HealthCheckResponse
  }

  /**
   * Status is overwritten only when other has it set; otherwise this instance keeps its current
   * value.
   */
  override fun mergeWith(other: HealthCheckResponse?) {
    if (other == null) return
    val bytes = other.toProto()
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableHealthCheckResponse {
    return HealthCheckResponseImpl().apply {
      mergeWith(this@HealthCheckResponseImpl)
    }
  }

  override fun clear() {
    clearStatus()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "status" -> clearStatus()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearStatus()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    val field = when (fieldName) {
      "status" -> status
      else -> getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    return field as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    val field = when (fieldNumber) {
      1 -> status
      else -> getFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    return field as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "status" -> status = value as ServingStatus
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      // A value of any type other than ServingStatus throws ClassCastException.
      1 -> status = value as ServingStatus
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "status" -> hasStatus()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasStatus()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: HealthCheckResponse): Boolean {
    // Presence is checked first, so an explicitly set ServingStatus() does not equal an unset
    // field.
    if (hasStatus() != other.hasStatus()) {
      return false
    }
    if (status != other.status) {
      return false
    }

    return true
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()

    if (hasStatus()) {
      // The multiplier 37 and the field number 1 are mixed in only when status is present; an
      // unset response hashes to the class hash alone.
      result = result * 37 + 1
      result = result * 31 + status.hashCode()
    }

    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasStatus()) {
      // 0x08 is (1 << 3) | 0, which is field 1 with the varint wire type used for enums.
      writer.tag(0x08).enum(status)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      // The raw int32 from the wire is passed to the ServingStatus constructor. Any field number
      // other than 1 returns false.
      1 -> status = ServingStatus(reader.int32())
      else -> return false
    }

    return true
  }
}
