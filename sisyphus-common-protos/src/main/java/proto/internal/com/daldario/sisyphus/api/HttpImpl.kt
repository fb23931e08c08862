/*
 * Holds a mutable protobuf message with a repeated list of HttpRule (field 1) and an optional
 * boolean (field 2), alongside the extension and unknown-field support inherited from
 * AbstractMutableMessage. Each field can be reached three ways: by its proto name, by its Kotlin
 * property name, or by its field number, and every lookup falls back to the extension helpers.
 * Copying always goes through mergeWith into a fresh HttpImpl, so clone, cloneMutable and unionOf
 * share one copy path. writeFields emits the rules first and then the boolean, while readField
 * decodes one field at a time.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class HttpImpl : AbstractMutableMessage<Http, MutableHttp>(Http), MutableHttp {
  override val rules: MutableList<HttpRule> = mutableListOf()

  // Tracks whether the field was explicitly set, so an unset field reads as the default.
  private var _hasFullyDecodeReservedExpansion: Boolean = false
  /**
   * The setter marks the field present even when the value is false, so an explicit false reports
   * as set and is serialized.
   */
  override var fullyDecodeReservedExpansion: Boolean = false
    get() = if (_hasFullyDecodeReservedExpansion) field else false
    set(value) {
      field = value
      _hasFullyDecodeReservedExpansion = true
      invalidCache()
    }

  override fun hasRules() = rules.isNotEmpty()

  /**
   * Takes a snapshot before clearing, so with two rules it returns a two-element list and leaves
   * rules empty.
   */
  override fun clearRules(): List<HttpRule> = rules.toList().also { rules.clear(); invalidCache() }

  override fun hasFullyDecodeReservedExpansion() = _hasFullyDecodeReservedExpansion

  /**
   * Returns null when the field is unset, which keeps "never set" distinct from "set to false".
   * The flag is reset after the assignment because the setter would otherwise mark it present
   * again.
   */
  override fun clearFullyDecodeReservedExpansion(): Boolean? {
    if (!_hasFullyDecodeReservedExpansion) return null
    return fullyDecodeReservedExpansion.also {
      fullyDecodeReservedExpansion = false
      _hasFullyDecodeReservedExpansion = false
      invalidCache()
    }
  }

  /**
   * Rules are appended, not replaced, so merging [a] into [b] gives [b, a]. The boolean is
   * overwritten only when the other message has it set, and a null argument changes nothing.
   */
  override fun mergeWith(other: Http?) {
    if (other != null) {
      rules.addAll(other.rules)
      if (other.hasFullyDecodeReservedExpansion()) this.fullyDecodeReservedExpansion = other.fullyDecodeReservedExpansion
      unknownFields() += other.unknownFields()
    }
  }

  override infix fun unionOf(other: Http?): Http {
    // Merges into a copy, so this message is left unchanged.
    return cloneMutable().also { if (other != null) it.mergeWith(other) }
  }

  override fun clone(): Http {
    return this.cloneMutable()
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableHttp {
    return HttpImpl().also { it.mergeWith(this) }
  }

  fun clear() {
    this.clearRules()
    this.clearFullyDecodeReservedExpansion()
    this.clearAllFieldInExtensions()
    this.unknownFields().clear()
    invalidCache()
  }

  @Suppress("IMPLICIT_CAST_TO_ANY")
  override fun clearFieldInCurrent(fieldName: String): Any? {
    // Both the snake_case proto name and the camelCase property name map to the same field.
    return when (fieldName) {
      "fully_decode_reserved_expansion" -> clearFullyDecodeReservedExpansion()
      "rules" -> clearRules()
      "fullyDecodeReservedExpansion" -> clearFullyDecodeReservedExpansion()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  @Suppress("IMPLICIT_CAST_TO_ANY")
  fun clear(fieldNumber: Int): Any? {
    // Field numbers 1 and 2 match the tags used by writeFields and readField.
    return when (fieldNumber) {
      1 -> clearRules()
      2 -> clearFullyDecodeReservedExpansion()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "fully_decode_reserved_expansion" -> this.fullyDecodeReservedExpansion
      "rules" -> this.rules
      "fullyDecodeReservedExpansion" -> this.fullyDecodeReservedExpansion
      else -> this.getFieldInExtensions(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> this.rules
      2 -> this.fullyDecodeReservedExpansion
      else -> this.getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
      "fully_decode_reserved_expansion" -> Http::fullyDecodeReservedExpansion
      "rules" -> Http::rules
      "fullyDecodeReservedExpansion" -> Http::fullyDecodeReservedExpansion
      else -> this.getPropertyInExtensions(fieldName)
    }
  }

  fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
      1 -> Http::rules
      2 -> Http::fullyDecodeReservedExpansion
      else -> this.getPropertyInExtensions(fieldNumber)
    }
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    @Suppress("UNCHECKED_CAST")
    when (fieldName) {
      "fully_decode_reserved_expansion" -> this.fullyDecodeReservedExpansion = value as Boolean
      "rules" -> {
        // Setting the rules replaces the existing list rather than appending to it.
        this.rules.clear()
        this.rules += value as List<HttpRule>
      }
      "fullyDecodeReservedExpansion" -> this.fullyDecodeReservedExpansion = value as Boolean
      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  operator fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        this.rules.clear()
        this.rules += value as List<HttpRule>
      }
      2 -> this.fullyDecodeReservedExpansion = value as Boolean
      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "fully_decode_reserved_expansion" -> hasFullyDecodeReservedExpansion()
      "rules" -> hasRules()
      "fullyDecodeReservedExpansion" -> hasFullyDecodeReservedExpansion()
      else -> this.hasFieldInExtensions(fieldName)
    }
  }

  fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasRules()
      2 -> hasFullyDecodeReservedExpansion()
      else -> this.hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Presence is compared before the value, so an unset field and one explicitly set to false are
   * unequal. Only rules and the boolean take part in the comparison.
   */
  override fun equals(other: Http): Boolean {
    if (!rules.contentEquals(other.rules)) return false
    if (hasFullyDecodeReservedExpansion() != other.hasFullyDecodeReservedExpansion()) return false
    if (hasFullyDecodeReservedExpansion()) {
      if (fullyDecodeReservedExpansion != other.fullyDecodeReservedExpansion) return false
    }
    return true
  }

  /**
   * Each present field mixes in its number and then its value. For example, a single rule gives 31
   * * (37 * h + 1) + rule.hashCode(), where h is the class hash.
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    for (item in rules) {
      result = 37 * result + 1
      result = 31 * result + item.hashCode()
    }
    if (hasFullyDecodeReservedExpansion()) {
      result = 37 * result + 2
      result = 31 * result + fullyDecodeReservedExpansion.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    for (item in rules) {
      // Tag 10 is field 1 shifted left by three with wire type 2 (length-delimited), and tag 16 is
      // field 2 with wire type 0 (varint).
      writer.tag(10).message(item)
    }
    if (hasFullyDecodeReservedExpansion()) {
      writer.tag(16).bool(fullyDecodeReservedExpansion)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      // Each occurrence of field 1 on the wire appends one more rule.
      1 -> this.rules += HttpRule.newMutable().apply {
        readFrom(reader)
      }
      2 -> {
        if (wire == WireType.VARINT.ordinal) {
          fullyDecodeReservedExpansion = reader.bool()
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          // Packed encoding: a length prefix followed by consecutive values.
          val length = reader.int32()
          val current = reader.readBytes
          while (length > reader.readBytes - current) {
            fullyDecodeReservedExpansion = reader.bool()
          }
        } else {
          error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }
      }
      else -> return false
    }
    return true
  }
}
