/*
 * Holds the mutable state of a location lookup request that has one string field, name, and tracks
 * whether it was set separately from its value. Field access by name or number, equality, hashing
 * and the wire encoding all read that field and its presence flag. Merging and cloning go through
 * serialization: the source is encoded with toProto and decoded back into this object through
 * readField.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.google.cloud.location.GetLocationRequest
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class GetLocationRequestImpl :
    AbstractMutableMessage<GetLocationRequest, MutableGetLocationRequest>(), MutableGetLocationRequest {
  /**
   * Reading returns "" whenever the presence flag is off, so a cleared value never shows through.
   * Any assignment, even of "", marks the field present.
   */
  override var name: String = ""
    get() = if (_hasName) field else ""
    set(`value`) {
      field = value
      _hasName = true
    }

  private var _hasName: Boolean = false

  override fun hasName(): Boolean = _hasName

  /**
   * Returns the previous value, or null when the field was not set, so callers can tell "unset"
   * apart from an empty string.
   */
  override fun clearName(): String? {
    if (!hasName()) return null
    val origin = name
    name = ""
    // This must come after the assignment above, because the setter turns the flag back on.
    _hasName = false
    return origin
  }

  override fun support(): MessageSupport<GetLocationRequest, MutableGetLocationRequest> =
      GetLocationRequest

  /**
   * Copies by encoding other and decoding those bytes into this object. The encoder writes name
   * only when it is present, so a name set in other overwrites the current one and an absent one
   * leaves it alone.
   */
  override fun mergeWith(other: GetLocationRequest?) {
    if (other == null) return
    val byteArray = other.toProto()
    readFrom(Reader(ByteArrayInputStream(byteArray)),
        byteArray.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableGetLocationRequest {
    val result = GetLocationRequestImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearName()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "name" -> clearName()

    else -> clearFieldInExtensions(fieldName)
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearName()

    else -> clearFieldInExtensions(fieldNumber)
  }

  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "name" -> name as T

    else -> getFieldInExtensions(fieldName) as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> name as T

    else -> getFieldInExtensions(fieldNumber) as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "name" -> name = value as String

      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
      1 -> name = value as String

      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "name" -> hasName()

    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasName()

    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares getter values, so an unset name and a name set to "" count as equal.
   */
  override fun equalsMessage(other: GetLocationRequest): Boolean {
    if (name != other.name) return false

    return true
  }

  /**
   * Mixes in the field number and value only when name is set. For example, with name set the
   * result is (classHash * 37 + 1) * 31 + name.hashCode(), and Int overflow wraps.
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (hasName()) {
      result = result * 37 + 1
      result = result * 31 + name.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasName()) {
      // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type that strings use.
      writer.tag(10).string(name)
    }
  }

  /**
   * Returns false for any field other than 1 so the caller can treat it as unknown. A decoded name
   * goes through the setter and becomes present.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> name = reader.string()
      else -> return false
    }
    return true
  }
}
