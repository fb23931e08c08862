package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.Mixin
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

/**
 * Mutable Mixin with a presence flag for each string field, so an explicitly set empty string is
 * still written, hashed and compared as present.
 */
class MixinImpl() : AbstractMutableMessage<Mixin, MutableMixin>(Mixin.Companion), MutableMixin {
  private var _hasName: Boolean = false

  /**
   * Reads give "" until the setter runs; any assignment, even of "", marks the field present and
   * invalidates the cached size and hash.
   */
  override var name: String = ""
    get() = if (_hasName) field else ""
    set(value) {
      field = value
      _hasName = true
      invalidCache()
    }

  private var _hasRoot: Boolean = false

  override var root: String = ""
    get() = if (_hasRoot) field else ""
    set(value) {
      field = value
      _hasRoot = true
      invalidCache()
    }

  override fun hasName(): Boolean = _hasName

  override fun clearName(): String? {
    if (!_hasName) return null
    val oldValue = name
    // Assigning through the setter sets _hasName again, so the flag must be reset after this line,
    // not before it.
    name = ""
    _hasName = false
    invalidCache()
    return oldValue
  }

  override fun hasRoot(): Boolean = _hasRoot

  override fun clearRoot(): String? {
    if (!_hasRoot) return null
    val oldValue = root
    root = ""
    _hasRoot = false
    invalidCache()
    return oldValue
  }

  /**
   * Only fields present in other overwrite this message's values, and absent ones are left alone.
   * A null argument does nothing.
   */
  override fun mergeWith(other: Mixin?) {
    if (other == null) {
      return
    }
    if (other.hasName()) {
      name = other.name
    }
    if (other.hasRoot()) {
      root = other.root
    }
    unknownFields() += other.unknownFields()
  }

  override fun unionOf(other: Mixin?): Mixin {
    // Merging into a clone leaves both this message and other unchanged.
    val result = cloneMutable()
    if (other != null) {
      result.mergeWith(other)
    }
    return result
  }

  override fun clone(): Mixin = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableMixin {
    // Copying through mergeWith carries over presence flags and unknown fields along with the
    // values.
    val result = MixinImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearName()
    clearRoot()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
    "name" -> clearName()
    "root" -> clearRoot()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Field numbers 1 and 2 must stay in step with readField and writeFields.
   */
  override fun clear(fieldNumber: Int): Any? = when(fieldNumber) {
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
  override fun <T> get(fieldNumber: Int): T = when(fieldNumber) {
    1 -> name as T
    2 -> root as T
    else -> getFieldInExtensions(fieldNumber)
  }

  override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
    "name" -> MixinImpl::name
    "root" -> MixinImpl::root
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
    1 -> MixinImpl::name
    2 -> MixinImpl::root
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when(fieldName) {
      "name" -> name = value as String
      "root" -> root = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when(fieldNumber) {
      // A value that is not a String fails the cast here and is never stored.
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

  override fun has(fieldNumber: Int): Boolean = when(fieldNumber) {
    1 -> hasName()
    2 -> hasRoot()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence counts, so an unset name never equals one set to "".
   */
  override fun equals(other: Mixin): Boolean {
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

  override fun computeSize(): Int {
    // Absent fields add nothing, so a fresh instance has size 0.
    var result = 0
    if (hasName()) {
      result += Size.ofString(1, name)
    }
    if (hasRoot()) {
      result += Size.ofString(2, root)
    }
    return result
  }

  override fun computeHashCode(): Int {
    // Mixing in the field number keeps name = "x" and root = "x" from hashing alike.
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

  override fun writeFields(output: CodedOutputStream) {
    if (hasName()) {
      ProtoWriter.writeString(output, 1, name)
    }
    if (hasRoot()) {
      ProtoWriter.writeString(output, 2, root)
    }
  }

  override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
    // Returning false for any other field number tells the caller this field was not consumed
    // here.
    when (field) {
      1 -> name = ProtoReader.readString(input, field, wire)
      2 -> root = ProtoReader.readString(input, field, wire)
      else -> return false
    }
    return true
  }
}
