/*
 * Holds a mutable Color message with three float channels that track presence and an optional
 * FloatValue alpha. The name-keyed and number-keyed accessors map field names and numbers 1 to 4
 * onto the same has, clear, get and set members, and any other key falls through to the extension
 * handlers. writeFields encodes only present fields, and readField decodes them. mergeWith and
 * cloneMutable both reuse that path by encoding the source and decoding it into the target.
 * Equality compares channel values, while the hash also depends on which fields are present.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FloatValue
import com.daldario.sisyphus.type.Color

@InternalProtoApi
public class ColorImpl : AbstractMutableMessage<Color, MutableColor>(), MutableColor {
  /**
   * Presence flag for red: the setter sets it and only clearRed resets it, and it decides hasRed,
   * serialization and hashing.
   */
  private var _hasRed: Boolean = false

  public override var red: Float = 0F
    set(`value`) {
      field = value
      // Any assignment, even 0F, marks the field present, so writeFields will then emit it.
      _hasRed = true
    }
    get() = if (this._hasRed) field else 0F

  private var _hasGreen: Boolean = false

  public override var green: Float = 0F
    set(`value`) {
      field = value
      _hasGreen = true
    }
    get() = if (this._hasGreen) field else 0F

  private var _hasBlue: Boolean = false

  public override var blue: Float = 0F
    set(`value`) {
      field = value
      _hasBlue = true
    }
    get() = if (this._hasBlue) field else 0F

  public override var alpha: FloatValue? = null

  public override fun hasRed(): Boolean = this._hasRed

  public override fun clearRed(): Float? {
    if (!hasRed()) return null
    val `value` = this.red
    // Assigning 0F runs the setter, which sets _hasRed again, so the flag has to be reset after
    // this line.
    this.red = 0F
    _hasRed = false
    return `value`
  }

  public override fun hasGreen(): Boolean = this._hasGreen

  public override fun clearGreen(): Float? {
    if (!hasGreen()) return null
    val `value` = this.green
    this.green = 0F
    _hasGreen = false
    return `value`
  }

  public override fun hasBlue(): Boolean = this._hasBlue

  public override fun clearBlue(): Float? {
    if (!hasBlue()) return null
    val `value` = this.blue
    this.blue = 0F
    _hasBlue = false
    return `value`
  }

  public override fun hasAlpha(): Boolean = this.alpha != null

  public override fun clearAlpha(): FloatValue? {
    if (!hasAlpha()) return null
    val `value` = this.alpha
    this.alpha = null
    return `value`
  }

  public override fun support(): MessageSupport<Color, MutableColor> =
      Color.Companion as MessageSupport<Color, MutableColor>

  public override fun mergeWith(other: Color?) {
    if (other == null) return
    // Goes through bytes, and only fields present in other are encoded. Absent fields leave this
    // message unchanged, present ones overwrite it, and alpha is replaced by a newly read value
    // instead of being merged.
    val proto = other.toProto()
    this.readFrom(Reader(proto.inputStream()), proto.size)
  }

  @InternalProtoApi
  public override fun cloneMutable(): MutableColor {
    val clone = (ColorImpl())
    // The copy is built by the same encode and decode merge, so its alpha is a separate FloatValue
    // instance.
    clone.mergeWith(this)
    return clone
  }

  public override fun clear() {
    this.clearRed()
    this.clearGreen()
    this.clearBlue()
    this.clearAlpha()
  }

  public override fun clearFieldInCurrent(fieldName: String): Any? {
    val value = when (fieldName) {
      "red" -> clearRed()
      "blue" -> clearBlue()
      "alpha" -> clearAlpha()
      "green" -> clearGreen()
      else -> {
        clearFieldInExtensions(fieldName)
      }
    }
    return value
  }

  public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    // Numbers follow the field order: 1 red, 2 green, 3 blue, 4 alpha, and unknown numbers go to
    // the extensions.
    val value = when (fieldNumber) {
      1 -> clearRed()
      2 -> clearGreen()
      3 -> clearBlue()
      4 -> clearAlpha()
      else -> {
        clearFieldInExtensions(fieldNumber)
      }
    }
    return value
  }

  public override fun <T : Any?> getFieldInCurrent(fieldName: String): T {
    val value = when (fieldName) {
      "red" -> this.red
      "blue" -> this.blue
      "alpha" -> this.alpha
      "green" -> this.green
      else -> {
        getFieldInExtensions(fieldName)
      }
    } as T
    return value
  }

  public override fun <T : Any?> getFieldInCurrent(fieldNumber: Int): T {
    val value = when (fieldNumber) {
      1 -> this.red
      2 -> this.green
      3 -> this.blue
      4 -> this.alpha
      else -> {
        getFieldInExtensions(fieldNumber)
      }
    } as T
    return value
  }

  public override fun <T : Any?> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "red" -> this.red = `value`.let {
          // Any Number is narrowed with toFloat, so an Int 2 becomes 2.0F and a Double 0.1 rounds
          // to the nearest float. Null and non-numeric values fail the Float cast.
          if (it is Number) {
              it.toFloat()
          } else {
              it as Float
          }
      }
      "blue" -> this.blue = `value`.let {
          if (it is Number) {
              it.toFloat()
          } else {
              it as Float
          }
      }
      "alpha" -> this.alpha = `value` as FloatValue?
      "green" -> this.green = `value`.let {
          if (it is Number) {
              it.toFloat()
          } else {
              it as Float
          }
      }
      else -> {
        setFieldInExtensions(fieldName, `value`)
      }
    }
  }

  public override fun <T : Any?> setFieldInCurrent(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
      1 -> this.red = `value`.let {
          if (it is Number) {
              it.toFloat()
          } else {
              it as Float
          }
      }
      2 -> this.green = `value`.let {
          if (it is Number) {
              it.toFloat()
          } else {
              it as Float
          }
      }
      3 -> this.blue = `value`.let {
          if (it is Number) {
              it.toFloat()
          } else {
              it as Float
          }
      }
      4 -> this.alpha = `value` as FloatValue?
      else -> {
        setFieldInExtensions(fieldNumber, `value`)
      }
    }
  }

  public override fun hasFieldInCurrent(fieldName: String): Boolean {
    val value = when (fieldName) {
      "red" -> hasRed()
      "blue" -> hasBlue()
      "alpha" -> hasAlpha()
      "green" -> hasGreen()
      else -> {
        hasFieldInExtensions(fieldName)
      }
    }
    return value
  }

  public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    val value = when (fieldNumber) {
      1 -> hasRed()
      2 -> hasGreen()
      3 -> hasBlue()
      4 -> hasAlpha()
      else -> {
        hasFieldInExtensions(fieldNumber)
      }
    }
    return value
  }

  public override fun equalsMessage(other: Color): Boolean {
    // Compares getter values, so an unset channel counts as 0F and a null alpha matches only null.
    if (this.red != other.red) return false
    if (this.green != other.green) return false
    if (this.blue != other.blue) return false
    if (this.alpha != other.alpha) return false
    return true
  }

  public override fun computeHashCode(): Int {
    // Starts from the class hash and, for each present field, mixes in its number and then its
    // value. With only red set it gives ((h*37)+1)*31 + red.hashCode(), so a channel explicitly
    // set to zero changes the result.
    var result: Int = this::class.hashCode()
    if (hasRed()) {
      result *= 37
      result += (1)
      result *= 31
      result += this.red.hashCode()

    }
    if (hasGreen()) {
      result *= 37
      result += (2)
      result *= 31
      result += this.green.hashCode()

    }
    if (hasBlue()) {
      result *= 37
      result += (3)
      result *= 31
      result += this.blue.hashCode()

    }
    if (hasAlpha()) {
      result *= 37
      result += (4)
      result *= 31
      result += this.alpha!!.hashCode()

    }
    return result
  }

  public override fun writeFields(writer: Writer) {
    if (hasRed()) {
      // Tags are (field number << 3) | wire type. 13, 21 and 29 mark fields 1 to 3 as 32-bit fixed
      // floats, and 34 marks field 4 as length-delimited.
      writer.tag(13).float(red)
    }

    if (hasGreen()) {
      writer.tag(21).float(green)
    }

    if (hasBlue()) {
      writer.tag(29).float(blue)
    }

    if (hasAlpha()) {
      writer.tag(34).message(alpha)
    }
  }

  @InternalProtoApi
  public override fun readField(
    reader: Reader,
    field: Int,
    wire: Int,
  ): Boolean {
    // wire is not checked, and each known number is decoded as its declared type.
    when (field) {
      1 -> {
        this.red = reader.float()
      }
      2 -> {
        this.green = reader.float()
      }
      3 -> {
        this.blue = reader.float()
      }
      4 -> {
        // A new FloatValue is read here and replaces any earlier alpha.
        this.alpha = FloatValue.newMutable().apply { readFrom(reader) }

      }
      else -> {
        // Any other field number is not consumed here and returns false.
        return false
      }
    }
    return true
  }
}
