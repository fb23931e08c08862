/*
 * Implements a mutable message with two string fields, name (field 1) and root (field 2), each
 * paired with a private presence flag. The getters return "" while a field is absent, and presence
 * rather than value drives equality, hashing and encoding. The name-keyed and number-keyed
 * accessors route to the same has, clear and set logic, and send any other key to the extension
 * handlers. Merging and cloning go through the wire format: the other message is encoded with
 * toProto and decoded into this one by readFrom, which relies on readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Mixin

@InternalProtoApi
class MixinImpl() : AbstractMutableMessage<Mixin, MutableMixin>(), MutableMixin {
  private var _hasName: Boolean = false

  /**
   * Reads give "" until the setter runs; any assignment, even of "", marks the field present.
   */
  override var name: String = ""
    get() = if (_hasName) field else ""
    set(value) {
      field = value
      _hasName = true
    }

  private var _hasRoot: Boolean = false

  override var root: String = ""
    get() = if (_hasRoot) field else ""
    set(value) {
      field = value
      _hasRoot = true
    }

  override fun hasName(): Boolean = _hasName

  /**
   * Returns the old value, or null when the field was absent, so an unset field can be told apart
   * from a field set to "".
   */
  override fun clearName(): String? {
    if (!_hasName) return null
    val oldValue = name
    name = ""
    // This reset must follow the assignment, because the setter sets _hasName to true even for ""
    // and would leave the field present.
    _hasName = false
    return oldValue
  }

  override fun hasRoot(): Boolean = _hasRoot

  override fun clearRoot(): String? {
    if (!_hasRoot) return null
    val oldValue = root
    root = ""
    _hasRoot = false
    return oldValue
  }

  override fun support(): MessageSupport<Mixin, MutableMixin> = Mixin

  /**
   * Fields present in other overwrite ours, while fields absent in other leave ours untouched,
   * since only present fields are written to the bytes that readFrom decodes.
   */
  override fun mergeWith(other: Mixin?) {
    other ?: return
    val data = other.toProto()
    readFrom(Reader(data.inputStream()), data.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableMixin {
    val result = MixinImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearName()
    clearRoot()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
    "name" -> clearName()
    "root" -> clearRoot()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when(fieldNumber) {
    1 -> clearName()
    2 -> clearRoot()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
    "name" -> name as T
    "root" -> root as T
    else -> getFieldInExtensions(fieldName)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when(fieldNumber) {
    1 -> name as T
    2 -> root as T
    else -> getFieldInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when(fieldName) {
      "name" -> name = value as String
      "root" -> root = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when(fieldNumber) {
      1 -> name = value as String
      2 -> root = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
    "name" -> hasName()
    "root" -> hasRoot()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when(fieldNumber) {
    1 -> hasName()
    2 -> hasRoot()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before values, so an unset field and a field set to "" are unequal even
   * though both read as "".
   */
  override fun equalsMessage(other: Mixin): Boolean {
    if (hasName() != other.hasName()) {
      return false
    }
    if (hasName() && name != other.name) {
      return false
    }
    if (hasRoot() != other.hasRoot()) {
      return false
    }
    if (hasRoot() && root != other.root) {
      return false
    }
    return true
  }

  /**
   * Example with only root set: result = h * 37 + 2, then result * 31 + root.hashCode(), where h
   * is the class hash; the absent name adds nothing.
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasName()) {
      result = (result * 37)
      result += 1
      result = (result * 31) + name.hashCode()
    }
    if (hasRoot()) {
      result = (result * 37)
      result += 2
      result = (result * 31) + root.hashCode()
    }
    return result
  }

  /**
   * Each tag is (field number << 3) | 2, the length-delimited wire type, so field 1 gives 10 and
   * field 2 gives 18; absent fields are not written.
   */
  override fun writeFields(writer: Writer) {
    if (hasName()) {
      writer.tag(10).string(name)
    }
    if (hasRoot()) {
      writer.tag(18).string(root)
    }
  }

  /**
   * Returns false for any field number other than 1 or 2 so the caller can handle it; the wire
   * argument is not checked.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> name = reader.string()
      2 -> root = reader.string()
      else -> return false
    }
    return true
  }
}
