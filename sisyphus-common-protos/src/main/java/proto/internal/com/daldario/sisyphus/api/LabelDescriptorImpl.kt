/*
 * Holds a mutable google.api.LabelDescriptor message with three optional fields. Each field has
 * its own has-flag, so a field set to its default value still counts as present. Setters mark
 * presence and call invalidCache. The clear, merge, clone, equality, hash and serialization paths
 * all check the flags rather than the stored values. Generic access by field name (either spelling
 * of valueType) or by field number 1 to 3 goes to the typed accessors. Any other name or number
 * falls through to the extension methods.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class LabelDescriptorImpl :
    AbstractMutableMessage<LabelDescriptor, MutableLabelDescriptor>(LabelDescriptor),
    MutableLabelDescriptor {
  private var _hasKey = false

  /**
   * Reads as "" whenever _hasKey is false, whatever is stored, and any assignment, even of "",
   * marks the key present.
   */
  override var key: String = ""
    get() = if (_hasKey) field else ""
    set(value) {
      field = value
      _hasKey = true
      invalidCache()
    }

  private var _hasValueType = false

  /**
   * Reads as a fresh default ValueType while absent, and assigning any value, the default
   * included, makes hasValueType() true.
   */
  override var valueType: LabelDescriptor.ValueType = LabelDescriptor.ValueType()
    get() = if (_hasValueType) field else LabelDescriptor.ValueType()
    set(value) {
      field = value
      _hasValueType = true
      invalidCache()
    }

  private var _hasDescription = false

  override var description: String = ""
    get() = if (_hasDescription) field else ""
    set(value) {
      field = value
      _hasDescription = true
      invalidCache()
    }

  override fun hasKey(): Boolean = _hasKey

  /**
   * Returns the previous value, or null when the key was absent, so null means the key was not set
   * rather than that it was empty.
   */
  override fun clearKey(): String? {
    if (!_hasKey) {
      return null
    }
    val old = key
    // The setter marks the key present again, so _hasKey must be reset after it; swapping these
    // two lines would leave a cleared key reported as present.
    key = ""
    _hasKey = false
    invalidCache()
    return old
  }

  override fun hasValueType(): Boolean = _hasValueType

  override fun clearValueType(): LabelDescriptor.ValueType? {
    if (!_hasValueType) {
      return null
    }
    val old = valueType
    valueType = LabelDescriptor.ValueType()
    _hasValueType = false
    invalidCache()
    return old
  }

  override fun hasDescription(): Boolean = _hasDescription

  override fun clearDescription(): String? {
    if (!_hasDescription) {
      return null
    }
    val old = description
    description = ""
    _hasDescription = false
    invalidCache()
    return old
  }

  /**
   * Copies only fields that other has set, overwriting the ones here, so fields absent in other
   * never erase values in this message; unknown fields are appended with +=, and a null argument
   * changes nothing.
   */
  override fun mergeWith(other: LabelDescriptor?) {
    if (other == null) return
    if (other.hasKey()) {
      key = other.key
    }
    if (other.hasValueType()) {
      valueType = other.valueType
    }
    if (other.hasDescription()) {
      description = other.description
    }
    unknownFields() += other.unknownFields()
  }

  /**
   * Works on a copy, so this message stays unchanged and fields set in other take precedence in
   * the result.
   */
  override fun unionOf(other: LabelDescriptor?): LabelDescriptor {
    val result = this.cloneMutable()
    if (other != null) {
      result.mergeWith(other)
    }
    return result
  }

  override fun clone(): LabelDescriptor = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableLabelDescriptor {
    // Merging into an empty instance copies exactly the present fields and the unknown fields of
    // this message.
    val result = LabelDescriptorImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearKey()
    clearValueType()
    clearDescription()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Both "valueType" and "value_type" reach the same field, so lookups work with either spelling.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? =
      when (fieldName) {
        "description" -> clearDescription()
        "valueType" -> clearValueType()
        "key" -> clearKey()
        "value_type" -> clearValueType()
        else -> clearFieldInExtensions(fieldName)
      }

  override fun clear(fieldNumber: Int): Any? =
      when (fieldNumber) {
        1 -> clearKey()
        2 -> clearValueType()
        3 -> clearDescription()
        else -> clearFieldInExtensions(fieldNumber)
      }

  /**
   * The cast to T is unchecked, so a wrong type argument fails with ClassCastException where the
   * caller uses the value, not here.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T =
      when (fieldName) {
        "description" -> description as T
        "valueType" -> valueType as T
        "key" -> key as T
        "value_type" -> valueType as T
        else -> getFieldInExtensions(fieldName)
      }

  override fun <T> get(fieldNumber: Int): T =
      when (fieldNumber) {
        1 -> key as T
        2 -> valueType as T
        3 -> description as T
        else -> getFieldInExtensions(fieldNumber)
      }

  override fun getProperty(fieldName: String): KProperty<*>? =
      when (fieldName) {
        "description" -> LabelDescriptor::description
        "valueType" -> LabelDescriptor::valueType
        "key" -> LabelDescriptor::key
        "value_type" -> LabelDescriptor::valueType
        else -> getPropertyInExtensions(fieldName)
      }

  override fun getProperty(fieldNumber: Int): KProperty<*>? =
      when (fieldNumber) {
        1 -> LabelDescriptor::key
        2 -> LabelDescriptor::valueType
        3 -> LabelDescriptor::description
        else -> getPropertyInExtensions(fieldNumber)
      }

  /**
   * Casts before assigning, so a value of the wrong type throws ClassCastException and leaves the
   * field and its flag untouched.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "description" -> description = value as String
      "valueType" -> valueType = value as LabelDescriptor.ValueType
      "key" -> key = value as String
      "value_type" -> valueType = value as LabelDescriptor.ValueType
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> key = value as String
      2 -> valueType = value as LabelDescriptor.ValueType
      3 -> description = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean =
      when (fieldName) {
        "description" -> hasDescription()
        "valueType" -> hasValueType()
        "key" -> hasKey()
        "value_type" -> hasValueType()
        else -> hasFieldInExtensions(fieldName)
      }

  override fun has(fieldNumber: Int): Boolean =
      when (fieldNumber) {
        1 -> hasKey()
        2 -> hasValueType()
        3 -> hasDescription()
        else -> hasFieldInExtensions(fieldNumber)
      }

  /**
   * Presence must match before values are compared, so a key explicitly set to "" is not equal to
   * an absent key.
   */
  override fun equals(other: LabelDescriptor): Boolean {
    if (this.hasKey() != other.hasKey()) return false
    if (this.hasKey() && this.key != other.key) {
      return false
    }
    if (this.hasValueType() != other.hasValueType()) return false
    if (this.hasValueType() && this.valueType != other.valueType) {
      return false
    }
    if (this.hasDescription() != other.hasDescription()) return false
    if (this.hasDescription() && this.description != other.description) {
      return false
    }
    return true
  }

  /**
   * Each present field mixes in its number with factor 37, then its value with factor 31, and
   * absent fields add nothing. With only key set and class hash c, the result is (c*37+1)*31 +
   * key.hashCode().
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (this.hasKey()) {
      result = result * 37 + 1
      result = result * 31 + this.key.hashCode()
    }
    if (this.hasValueType()) {
      result = result * 37 + 2
      result = result * 31 + this.valueType.hashCode()
    }
    if (this.hasDescription()) {
      result = result * 37 + 3
      result = result * 31 + this.description.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    // Write defined fields; each tag is (field number << 3) | wire type.
    if (hasKey()) {
      // Tag 10 is field 1 with wire type 2, a length-delimited string.
      writer.tag(10).string(key)
    }
    if (hasValueType()) {
      // Tag 16 is field 2 with wire type 0, a varint, and the enum is written as its number.
      writer.tag(16).int32(valueType.number)
    }
    if (hasDescription()) {
      // Tag 26 is field 3 with wire type 2.
      writer.tag(26).string(description)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      // Assigning through the setters marks each decoded field present, even if it equals the
      // default.
      1 -> key = reader.string()
      2 -> valueType = LabelDescriptor.ValueType(reader.int32())
      3 -> description = reader.string()
      else -> return false
    }
    return true
  }
}
