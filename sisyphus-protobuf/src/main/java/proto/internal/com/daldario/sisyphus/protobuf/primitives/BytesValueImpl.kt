/*
 * Holds one optional bytes field, number 1 named "value", as a mutable protobuf message, with
 * presence tracked apart from the stored array so that an explicitly set empty array differs from
 * an unset field. Writes go through the value property, which marks presence and calls
 * invalidCache, and clearValue reverses that. The name-based and number-based accessors handle
 * field 1 here and pass every other name or number to the extension helpers. Size, hash, equality
 * and writing act on the field only when presence is set.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.BytesValue
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

class BytesValueImpl : AbstractMutableMessage<BytesValue, MutableBytesValue>(BytesValue.Companion), MutableBytesValue {
  private var _hasValue: Boolean = false

  /**
   * Kept even after presence is cleared, but reads ignore it unless _hasValue is true.
   */
  private var _value: ByteArray = ByteArray(0)

  override var value: ByteArray
    get() = if (_hasValue) _value else ByteArray(0)
    set(value) {
      this._value = value
      this._hasValue = true
      this.invalidCache()
    }

  override fun hasValue(): Boolean = this._hasValue

  /**
   * Returns the previous bytes, or null when unset, so callers can tell an absent field from an
   * empty one.
   */
  override fun clearValue(): ByteArray? {
    if (!hasValue()) return null
    val result = this.value
    this.value = ByteArray(0)
    // Must come after the assignment above, because the setter turns presence back on.
    this._hasValue = false
    this.invalidCache()
    return result
  }

  override fun mergeWith(other: BytesValue?) {
    other ?: return

    // Only a present field overwrites this one, so an unset field in other leaves the current
    // bytes alone, while unknown fields are appended either way.
    if (other.hasValue()) {
      value = other.value
    }

    unknownFields() += other.unknownFields()
  }

  /**
   * Merges into a copy and leaves the receiver unchanged; a null other just yields the copy.
   */
  override fun unionOf(other: BytesValue?): BytesValue = cloneMutable().also { if (other != null) it.mergeWith(other) }

  override fun clone(): BytesValue = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableBytesValue = BytesValueImpl().also { result -> result.mergeWith(this) }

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
    "value" -> BytesValueImpl::value
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> BytesValueImpl::value
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "value" -> this.value = value as ByteArray
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.value = value as ByteArray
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

  /**
   * Compares only the presence and contents of field 1, so two unset messages are equal and
   * unknown fields play no part here.
   */
  override fun equals(other: BytesValue): Boolean {
    if (hasValue() != other.hasValue()) return false
    if (hasValue()) {
      if (!this.value.contentEquals(other.value)) return false
    }
    return true
  }

  override fun computeSize(): Int {
    var result = 0
    if (hasValue()) {
      // Sized even when the array is empty, since presence, not length, decides.
      result += Size.ofBytes(1, value)
    }
    return result
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasValue()) {
      // Mixes in the field number before the contents: a class hash h becomes
      // (h*37+1)*31+contentHashCode, and an unset field leaves just h.
      result = result * 37 + 1
      result = result * 31 + value.contentHashCode()
    }
    return result
  }

  override fun writeFields(output: CodedOutputStream) {
    if (hasValue()) {
      ProtoWriter.writeBytes(output, 1, value)
    }
  }

  override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // Returning true tells the caller that field 1 was consumed, and any other number returns
        // false.
        value = ProtoReader.readBytes(input, field, wire)
        return true
      }
    }
    return false
  }
}
