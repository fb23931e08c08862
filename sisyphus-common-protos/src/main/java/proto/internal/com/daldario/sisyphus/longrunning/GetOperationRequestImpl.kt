/*
 * Mutable message for GetOperationRequest, whose only field is name, number 1. The value is kept
 * beside a presence flag, so an unset name reads as "" but still differs from one set to "" in
 * has, equals, hashing and output. Accessors keyed by name or number handle field 1 here and send
 * every other key to the extension helpers. Copies are made by merging this message into a fresh
 * instance.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class GetOperationRequestImpl :
    AbstractMutableMessage<GetOperationRequest, MutableGetOperationRequest>(GetOperationRequest),
    MutableGetOperationRequest {
  /**
   * True once name has been assigned, even to an empty string; only clearName sets it back to
   * false.
   */
  private var _hasName = false
  /**
   * The name of the operation resource.
   * ```java
   * getName()
   * ```
   */
  override var name: String = ""
    get() = if (_hasName) {
        field
      } else {
        ""
      }
    set(value) {
      field = value
      _hasName = true
      // Tells the base class the content changed, so nothing it cached from the old value is
      // reused.
      invalidCache()
    }

  /**
   * The name of the operation resource.
   * ```java
   * hasName()
   * ```
   */
  override fun hasName(): Boolean = _hasName

  /**
   * The name of the operation resource.
   * ```java
   * clearName()
   * ```
   */
  override fun clearName(): kotlin.String? {
    if (!_hasName) {
      return null
    }
    val name = name
    // The setter marks the field present again, so the flag must be reset on the next line, after
    // this assignment.
    this.name = ""
    _hasName = false
    invalidCache()
    return name
  }

  override fun mergeWith(`other`: GetOperationRequest?) {
    if (`other` == null) {
      return
    }

    // Only a name the other message has set overwrites this one; an unset name there leaves a set
    // name here untouched.
    if (`other`.hasName()) {
      name = `other`.name
    }
    unknownFields() += `other`.unknownFields()
  }

  override fun unionOf(`other`: GetOperationRequest?): GetOperationRequest {
    // Works on a copy, so this message is left as it was; a null other just yields that copy.
    val request = cloneMutable()
    if (`other` != null) {
      request.mergeWith(`other`)
    }
    return request
  }

  override fun clone(): GetOperationRequest = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableGetOperationRequest {
    val request = GetOperationRequestImpl()
    request.mergeWith(this)
    return request
  }

  override fun clear() {
    clearName()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "name" -> clearName()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearName()
    else -> clearFieldInExtensions(fieldNumber)
  }

  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "name" -> name as T
    else -> getFieldInExtensions(fieldName) as T
  }

  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> name as T
    else -> getFieldInExtensions(fieldNumber) as T
  }

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "name" -> GetOperationRequest::name
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> GetOperationRequest::name
    else -> getPropertyInExtensions(fieldNumber)
  }

  protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "name" -> name = value as kotlin.String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> name = value as kotlin.String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "name" -> hasName()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasName()
    else -> hasFieldInExtensions(fieldNumber)
  }

  protected override fun equals(other: GetOperationRequest): Boolean {
    // Presence is compared first, so an unset name and a name set to "" are not equal.
    if (hasName() != other.hasName()) {
      return false
    }

    if (hasName() && name != other.name) {
      return false
    }

    return true
  }

  protected override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasName()) {
      // Mixes in field number 1 and then the name's hash; with no name set, the result stays the
      // class hash.
      result = (result * 37) + 1
      result = (result * 31) + name.hashCode()
    }

    return result
  }

  protected override fun writeFields(writer: Writer) {
    if (hasName()) {
      // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type that protobuf uses for
      // strings.
      writer.tag(10).string(name)
    }
  }

  @InternalProtoApi
  protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> name = reader.string()
      else -> return false
    }
    return true
  }
}
