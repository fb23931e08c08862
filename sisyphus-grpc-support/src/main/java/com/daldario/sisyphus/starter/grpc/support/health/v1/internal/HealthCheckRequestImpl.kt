/*
 * Implements the mutable health check request, whose single "service" string is stored beside a
 * separate presence flag. All reads and writes of the value go through the service property. The
 * accessors keyed by name and by number send "service" or field 1 to that property, and send every
 * other key to the extension helpers of the base class. Merging and cloning go through the wire
 * format: the source message is serialized with toProto, and the bytes are parsed into this
 * instance with readFrom.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckRequest
import java.io.ByteArrayInputStream

@InternalProtoApi
class HealthCheckRequestImpl : AbstractMutableMessage<HealthCheckRequest, MutableHealthCheckRequest>(), MutableHealthCheckRequest {
  /**
   * The flag is kept apart from the value so that hasService can tell an explicitly set "" from a
   * field that was never set; while the flag is false, the getter returns "".
   */
  private var _hasService: Boolean = false

  private var serviceField: String = ""

  override var service: String
    get() = if (_hasService) serviceField else ""
    set(value) {
      // Any assignment marks the field present, even assigning "", so writeFields will then emit
      // it.
      serviceField = value
      _hasService = true
    }

  override fun hasService(): Boolean = _hasService

  /**
   * Returns the previous value, or null when the field was unset, so callers can tell "was empty"
   * from "was absent".
   */
  override fun clearService(): String? {
    if (!hasService()) return null
    // The apply receiver is the old string read before the reset, so that string is what gets
    // returned.
    return service.apply {
      service = ""
      // This must come after the assignment above, because the setter has just turned the flag
      // back on.
      _hasService = false
    }
  }

  override fun support(): MessageSupport<HealthCheckRequest, MutableHealthCheckRequest> {
    return HealthCheckRequest
  }

  override fun mergeWith(other: HealthCheckRequest?) {
    if (other == null) return
    val bytes = other.toProto()
    // Only fields present in the other message are written, so an unset service in other leaves
    // this instance's value unchanged.
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableHealthCheckRequest {
    // The clone starts empty and merges this instance in, so an unset field stays unset in the
    // copy.
    return HealthCheckRequestImpl().apply {
      mergeWith(this@HealthCheckRequestImpl)
    }
  }

  override fun clear() {
    clearService()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "service" -> clearService()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearService()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    val field = when (fieldName) {
      "service" -> service
      else -> getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    return field as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    val field = when (fieldNumber) {
      1 -> service
      else -> getFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    return field as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "service" -> service = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      // A value that is not a String throws ClassCastException here.
      1 -> service = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "service" -> hasService()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasService()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: HealthCheckRequest): Boolean {
    // Presence is compared as well as the value, so a set "" does not equal an unset field, even
    // though both read as "".
    if (hasService() != other.hasService() || service != other.service) {
      return false
    }

    return true
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()

    if (hasService()) {
      // Mixing in the field number 1 before the value keeps a set empty string from hashing the
      // same as an unset field, which keeps just the class hash.
      result = result * 37 + 1
      result = result * 31 + service.hashCode()
    }

    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasService()) {
      // 0x0a is (1 << 3) | 2, which is field 1 with the length-delimited wire type used for
      // strings.
      writer.tag(0x0a).string(service)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> service = reader.string()
      else -> return false
    }

    return true
  }
}
