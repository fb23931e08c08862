/*
 * Holds the mutable state of a ResourceInfo message with four string fields, and tracks whether
 * each field is present separately from its value, so a field explicitly set to the empty string
 * still counts as set. Each property is paired with a private flag: the setter raises it, the
 * getter hides the stored value while it is down, and the matching clear method lowers it. The
 * name-based and number-based accessors send the four known fields to these properties and pass
 * any other key to the extension handlers. Serialization writes only flagged fields, reading
 * assigns through the setters, and merging and cloning both serialize a message and read it back.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.ResourceInfo
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ResourceInfoImpl :
  AbstractMutableMessage<ResourceInfo, MutableResourceInfo>(),
  MutableResourceInfo {
  /**
   * Presence flag for resourceType; the other three fields follow the same pattern, each with its
   * own flag.
   */
  private var _hasResourceType = false
  /**
   * Reads as empty while the flag is down, even if an old value is still stored; any assignment,
   * including the empty string, marks the field present.
   */
  override var resourceType: String = ""
    get() = if (_hasResourceType) field else ""
    set(value) {
      field = value
      _hasResourceType = true
    }
  private var _hasResourceName = false
  override var resourceName: String = ""
    get() = if (_hasResourceName) field else ""
    set(value) {
      field = value
      _hasResourceName = true
    }
  private var _hasOwner = false
  override var owner: String = ""
    get() = if (_hasOwner) field else ""
    set(value) {
      field = value
      _hasOwner = true
    }
  private var _hasDescription = false
  override var description: String = ""
    get() = if (_hasDescription) field else ""
    set(value) {
      field = value
      _hasDescription = true
    }

  override fun hasResourceType(): Boolean = _hasResourceType

  /**
   * Returns the previous value, or null when the field was never set. Assigning the empty string
   * runs the setter, which raises the flag again, so the flag has to be lowered after that
   * assignment; the other three clear methods keep the same order.
   */
  override fun clearResourceType(): String? {
    if (!hasResourceType()) {
      return null
    }
    return resourceType.also {
      resourceType = ""
      _hasResourceType = false
    }
  }

  override fun hasResourceName(): Boolean = _hasResourceName

  override fun clearResourceName(): String? {
    if (!hasResourceName()) {
      return null
    }
    return resourceName.also {
      resourceName = ""
      _hasResourceName = false
    }
  }

  override fun hasOwner(): Boolean = _hasOwner

  override fun clearOwner(): String? {
    if (!hasOwner()) {
      return null
    }
    return owner.also {
      owner = ""
      _hasOwner = false
    }
  }

  override fun hasDescription(): Boolean = _hasDescription

  override fun clearDescription(): String? {
    if (!hasDescription()) {
      return null
    }
    return description.also {
      description = ""
      _hasDescription = false
    }
  }

  override fun support(): MessageSupport<ResourceInfo, MutableResourceInfo> = ResourceInfo as MessageSupport<ResourceInfo, MutableResourceInfo>

  /**
   * Fields present in other overwrite the same fields here through the setters, and fields absent
   * from other keep their current values; a null argument changes nothing.
   */
  override fun mergeWith(other: ResourceInfo?) {
    other ?: return
    // Merge by re-reading the other message's serialized form
    val proto = other.toProto()
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  /**
   * The copy is filled through mergeWith, so it holds exactly the fields that the serialized form
   * of this message carries.
   */
  @InternalProtoApi
  override fun cloneMutable(): MutableResourceInfo = ResourceInfoImpl().also { it.mergeWith(this) }

  /**
   * Leaves all four presence flags down and discards the previous values that the clear methods
   * return.
   */
  override fun clear() {
    clearResourceType()
    clearResourceName()
    clearOwner()
    clearDescription()
  }

  /**
   * Accepts both the camelCase and the snake_case spelling of each field; unknown names fall
   * through to the extension handlers, as in the other name-based methods below.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "resourceType", "resource_type" -> clearResourceType()
      "resourceName", "resource_name" -> clearResourceName()
      "owner" -> clearOwner()
      "description" -> clearDescription()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * Numbers 1 to 4 are the same field numbers that writeFields and readField use.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearResourceType()
      2 -> clearResourceName()
      3 -> clearOwner()
      4 -> clearDescription()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  /**
   * An unset field comes back as the empty string, not null, so only hasFieldInCurrent can tell an
   * unset field from an empty one.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "resourceType", "resource_type" -> resourceType
      "resourceName", "resource_name" -> resourceName
      "owner" -> owner
      "description" -> description
      else -> getFieldInExtensions<T>(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> resourceType
      2 -> resourceName
      3 -> owner
      4 -> description
      else -> getFieldInExtensions<T>(fieldNumber)
    } as T
  }

  /**
   * The cast means a value that is not a String, or a null value, fails with an exception instead
   * of being stored.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "resourceType", "resource_type" -> resourceType = value as String
      "resourceName", "resource_name" -> resourceName = value as String
      "owner" -> owner = value as String
      "description" -> description = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> resourceType = value as String
      2 -> resourceName = value as String
      3 -> owner = value as String
      4 -> description = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "resourceType", "resource_type" -> hasResourceType()
      "resourceName", "resource_name" -> hasResourceName()
      "owner" -> hasOwner()
      "description" -> hasDescription()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasResourceType()
      2 -> hasResourceName()
      3 -> hasOwner()
      4 -> hasDescription()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares getter values, so an unset field and a field explicitly set to the empty string count
   * as equal.
   */
  override fun equalsMessage(other: ResourceInfo): Boolean {
    if (this.resourceType != other.resourceType) {
      return false
    }
    if (this.resourceName != other.resourceName) {
      return false
    }
    if (this.owner != other.owner) {
      return false
    }
    if (this.description != other.description) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Only non-empty fields contribute. Multiplying by 37 and adding the field number keeps equal
    // strings in different fields from hashing alike.
    var result = javaClass.hashCode()
    // With only owner set to "x", the result is (c * 37 + 3) * 31 + 120, where c is the class hash
    // and 120 is "x".hashCode(). Skipping empty strings keeps the hash consistent with
    // equalsMessage, which also treats empty and unset fields alike.
    if (resourceType.isNotEmpty()) {
      result = result * 37 + 1
      result = result * 31 + resourceType.hashCode()
    }
    if (resourceName.isNotEmpty()) {
      result = result * 37 + 2
      result = result * 31 + resourceName.hashCode()
    }
    if (owner.isNotEmpty()) {
      result = result * 37 + 3
      result = result * 31 + owner.hashCode()
    }
    if (description.isNotEmpty()) {
      result = result * 37 + 4
      result = result * 31 + description.hashCode()
    }
    return result
  }

  /**
   * Each tag is the field number shifted left by three, with wire type 2 (length-delimited) in the
   * low bits; for example, field 2 gives 2 * 8 + 2 = 18. A flagged empty string is still written.
   */
  override fun writeFields(writer: Writer) {
    if (hasResourceType()) {
      writer.tag(10).string(resourceType)
    }
    if (hasResourceName()) {
      writer.tag(18).string(resourceName)
    }
    if (hasOwner()) {
      writer.tag(26).string(owner)
    }
    if (hasDescription()) {
      writer.tag(34).string(description)
    }
  }

  /**
   * Returns false for any field number other than 1 to 4 and leaves that field to the caller. The
   * wire type is not checked, and when a field number repeats, the last value read is kept.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        resourceType = reader.string()
      }
      2 -> {
        resourceName = reader.string()
      }
      3 -> {
        owner = reader.string()
      }
      4 -> {
        description = reader.string()
      }
      else -> return false
    }
    return true
  }
}
