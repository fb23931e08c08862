/*
 * Implements a mutable message with a string name (field 1) and an optional OneofOptions message
 * (field 2), each tracked by a presence flag. Every setter and clear method calls invalidCache(),
 * so state derived from the fields is rebuilt after any change. computeSize, writeFields and
 * readField all use field numbers 1 and 2. Lookups by name or number route those fields to the
 * same accessors and send any other key to the extension handlers. Cloning and union build a fresh
 * instance and copy the present fields into it through mergeWith.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.OneofOptions
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

class OneofDescriptorProtoImpl() :
        AbstractMutableMessage<OneofDescriptorProto, MutableOneofDescriptorProto>(OneofDescriptorProto.Companion),
        MutableOneofDescriptorProto {
  private var _hasName: Boolean = false

  override var name: String = ""
    get() = if (_hasName) field else ""
    set(value) {
      field = value
      _hasName = true
      invalidCache()
    }

  private var _hasOptions: Boolean = false

  // Assigning null clears the presence flag, as clearOptions() does.
  override var options: OneofOptions? = null
    get() = if (_hasOptions) field else null
    set(value) {
      field = value
      _hasOptions = value != null
      invalidCache()
    }

  override fun hasName(): Boolean = _hasName

  /**
   * Returns the old value, or null when absent. The assignment runs the setter, which sets
   * _hasName to true, so the reset has to come after it.
   */
  override fun clearName(): String? {
    if (!_hasName) return null
    val oldValue = name
    name = ""
    _hasName = false
    invalidCache()
    return oldValue
  }

  override fun hasOptions(): Boolean = _hasOptions

  override fun clearOptions(): OneofOptions? {
    if (!_hasOptions) return null
    val oldValue = options
    // The setter already clears presence for null; the explicit reset below keeps
    // hasOptions() false as well.
    options = null
    _hasOptions = false
    invalidCache()
    return oldValue
  }

  /**
   * Copies only the fields present in other, so absent fields never erase ours; options receives
   * the same object that other holds. The unknown fields of other are added to ours through +=.
   */
  override fun mergeWith(other: OneofDescriptorProto?) {
    if (other == null) {
      return
    }
    if (other.hasName()) {
      name = other.name
    }
    if (other.hasOptions()) {
      options = other.options
    }
    unknownFields() += other.unknownFields()
  }

  /**
   * Works on a clone, so neither this message nor other changes; a null other gives a plain copy.
   */
  override fun unionOf(other: OneofDescriptorProto?): OneofDescriptorProto {
    val result = cloneMutable()
    if (other != null) {
      result.mergeWith(other)
    }
    return result
  }

  override fun clone(): OneofDescriptorProto = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableOneofDescriptorProto {
    val result = OneofDescriptorProtoImpl()
    result.mergeWith(this)
    return result
  }

  /**
   * Unlike the per-field clear methods, this also drops extension fields and unknown fields.
   */
  override fun clear() {
    clearName()
    clearOptions()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
    "name" -> clearName()
    "options" -> clearOptions()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * This is the number-keyed counterpart of clearFieldInCurrent; 1 and 2 must stay in step with
   * the numbers used in readField and writeFields.
   */
  override fun clear(fieldNumber: Int): Any? = when(fieldNumber) {
    1 -> clearName()
    2 -> clearOptions()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
    "name" -> name as T
    "options" -> options as T
    else -> getFieldInExtensions(fieldName)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T = when(fieldNumber) {
    1 -> name as T
    2 -> options as T
    else -> getFieldInExtensions(fieldNumber)
  }

  /**
   * Returns this class's property references for the two own fields, so callers can reach name and
   * options by reflection; any other name goes to the extensions.
   */
  override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
    "name" -> OneofDescriptorProtoImpl::name
    "options" -> OneofDescriptorProtoImpl::options
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
    1 -> OneofDescriptorProtoImpl::name
    2 -> OneofDescriptorProtoImpl::options
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when(fieldName) {
      "name" -> name = value as String
      "options" -> options = value as OneofOptions?
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when(fieldNumber) {
      1 -> name = value as String
      // A null value passes the nullable cast and, per the setter, clears options
      // presence.
      2 -> options = value as OneofOptions?
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
    "name" -> hasName()
    "options" -> hasOptions()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when(fieldNumber) {
    1 -> hasName()
    2 -> hasOptions()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before values, so an absent name and a name set to "" differ; extensions
   * and unknown fields are not compared here.
   */
  override fun equals(other: OneofDescriptorProto): Boolean {
    if (hasName() != other.hasName()) {
      return false
    }
    if (hasName() && name != other.name) {
      return false
    }
    if (hasOptions() != other.hasOptions()) {
      return false
    }
    if (hasOptions() && options != other.options) {
      return false
    }
    return true
  }

  /**
   * Adds the Size.ofString and Size.ofMessage results for present fields only, using the same
   * field numbers as writeFields; absent fields add nothing.
   */
  override fun computeSize(): Int {
    var result = 0
    if (hasName()) {
      result += Size.ofString(1, name)
    }
    if (hasOptions()) {
      result += Size.ofMessage(2, options)
    }
    return result
  }

  /**
   * Example with only name set: result = h * 37 + 1, then result * 31 + name.hashCode(), where h
   * is the class hash.
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasName()) {
      result = (result * 37)
      result += 1
      result = (result * 31) + name.hashCode()
    }
    if (hasOptions()) {
      result = (result * 37)
      result += 2
      // A null options value hashes as 0.
      result = (result * 31) + (options?.hashCode() ?: 0)
    }
    return result
  }

  override fun writeFields(output: CodedOutputStream) {
    if (hasName()) {
      ProtoWriter.writeString(output, 1, name)
    }
    if (hasOptions()) {
      ProtoWriter.writeMessage(output, 2, options)
    }
  }

  /**
   * Fields 1 and 2 are stored through the setters, which mark them present and invalidate the
   * cache; any other number returns false for the caller to handle.
   */
  override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> name = ProtoReader.readString(input, field, wire)
      2 -> options = ProtoReader.readMessage(input, OneofOptions::class.java, field, wire, input.readInt32())
      else -> return false
    }
    return true
  }
}
