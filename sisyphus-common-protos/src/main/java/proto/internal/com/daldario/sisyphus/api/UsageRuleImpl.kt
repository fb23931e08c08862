/*
 * A mutable protobuf-style message holding one string (selector) and two booleans
 * (allowUnregisteredCalls, skipServiceControl). Each field has its own presence flag, so an unset
 * field reads as its default and is left out of writing, equality and hashing. Setters mark the
 * field present and invalidate a cache, and clear methods undo that and return the old value.
 * Generic access by proto name, camelCase name or field number goes to the typed accessors and
 * falls back to extension handlers. Copies are made by merging into a fresh instance, and
 * writeFields/readField turn the present fields into tagged wire data and back.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class UsageRuleImpl : AbstractMutableMessage<UsageRule, MutableUsageRule>(UsageRule.Companion), MutableUsageRule {
  /**
   * Presence flag for selector; while false the getter reports "" whatever the backing field
   * holds.
   */
  private var _hasSelector = false
  override var selector: String = ""
    get() {
      return if (_hasSelector) {
        field
      } else {
        ""
      }
    }
    set(value) {
      field = value
      _hasSelector = true
      // Every assignment, even of the default value, marks the field present and drops cached
      // derived data such as the hash.
      invalidCache()
    }

  private var _hasAllowUnregisteredCalls = false
  override var allowUnregisteredCalls: Boolean = false
    get() {
      return if (_hasAllowUnregisteredCalls) {
        field
      } else {
        false
      }
    }
    set(value) {
      field = value
      _hasAllowUnregisteredCalls = true
      invalidCache()
    }

  private var _hasSkipServiceControl = false
  override var skipServiceControl: Boolean = false
    get() {
      return if (_hasSkipServiceControl) {
        field
      } else {
        false
      }
    }
    set(value) {
      field = value
      _hasSkipServiceControl = true
      invalidCache()
    }

  override fun hasSelector(): Boolean {
    return _hasSelector
  }

  override fun clearSelector(): String? {
    if (!_hasSelector) {
      return null
    }
    val original = selector
    // The setter sets the flag back to true, so the flag has to be reset after this assignment,
    // not before it.
    selector = ""
    _hasSelector = false
    invalidCache()
    return original
  }

  override fun hasAllowUnregisteredCalls(): Boolean {
    return _hasAllowUnregisteredCalls
  }

  override fun clearAllowUnregisteredCalls(): Boolean? {
    if (!_hasAllowUnregisteredCalls) {
      return null
    }
    val original = allowUnregisteredCalls
    // Same order as clearSelector: the setter marks presence, and the next line removes it again.
    allowUnregisteredCalls = false
    _hasAllowUnregisteredCalls = false
    invalidCache()
    return original
  }

  override fun hasSkipServiceControl(): Boolean {
    return _hasSkipServiceControl
  }

  override fun clearSkipServiceControl(): Boolean? {
    if (!_hasSkipServiceControl) {
      return null
    }
    val original = skipServiceControl
    skipServiceControl = false
    _hasSkipServiceControl = false
    invalidCache()
    return original
  }

  /**
   * Only fields present in other overwrite this one. For example, if this has selector "a" and
   * other has no selector, "a" stays. The unknown fields of other are added to ours.
   */
  override fun mergeWith(other: UsageRule?) {
    if (other != null) {
      if (other.hasSelector()) {
        selector = other.selector
      }
      if (other.hasAllowUnregisteredCalls()) {
        allowUnregisteredCalls = other.allowUnregisteredCalls
      }
      if (other.hasSkipServiceControl()) {
        skipServiceControl = other.skipServiceControl
      }
      unknownFields() += other.unknownFields()
    }
  }

  /**
   * Merges into a copy, so this instance is left unchanged; a null other gives a plain copy.
   */
  override fun unionOf(other: UsageRule?): UsageRule {
    val result = cloneMutable()
    if (other != null) {
      result.mergeWith(other)
    }
    return result
  }

  override fun clone(): UsageRule {
    return cloneMutable()
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableUsageRule {
    // The copy is built through mergeWith, so it keeps the presence flags and unknown fields of
    // this message.
    val result = UsageRuleImpl()
    result.mergeWith(this)
    return result
  }

  /**
   * Each field is cleared through its clear method, so its presence is reset as well as its value.
   */
  override fun clear() {
    clearSelector()
    clearAllowUnregisteredCalls()
    clearSkipServiceControl()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * The snake_case proto name and the camelCase property name reach the same field; any other name
   * is passed on to extension handling.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "selector" -> clearSelector()
      "skip_service_control" -> clearSkipServiceControl()
      "allow_unregistered_calls" -> clearAllowUnregisteredCalls()
      "skipServiceControl" -> clearSkipServiceControl()
      "allowUnregisteredCalls" -> clearAllowUnregisteredCalls()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clear(fieldNumber: Int): Any? {
    // Field numbers: 1 is selector, 2 is allowUnregisteredCalls, 3 is skipServiceControl.
    return when (fieldNumber) {
      1 -> clearSelector()
      3 -> clearSkipServiceControl()
      2 -> clearAllowUnregisteredCalls()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    // The cast to T is unchecked, so asking for the wrong T fails only where the caller uses the
    // value.
    return when (fieldName) {
      "selector" -> 
          selector
      "skip_service_control" -> 
          skipServiceControl
      "allow_unregistered_calls" -> 
          allowUnregisteredCalls
      "skipServiceControl" -> 
          skipServiceControl
      "allowUnregisteredCalls" -> 
          allowUnregisteredCalls
      else -> 
          getFieldInExtensions(fieldName)

    } as T
  }

  override fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> selector
      3 -> skipServiceControl
      2 -> allowUnregisteredCalls
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
      "selector" -> UsageRule::selector
      "skip_service_control" -> UsageRule::skipServiceControl
      "allow_unregistered_calls" -> UsageRule::allowUnregisteredCalls
      "skipServiceControl" -> UsageRule::skipServiceControl
      "allowUnregisteredCalls" -> UsageRule::allowUnregisteredCalls
      else -> getPropertyInExtensions(fieldName)
    }
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
      1 -> UsageRule::selector
      3 -> UsageRule::skipServiceControl
      2 -> UsageRule::allowUnregisteredCalls
      else -> getPropertyInExtensions(fieldNumber)
    }
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    // A value of the wrong type throws ClassCastException at the cast, before anything is
    // assigned.
    when (fieldName) {
      "selector" -> 
          selector = value as String
      "skip_service_control" -> 
          skipServiceControl = value as Boolean
      "allow_unregistered_calls" -> 
          allowUnregisteredCalls = value as Boolean
      "skipServiceControl" -> 
          skipServiceControl = value as Boolean
      "allowUnregisteredCalls" -> 
          allowUnregisteredCalls = value as Boolean
      else -> 
          setFieldInExtensions(fieldName, value)

    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> selector = value as String
      3 -> skipServiceControl = value as Boolean
      2 -> allowUnregisteredCalls = value as Boolean
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "selector" -> hasSelector()
      "skip_service_control" -> hasSkipServiceControl()
      "allow_unregistered_calls" -> hasAllowUnregisteredCalls()
      "skipServiceControl" -> hasSkipServiceControl()
      "allowUnregisteredCalls" -> hasAllowUnregisteredCalls()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasSelector()
      3 -> hasSkipServiceControl()
      2 -> hasAllowUnregisteredCalls()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Presence is compared before values, so an explicit false and an unset field are unequal. Only
   * the three declared fields are checked here.
   */
  override fun equals(other: UsageRule): Boolean {
    if (hasSelector() != other.hasSelector()) {
      return false
    }
    if (hasSelector()) {
      if (selector != other.selector) {
        return false
      }
    }
    if (hasAllowUnregisteredCalls() != other.hasAllowUnregisteredCalls()) {
      return false
    }
    if (hasAllowUnregisteredCalls()) {
      if (allowUnregisteredCalls != other.allowUnregisteredCalls) {
        return false
      }
    }
    if (hasSkipServiceControl() != other.hasSkipServiceControl()) {
      return false
    }
    if (hasSkipServiceControl()) {
      if (skipServiceControl != other.skipServiceControl) {
        return false
      }
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Each present field mixes in its number and then its value. For example, with only the
    // selector set: h = (classHash*37 + 1)*31 + selector.hashCode(). Int overflow just wraps
    // around.
    var hashCode = this.javaClass.hashCode()
    if (hasSelector()) {
      hashCode *= 37
      hashCode += 1
      hashCode *= 31
      hashCode += selector.hashCode()
    }
    if (hasAllowUnregisteredCalls()) {
      hashCode *= 37
      hashCode += 2
      hashCode *= 31
      hashCode += allowUnregisteredCalls.hashCode()
    }
    if (hasSkipServiceControl()) {
      hashCode *= 37
      hashCode += 3
      hashCode *= 31
      hashCode += skipServiceControl.hashCode()
    }
    return hashCode
  }

  override fun writeFields(writer: Writer) {
    if (hasSelector()) {
      // Tags are fieldNumber<<3 | wireType: 10 = 1<<3|2 (length-delimited), 16 = 2<<3|0 (varint),
      // 24 = 3<<3|0 (varint).
      writer.tag(10).string(selector)
    }
    if (hasAllowUnregisteredCalls()) {
      writer.tag(16).bool(allowUnregisteredCalls)
    }
    if (hasSkipServiceControl()) {
      writer.tag(24).bool(skipServiceControl)
    }
  }

  /**
   * Returns false for field numbers it does not handle, so the caller can deal with them, and true
   * once a known field is consumed.
   */
  @InternalProtoApi
  override fun readField(
    reader: Reader,
    field: Int,
    wire: Int,
  ) : Boolean {
    when (field) {
      1 -> {
        // The selector is read as a string without checking the wire type.
        selector = reader.string()
      }
      3 -> {
        // Booleans are accepted either as a single varint or in packed, length-delimited form.
        if (wire == WireType.VARINT.ordinal) {
          skipServiceControl = reader.bool()
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          // Packed form: a byte length comes first, then bools are read until that many bytes have
          // been consumed since start. Each read overwrites the last, so with length 3 three bools
          // are read and only the final one is kept.
          val length = reader.int32()
          val start = reader.readBytes
          while (length > reader.readBytes - start) {
            skipServiceControl = reader.bool()
          }
        } else {
          // Any other wire type for this field stops parsing with an IllegalStateException.
          error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }
      }
      2 -> {
        if (wire == WireType.VARINT.ordinal) {
          allowUnregisteredCalls = reader.bool()
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          val length = reader.int32()
          val start = reader.readBytes
          while (length > reader.readBytes - start) {
            allowUnregisteredCalls = reader.bool()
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
