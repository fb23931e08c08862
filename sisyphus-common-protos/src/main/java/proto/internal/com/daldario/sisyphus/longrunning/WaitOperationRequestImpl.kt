/*
 * Implements a mutable message with two optional fields, a string name and a Duration timeout.
 * Each field has a presence flag that its setter raises and its clear method lowers. Every change
 * calls invalidCache. Access by field name or by field number goes to the typed members, and any
 * other key falls through to extension handling. Copying, union and merge all go through
 * mergeWith, and writeFields and readField map field 1 and field 2 to the wire.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import kotlin.reflect.KProperty

class WaitOperationRequestImpl : AbstractMutableMessage<WaitOperationRequest, MutableWaitOperationRequest>(WaitOperationRequest.Companion), MutableWaitOperationRequest {
  /**
   * The getter returns "" while this flag is false, so a stored value stays hidden until the name
   * is set again.
   */
  private var _hasName = false

  override var name: String = ""
    get() = if (_hasName) {
        field
      } else {
        ""
      }
    set(value) {
      field = value
      // Any assignment marks the name present, even one of "". Timeout works differently, since a
      // null timeout clears its flag.
      _hasName = true
      invalidCache()
    }

  private var _hasTimeout = false

  override var timeout: Duration? = null
    get() = if (_hasTimeout) {
        field
      } else {
        null
      }
    set(value) {
      field = value
      // A non-null value sets presence and null clears it.
      _hasTimeout = value != null
      invalidCache()
    }

  override fun hasName(): Boolean = _hasName

  /**
   * Returns the previous value, or null when the name was absent.
   */
  override fun clearName(): String? {
    if (!_hasName) return null
    val fieldValue = this.name
    // The setter raises _hasName again, so the flag has to be lowered after this assignment and
    // not before.
    this.name = ""
    _hasName = false
    invalidCache()
    return fieldValue
  }

  override fun hasTimeout(): Boolean = _hasTimeout

  override fun clearTimeout(): Duration? {
    if (!_hasTimeout) return null
    val fieldValue = this.timeout
    this.timeout = null
    _hasTimeout = false
    invalidCache()
    return fieldValue
  }

  /**
   * Only fields present on other are copied, so absent fields leave this message unchanged.
   * Unknown fields are added to this one's.
   */
  public override fun mergeWith(other: WaitOperationRequest?) {
    other ?: return
    if (other.hasName()) {
      this.name = other.name
    }

    if (other.hasTimeout()) {
      this.timeout = other.timeout
    }

    unknownFields().plusAssign(other.unknownFields())
  }

  /**
   * Merges into a copy, so this message stays unchanged. A null other gives a plain copy.
   */
  override fun unionOf(other: WaitOperationRequest?): WaitOperationRequest {
    val result = cloneMutable()
    if (other != null) result.mergeWith(other)
    return result
  }

  public override fun clone(): WaitOperationRequest = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableWaitOperationRequest {
    // Merging this message into an empty instance carries over the present fields and the unknown
    // fields.
    val result = WaitOperationRequestImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearName()
    clearTimeout()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "name" -> clearName()
    "timeout" -> clearTimeout()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearName()
    2 -> clearTimeout()
    else -> clearFieldInExtensions(fieldNumber)
  }

  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "name" -> this.name
    "timeout" -> this.timeout
    else -> getFieldInExtensions(fieldName)
  } as T

  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> this.name
    2 -> this.timeout
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "name" -> WaitOperationRequest::name
    "timeout" -> WaitOperationRequest::timeout
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> WaitOperationRequest::name
    2 -> WaitOperationRequest::timeout
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "name" -> this.name = value as String
      "timeout" -> this.timeout = value as Duration?
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.name = value as String
      2 -> this.timeout = value as Duration?
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "name" -> hasName()
    "timeout" -> hasTimeout()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasName()
    2 -> hasTimeout()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before value, so an unset name and a name set to "" are unequal. Unknown
   * fields and extensions are not compared here.
   */
  override fun equals(other: WaitOperationRequest): Boolean {
    if (this.hasName() != other.hasName()) return false
    if (this.hasName() && this.name != other.name) return false
    if (this.hasTimeout() != other.hasTimeout()) return false
    if (this.hasTimeout() && this.timeout != other.timeout) return false
    return true
  }

  /**
   * Each field mixes its number in before its value. For example, with only the name set, the
   * result is (classHash*37+1)*31+name.hashCode().
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (this.hasName()) {
      result = result * 37 + 1
      result = result * 31 + this.name.hashCode()
    }

    if (this.hasTimeout()) {
      result = result * 37 + 2
      result = result * 31 + (this.timeout?.hashCode() ?: 0)
    }

    return result
  }

  override fun writeFields(writer: Writer) {
    if (this.hasName()) {
      // Tag 10 is (1 shl 3) or 2, which is field 1 with the length-delimited wire type. Tag 18 is
      // field 2 with the same wire type.
      writer.tag(10).string(this.name)
    }

    if (this.hasTimeout()) {
      writer.tag(18).message(this.timeout)
    }

  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // Returns false for any other field number so the caller can handle it. The wire type is not
    // checked here.
    when (field) {
      1 -> this.name = reader.string()
      // Reads into a new Duration, which replaces any timeout read earlier.
      2 -> this.timeout = Duration.newMutable().apply { readFrom(reader) }
      else -> return false
    }

    return true
  }
}
