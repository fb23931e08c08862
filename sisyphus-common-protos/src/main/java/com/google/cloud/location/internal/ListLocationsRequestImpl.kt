/*
 * Holds the mutable state of a location listing request with four fields: name, filter, pageSize
 * and pageToken. Each field is backed by a value and a separate presence flag; getters fall back
 * to defaults when the flag is off, and setters always raise it. The generic accessors, equality,
 * hashing and the wire encoder all go through these same properties and flags. Generic access
 * accepts field numbers 1 to 4 or field names, including snake_case aliases for the two paging
 * fields, and passes anything else to the extension handlers.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.google.cloud.location.ListLocationsRequest
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ListLocationsRequestImpl :
    AbstractMutableMessage<ListLocationsRequest, MutableListLocationsRequest>(),
    MutableListLocationsRequest {
  override var name: String = ""
    get() = if (_hasName) field else ""
    set(`value`) {
      field = value
      _hasName = true
    }

  private var _hasName: Boolean = false

  override var filter: String = ""
    get() = if (_hasFilter) field else ""
    set(`value`) {
      field = value
      _hasFilter = true
    }

  private var _hasFilter: Boolean = false

  /**
   * 0 doubles as the default when unset, so hasPageSize is the only way to tell an explicit 0 from
   * no value.
   */
  override var pageSize: Int = 0
    get() = if (_hasPageSize) field else 0
    set(`value`) {
      field = value
      _hasPageSize = true
    }

  private var _hasPageSize: Boolean = false

  override var pageToken: String = ""
    get() = if (_hasPageToken) field else ""
    set(`value`) {
      field = value
      _hasPageToken = true
    }

  private var _hasPageToken: Boolean = false

  override fun hasName(): Boolean = _hasName

  /**
   * Each clear method returns the old value, or null if the field was unset. The flag reset comes
   * after the assignment because the setter raises the flag again.
   */
  override fun clearName(): String? {
    if (!hasName()) return null
    val origin = name
    name = ""
    _hasName = false
    return origin
  }

  override fun hasFilter(): Boolean = _hasFilter

  override fun clearFilter(): String? {
    if (!hasFilter()) return null
    val origin = filter
    filter = ""
    _hasFilter = false
    return origin
  }

  override fun hasPageSize(): Boolean = _hasPageSize

  /**
   * Returns a boxed Int? so that an unset field (null) differs from a stored 0.
   */
  override fun clearPageSize(): Int? {
    if (!hasPageSize()) return null
    val origin = pageSize
    pageSize = 0
    _hasPageSize = false
    return origin
  }

  override fun hasPageToken(): Boolean = _hasPageToken

  override fun clearPageToken(): String? {
    if (!hasPageToken()) return null
    val origin = pageToken
    pageToken = ""
    _hasPageToken = false
    return origin
  }

  override fun support(): MessageSupport<ListLocationsRequest, MutableListLocationsRequest> =
      ListLocationsRequest

  /**
   * Encodes other and decodes the bytes into this object. Only fields present in other are on the
   * wire, so those overwrite the current values and the rest stay as they are.
   */
  override fun mergeWith(other: ListLocationsRequest?) {
    if (other == null) return
    val byteArray = other.toProto()
    readFrom(Reader(ByteArrayInputStream(byteArray)),
        byteArray.size)
  }

  /**
   * Fills a fresh instance through mergeWith, so the copy holds exactly the fields that were
   * present here.
   */
  @InternalProtoApi
  override fun cloneMutable(): MutableListLocationsRequest {
    val result = ListLocationsRequestImpl()
    result.mergeWith(this)
    return result
  }

  /**
   * Clears each field through its own clear method so that all four presence flags drop.
   */
  override fun clear() {
    clearName()
    clearFilter()
    clearPageSize()
    clearPageToken()
  }

  /**
   * Accepts both the camelCase and the snake_case spelling for the paging fields. Unknown names go
   * to the extension handlers.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "filter" -> clearFilter()

    "name" -> clearName()

    "pageSize", "page_size" -> clearPageSize()

    "pageToken", "page_token" -> clearPageToken()

    else -> clearFieldInExtensions(fieldName)
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearName()

    2 -> clearFilter()

    3 -> clearPageSize()

    4 -> clearPageToken()

    else -> clearFieldInExtensions(fieldNumber)
  }

  /**
   * Unset fields yield their defaults, not null. The cast to T is unchecked, so a wrong T fails
   * with ClassCastException where the caller uses the result.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "filter" -> filter as T

    "name" -> name as T

    "pageSize", "page_size" -> pageSize as T

    "pageToken", "page_token" -> pageToken as T

    else -> getFieldInExtensions(fieldName) as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> name as T

    2 -> filter as T

    3 -> pageSize as T

    4 -> pageToken as T

    else -> getFieldInExtensions(fieldNumber) as T
  }

  /**
   * pageSize takes any Number and narrows it with toInt, so 3.9 becomes 3. A value that is not a
   * Number throws ClassCastException.
   */
  override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "filter" -> filter = value as String

      "name" -> name = value as String

      "pageSize", "page_size" -> pageSize = (value as kotlin.Number).toInt()

      "pageToken", "page_token" -> pageToken = value as String

      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
      1 -> name = value as String

      2 -> filter = value as String

      3 -> pageSize = (value as kotlin.Number).toInt()

      4 -> pageToken = value as String

      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "filter" -> hasFilter()

    "name" -> hasName()

    "pageSize", "page_size" -> hasPageSize()

    "pageToken", "page_token" -> hasPageToken()

    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasName()

    2 -> hasFilter()

    3 -> hasPageSize()

    4 -> hasPageToken()

    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares getter values, so an unset field equals one explicitly set to its default.
   */
  override fun equalsMessage(other: ListLocationsRequest): Boolean {
    if (name != other.name) return false
    if (filter != other.filter) return false
    if (pageSize != other.pageSize) return false
    if (pageToken != other.pageToken) return false

    return true
  }

  /**
   * Each present field folds in its number and then its value; absent fields leave the result
   * untouched. For example, with only filter set the result is (classHash * 37 + 2) * 31 +
   * filter.hashCode().
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (hasName()) {
      result = result * 37 + 1
      result = result * 31 + name.hashCode()
    }
    if (hasFilter()) {
      result = result * 37 + 2
      result = result * 31 + filter.hashCode()
    }
    if (hasPageSize()) {
      result = result * 37 + 3
      result = result * 31 + pageSize.hashCode()
    }
    if (hasPageToken()) {
      result = result * 37 + 4
      result = result * 31 + pageToken.hashCode()
    }
    return result
  }

  /**
   * Each tag is (fieldNumber << 3) | wireType. Tags 10, 18 and 34 carry the strings for fields 1,
   * 2 and 4 with wire type 2, and 24 is field 3 as a varint with wire type 0. Only present fields
   * are written, in field-number order.
   */
  override fun writeFields(writer: Writer) {
    if (hasName()) {
      writer.tag(10).string(name)
    }
    if (hasFilter()) {
      writer.tag(18).string(filter)
    }
    if (hasPageSize()) {
      writer.tag(24).int32(pageSize)
    }
    if (hasPageToken()) {
      writer.tag(34).string(pageToken)
    }
  }

  /**
   * Field numbers 1 to 4 are assigned through the setters, so decoded fields become present. Any
   * other number returns false for the caller to handle.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> name = reader.string()
      2 -> filter = reader.string()
      3 -> pageSize = reader.int32()
      4 -> pageToken = reader.string()
      else -> return false
    }
    return true
  }
}
