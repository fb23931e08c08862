/*
 * Holds the mutable state of a Fraction message: two int64 fields, numerator (field 1) and
 * denominator (field 2), each with a presence flag that setters raise and clear methods lower.
 * Accessors by name or by number route the two known fields to their typed properties and pass
 * every other key to the base class's extension methods. Equality, hashing and writeFields look
 * only at fields whose flag is set. readField stores decoded values through the same setters, so
 * decoding also marks fields present.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Fraction
import kotlin.reflect.KProperty

internal class FractionImpl : AbstractMutableMessage<Fraction, MutableFraction>(Fraction), MutableFraction {
  override var numerator: Long = 0L
    get() {
      // An unset field reads as 0, so use hasNumerator to tell an explicit 0 from an absent value.
      if (_hasNumerator) {
        return field
      }
      return 0L
    }
    set(`value`) {
      field = value
      _hasNumerator = true
      invalidCache()
    }

  private var _hasNumerator: Boolean = false

  override var denominator: Long = 0L
    get() {
      if (_hasDenominator) {
        return field
      }
      return 0L
    }
    set(`value`) {
      field = value
      _hasDenominator = true
      invalidCache()
    }

  private var _hasDenominator: Boolean = false

  override fun hasNumerator(): Boolean = _hasNumerator

  /**
   * Returns the previous value, or null when the field was unset; for example, after numerator = 3
   * the first call returns 3 and a second call returns null.
   */
  override fun clearNumerator(): Long? {
    if (!_hasNumerator) {
      return null
    }
    val value = numerator
    this.numerator = 0L
    // The setter call just above raises the flag again, so the flag has to be lowered after it.
    _hasNumerator = false
    invalidCache()
    return value
  }

  override fun hasDenominator(): Boolean = _hasDenominator

  override fun clearDenominator(): Long? {
    if (!_hasDenominator) {
      return null
    }
    val value = denominator
    this.denominator = 0L
    _hasDenominator = false
    invalidCache()
    return value
  }

  /**
   * Copies only the fields that other has set, so fields it lacks keep their current values here;
   * unknown fields are added to the existing ones.
   */
  override fun mergeWith(other: Fraction?) {
    if (other == null) {
      return
    }
    if (other.hasNumerator()) {
      numerator = other.numerator
    }
    if (other.hasDenominator()) {
      denominator = other.denominator
    }
    unknownFields() += other.unknownFields()
  }

  /**
   * Merges into a clone, which leaves this instance unchanged.
   */
  override fun unionOf(other: Fraction?): Fraction {
    val result = this.cloneMutable()
    other?.also { result.mergeWith(it) }
    return result
  }

  override fun clone(): Fraction = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableFraction = FractionImpl().also { it.mergeWith(this) }

  override fun clear() {
    clearNumerator()
    clearDenominator()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "numerator"-> clearNumerator()
    "denominator"-> clearDenominator()
    else-> clearFieldInExtensions(fieldName)
  }

  /**
   * Field number 1 is numerator and 2 is denominator; any other number goes to the extensions.
   */
  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1
      -> clearNumerator()
    2
      -> clearDenominator()
    else
      -> clearFieldInExtensions(fieldNumber)
  }

  /**
   * The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "numerator"-> this.numerator
    "denominator"-> this.denominator
    else-> getFieldInExtensions(fieldName)
  } as T

  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1
      -> this.numerator
    2
      -> this.denominator
    else
      -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "numerator"-> Fraction::numerator
    "denominator"-> Fraction::denominator
    else-> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1
      -> Fraction::numerator
    2
      -> Fraction::denominator
    else
      -> getPropertyInExtensions(fieldNumber)
  }

  /**
   * A value that is not a Long, such as an Int 3, makes the cast throw ClassCastException.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
    "numerator"-> { this.numerator = value as Long }
    "denominator"-> { this.denominator = value as Long }
    else-> setFieldInExtensions(fieldName, value)
  }

  override fun <T> set(fieldNumber: Int, value: T) = when (fieldNumber) {
    1
      -> { this.numerator = value as Long }
    2
      -> { this.denominator = value as Long }
    else
      -> setFieldInExtensions(fieldNumber, value)
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "numerator"-> hasNumerator()
    "denominator"-> hasDenominator()
    else-> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1
      -> hasNumerator()
    2
      -> hasDenominator()
    else
      -> hasFieldInExtensions(fieldNumber)
  }

  override fun equals(other: Fraction): Boolean {
    // Presence is compared before values, so a field explicitly set to 0 does not equal an unset
    // one.
    if (hasNumerator() != other.hasNumerator()) return false
    if (hasNumerator() && this.numerator != other.numerator) return false
    if (hasDenominator() != other.hasDenominator()) return false
    if (hasDenominator() && this.denominator != other.denominator) return false
    return true
  }

  /**
   * Each set field mixes in its field number and then its value; with only numerator 5 set, the
   * result is (h*37+1)*31+5, where h is the class hash, and Int overflow wraps around.
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    if (hasNumerator()) {
      result = result * 37 + 1
      result = result * 31 + numerator.hashCode()
    }
    if (hasDenominator()) {
      result = result * 37 + 2
      result = result * 31 + denominator.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasNumerator()) {
      // Tag 8 is field 1 with wire type 0 (varint), and 16 is field 2 with wire type 0; an
      // explicitly set 0 is still written.
      writer.tag(8).int64(this.numerator)
    }
    if (hasDenominator()) {
      writer.tag(16).int64(this.denominator)
    }
  }

  // Each field accepts both a single varint and a packed length-delimited run.
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        if (wire == WireType.VARINT.ordinal) {
          this.numerator = reader.int64()
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          val length = reader.int32()
          val current = reader.readBytes
          // The loop reads varints until the bytes consumed since the length prefix reach that
          // length. Each value overwrites the previous one, so a run of 1, 2, 3 leaves 3.
          while (length > reader.readBytes - current) {
            this.numerator = reader.int64()
          }
        } else {
          // error throws IllegalStateException for any other wire type.
          error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }
        return true
      }
      2 -> {
        if (wire == WireType.VARINT.ordinal) {
          this.denominator = reader.int64()
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          val length = reader.int32()
          val current = reader.readBytes
          while (length > reader.readBytes - current) {
            this.denominator = reader.int64()
          }
        } else {
          error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }
        return true
      }
      else -> return false
    }
  }
}
