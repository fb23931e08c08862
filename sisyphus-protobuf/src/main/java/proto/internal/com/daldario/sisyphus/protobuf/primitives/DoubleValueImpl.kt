/*
 * Holds one optional double field, number 1 named "value", as a mutable protobuf message, and
 * keeps a presence flag so that a stored 0.0 differs from an unset field. Assignments go through
 * the value property, which sets presence and calls invalidCache, and clearValue resets both.
 * Lookups by name or number handle field 1 locally and pass anything else to the extension
 * helpers. Merge, clone, equality, hashing, sizing and writing all depend on the presence flag
 * rather than on the number itself.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.DoubleValue
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

class DoubleValueImpl : AbstractMutableMessage<DoubleValue, MutableDoubleValue>(DoubleValue.Companion), MutableDoubleValue {
  private var _hasValue: Boolean = false

  private var _value: Double = 0.0

  override var value: Double
    get() = if (_hasValue) _value else 0.0
    set(value) {
      this._value = value
      this._hasValue = true
      this.invalidCache()
    }

  override fun hasValue(): Boolean = this._hasValue

  /**
   * Returns the old value boxed, or null when unset.
   */
  override fun clearValue(): Double? {
    if (!hasValue()) return null
    val result = this.value
    this.value = 0.0
    // Has to follow the assignment above, because the setter sets presence to true again.
    this._hasValue = false
    this.invalidCache()
    return result
  }

  override fun mergeWith(other: DoubleValue?) {
    other ?: return

    // An unset field in other keeps the current value, but its unknown fields are still appended.
    if (other.hasValue()) {
      value = other.value
    }

    unknownFields() += other.unknownFields()
  }

  /**
   * Works on a clone, so neither the receiver nor other is modified.
   */
  override fun unionOf(other: DoubleValue?): DoubleValue = cloneMutable().also { if (other != null) it.mergeWith(other) }

  override fun clone(): DoubleValue = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableDoubleValue = DoubleValueImpl().also { result -> result.mergeWith(this) }

  override fun clear() {
    clearValue()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "value" -> this.clearValue()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> this.clearValue()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "value" -> this.value
    else -> getFieldInExtensions(fieldName)
  } as T

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> this.value
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "value" -> DoubleValueImpl::value
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> DoubleValueImpl::value
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "value" -> this.value = value as Double
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.value = value as Double
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "value" -> hasValue()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasValue()
    else -> hasFieldInExtensions(fieldNumber)
  }

  override fun equals(other: DoubleValue): Boolean {
    if (hasValue() != other.hasValue()) return false
    if (hasValue()) {
      // Both sides are non-null Doubles, so this uses IEEE comparison: 0.0 equals -0.0, and a NaN
      // value equals nothing.
      if (this.value != other.value) return false
    }
    return true
  }

  override fun computeSize(): Int {
    var result = 0
    if (hasValue()) {
      // A present 0.0 is still sized and written, because presence decides, not the value.
      result += Size.ofDouble(1, value)
    }
    return result
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasValue()) {
      result = result * 37 + 1
      // With class hash h, a set value v gives (h*37+1)*31+v.hashCode().
      result = result * 31 + value.hashCode()
    }
    return result
  }

  override fun writeFields(output: CodedOutputStream) {
    if (hasValue()) {
      ProtoWriter.writeDouble(output, 1, value)
    }
  }

  override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // A null from readDouble still reports the field as consumed, but it leaves both the value
        // and the presence unchanged.
        value = ProtoReader.readDouble(input, field, wire) ?: return true
        return true
      }
    }
    return false
  }
}
