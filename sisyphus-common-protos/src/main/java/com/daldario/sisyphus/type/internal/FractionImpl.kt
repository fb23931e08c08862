/*
 * Holds a mutable Fraction with int64 numerator and denominator, each paired with a presence flag
 * so an unset field reads as 0 but is reported absent. Access by field name or number goes through
 * when-blocks, and any other key falls back to extension handling. Serialization writes only
 * present fields, and parsing assigns through the setters, which marks fields present. mergeWith
 * and cloneMutable reuse that path by encoding the other message and reading the bytes back in.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Fraction
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class FractionImpl : AbstractMutableMessage<Fraction, MutableFraction>(),
    MutableFraction {
  /**
   * Tracks presence separately, because 0 is both the default and a valid explicit value.
   */
  private var _hasNumerator: Boolean = false
  override var numerator: Long = 0L
    get() = if (_hasNumerator) field else 0L
    set(value) {
      field = value
      _hasNumerator = true
    }
  override fun hasNumerator(): Boolean = _hasNumerator
  override fun clearNumerator(): Long? {
    if (!this.hasNumerator()) {
      return null
    }
    val old = this.numerator
    // The setter marks the field present again, so the flag reset on the next line must come after
    // it.
    this.numerator = 0L
    this._hasNumerator = false
    return old
  }

  private var _hasDenominator: Boolean = false
  override var denominator: Long = 0L
    get() = if (_hasDenominator) field else 0L
    set(value) {
      field = value
      _hasDenominator = true
    }
  override fun hasDenominator(): Boolean = _hasDenominator
  override fun clearDenominator(): Long? {
    if (!this.hasDenominator()) {
      return null
    }
    val old = this.denominator
    this.denominator = 0L
    this._hasDenominator = false
    return old
  }

  override fun support(): MessageSupport<Fraction, MutableFraction> = Fraction

  /**
   * Round-trips the other message through its wire form, so fields present there overwrite this
   * one's, and fields absent there are left unchanged.
   */
  override fun mergeWith(other: Fraction?) {
    if (other == null) {
      return
    }
    val bytes = other.toProto()
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    return
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableFraction {
    // A fresh instance merged with this one copies only the fields that are present.
    val target = FractionImpl()
    target.mergeWith(this)
    return target
  }

  override fun clear() {
    this.clearNumerator()
    this.clearDenominator()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName){
    "numerator"->this.clearNumerator()
    "denominator"->this.clearDenominator()
    else -> this.clearFieldInExtensions(fieldName)
  }

  /**
   * Field numbers 1 and 2 match the tags used in writeFields and readField.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when(fieldNumber){
    1->this.clearNumerator()
    2->this.clearDenominator()
    else -> this.clearFieldInExtensions(fieldNumber)
  }


  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when(fieldName){
      "numerator"->this.numerator
      "denominator"->this.denominator
      else -> this.getFieldInExtensions(fieldName)
    } as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when(fieldNumber){
      1->this.numerator
      2->this.denominator
      else -> this.getFieldInExtensions(fieldNumber)
    } as T
  }

  /**
   * Any Number is widened or narrowed with toLong, so Int 3 stores 3L, and a non-Number value
   * throws ClassCastException.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when(fieldName){
      "numerator"->this.numerator=(value as Number).toLong()
      "denominator"->this.denominator=(value as Number).toLong()
      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when(fieldNumber){
      1->this.numerator=(value as Number).toLong()
      2->this.denominator=(value as Number).toLong()
      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName){
    "numerator"->this.hasNumerator()
    "denominator"->this.hasDenominator()
    else -> this.hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when(fieldNumber){
    1->this.hasNumerator()
    2->this.hasDenominator()
    else -> this.hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares through the getters, which return 0 for an unset field.
   */
  override fun equalsMessage(other: Fraction): Boolean {
    if (this.numerator != other.numerator) {
      return false
    }
    if (this.denominator != other.denominator) {
      return false
    }
    return true
  }

  /**
   * Mixes in the field number and value for each present field. With only numerator = 5, the
   * result is (h*37+1)*31+5, where h is the class hash.
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (this.hasNumerator()) {
      result = result*37+1
      result = result*31+this.numerator.hashCode()
    }
    if (this.hasDenominator()) {
      result = result*37+2
      result = result*31+this.denominator.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (this.hasNumerator()) {
      // Tag 8 is field 1 with wire type 0 (varint), since 1 shl 3 or 0 = 8. Tag 16 is field 2 with
      // the same wire type.
      writer.tag(8).int64(this.numerator)
    }
    if (this.hasDenominator()) {
      writer.tag(16).int64(this.denominator)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1-> {
        this.numerator = reader.int64()
      }
      2-> {
        this.denominator = reader.int64()
      }
      else -> return false
    }
    return true
  }
}
