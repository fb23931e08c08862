/*
 * Mutable protobuf message for a config change: three optional strings, an optional ChangeType and
 * a repeated list of Advice messages. Each single-valued field keeps a backing value next to a
 * presence flag. Setters raise the flag and call invalidCache, and getters return a default while
 * the flag is down. Lookup by name (camelCase or snake_case) or by field number goes to the same
 * accessors, and unrecognised keys go to the extension handlers. writeFields and readField map
 * field numbers 1–5 to wire tags, and mergeWith drives cloning and union.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty
import java.util.ArrayList

class ConfigChangeImpl : AbstractMutableMessage<ConfigChange, MutableConfigChange>(ConfigChange), MutableConfigChange {
  /**
   * Presence flag for element, so an explicitly set "" can be told apart from an unset field.
   */
  private var _hasElement = false

  override var element: String = ""
    get() = if (_hasElement) {
      field
    } else {
      ""
    }
    set(value) {
      field = value
      _hasElement = true
      invalidCache()
    }

  override fun hasElement(): Boolean = _hasElement

  /**
   * Returns the previous value, or null when the field was unset. The flag is reset after the
   * setter call because the setter raises it again.
   */
  override fun clearElement(): String? {
    if (!_hasElement) return null
    val result = element
    element = ""
    _hasElement = false
    invalidCache()
    return result
  }

  private var _hasOldValue = false

  override var oldValue: String = ""
    get() = if (_hasOldValue) {
      field
    } else {
      ""
    }
    set(value) {
      field = value
      _hasOldValue = true
      invalidCache()
    }

  override fun hasOldValue(): Boolean = _hasOldValue

  /**
   * Same pattern as clearElement: the setter call raises _hasOldValue, so the flag has to be
   * cleared afterwards.
   */
  override fun clearOldValue(): String? {
    if (!_hasOldValue) return null
    val result = oldValue
    oldValue = ""
    _hasOldValue = false
    invalidCache()
    return result
  }

  private var _hasNewValue = false

  override var newValue: String = ""
    get() = if (_hasNewValue) {
      field
    } else {
      ""
    }
    set(value) {
      field = value
      _hasNewValue = true
      invalidCache()
    }

  override fun hasNewValue(): Boolean = _hasNewValue

  /**
   * Same pattern as clearElement: the flag is reset after the setter call, which had raised it.
   */
  override fun clearNewValue(): String? {
    if (!_hasNewValue) return null
    val result = newValue
    newValue = ""
    _hasNewValue = false
    invalidCache()
    return result
  }

  private var _hasChangeType = false

  /**
   * While the flag is down, the getter returns a fresh ChangeType() on each read instead of the
   * stored field.
   */
  override var changeType: ChangeType = ChangeType()
    get() = if (_hasChangeType) {
      field
    } else {
      ChangeType()
    }
    set(value) {
      field = value
      _hasChangeType = true
      invalidCache()
    }

  override fun hasChangeType(): Boolean = _hasChangeType

  /**
   * The returned value is read through the getter while the flag is still true, so it is the
   * stored instance and not a default.
   */
  override fun clearChangeType(): ChangeType? {
    if (!_hasChangeType) return null
    val result = changeType
    changeType = ChangeType()
    _hasChangeType = false
    invalidCache()
    return result
  }

  /**
   * Presence of the repeated field is its non-emptiness. The list reference never changes, so the
   * generic setters refill it in place.
   */
  override val advices: MutableList<Advice> = ArrayList()

  override fun hasAdvices(): Boolean = advices.isNotEmpty()

  /**
   * Returns a snapshot taken before clearing, so the caller still sees the removed items.
   */
  override fun clearAdvices(): List<Advice> {
    val result = advices.toList()
    advices.clear()
    invalidCache()
    return result
  }

  /**
   * Copies only the fields present on other. Advices are appended, not replaced, so merging a
   * message into itself doubles its list.
   */
  override fun mergeWith(other: ConfigChange?) {
    if (other != null) {
      if (other.hasElement()) {
        element = other.element
      }
      if (other.hasOldValue()) {
        oldValue = other.oldValue
      }
      if (other.hasNewValue()) {
        newValue = other.newValue
      }
      if (other.hasChangeType()) {
        changeType = other.changeType
      }
      advices.addAll(other.advices)
      // Unknown fields from other are added to this message's own unknown fields.
      unknownFields() += other.unknownFields()
    }
  }

  /**
   * Works on a clone, so this message is left unchanged. A null other gives a plain copy.
   */
  override fun unionOf(other: ConfigChange?): ConfigChange {
    val result = this.cloneMutable()
    if (other != null) {
      result.mergeWith(other)
    }
    return result
  }

  override fun clone(): ConfigChange = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableConfigChange {
    // A copy is made by merging this message into a fresh, empty instance.
    val result = ConfigChangeImpl()
    result.mergeWith(this)
    return result
  }

  /**
   * Runs every per-field clear, then the extensions and unknown fields, leaving the message as if
   * newly built.
   */
  override fun clear() {
    clearElement()
    clearOldValue()
    clearNewValue()
    clearChangeType()
    clearAdvices()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Both the proto snake_case name and the Kotlin camelCase name are accepted for each multi-word
   * field.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "element" -> clearElement()
      "oldValue" -> clearOldValue()
      "old_value" -> clearOldValue()
      "newValue" -> clearNewValue()
      "new_value" -> clearNewValue()
      "changeType" -> clearChangeType()
      "change_type" -> clearChangeType()
      "advices" -> clearAdvices()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * Field numbers 1–5 match the numbers used by writeFields and readField.
   */
  override fun clear(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearElement()
      2 -> clearOldValue()
      3 -> clearNewValue()
      4 -> clearChangeType()
      5 -> clearAdvices()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "element" -> element as T
      "oldValue" -> oldValue as T
      "old_value" -> oldValue as T
      "newValue" -> newValue as T
      "new_value" -> newValue as T
      "changeType" -> changeType as T
      "change_type" -> changeType as T
      "advices" -> advices as T
      else -> getFieldInExtensions(fieldName) as T
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> element as T
      2 -> oldValue as T
      3 -> newValue as T
      4 -> changeType as T
      5 -> advices as T
      else -> getFieldInExtensions(fieldNumber) as T
    }
  }

  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
      "element" -> ConfigChange::element
      "oldValue" -> ConfigChange::oldValue
      "old_value" -> ConfigChange::oldValue
      "newValue" -> ConfigChange::newValue
      "new_value" -> ConfigChange::newValue
      "changeType" -> ConfigChange::changeType
      "change_type" -> ConfigChange::changeType
      "advices" -> ConfigChange::advices
      else -> getPropertyInExtensions(fieldName)
    }
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
      1 -> ConfigChange::element
      2 -> ConfigChange::oldValue
      3 -> ConfigChange::newValue
      4 -> ConfigChange::changeType
      5 -> ConfigChange::advices
      else -> getPropertyInExtensions(fieldNumber)
    }
  }

  /**
   * Values are cast without checks, so a value of the wrong type fails with a ClassCastException
   * when assigned.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "element" -> element = value as String
      "oldValue" -> oldValue = value as String
      "old_value" -> oldValue = value as String
      "newValue" -> newValue = value as String
      "new_value" -> newValue = value as String
      "changeType" -> changeType = value as ChangeType
      "change_type" -> changeType = value as ChangeType
      "advices" -> {
        // Replaces the list contents rather than appending, unlike mergeWith.
        advices.clear()
        advices.addAll(value as List<Advice>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
      1 -> element = value as String
      2 -> oldValue = value as String
      3 -> newValue = value as String
      4 -> changeType = value as ChangeType
      5 -> {
        advices.clear()
        advices.addAll(value as List<Advice>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "element" -> hasElement()
      "oldValue" -> hasOldValue()
      "old_value" -> hasOldValue()
      "newValue" -> hasNewValue()
      "new_value" -> hasNewValue()
      "changeType" -> hasChangeType()
      "change_type" -> hasChangeType()
      "advices" -> hasAdvices()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasElement()
      2 -> hasOldValue()
      3 -> hasNewValue()
      4 -> hasChangeType()
      5 -> hasAdvices()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Presence is compared before values, so an unset field and one set to its default are unequal.
   * Only the five declared fields are compared.
   */
  override fun equals(other: ConfigChange): Boolean {
    if (hasElement() != other.hasElement()) return false
    if (hasElement() && element != other.element) return false
    if (hasOldValue() != other.hasOldValue()) return false
    if (hasOldValue() && oldValue != other.oldValue) return false
    if (hasNewValue() != other.hasNewValue()) return false
    if (hasNewValue() && newValue != other.newValue) return false
    if (hasChangeType() != other.hasChangeType()) return false
    if (hasChangeType() && changeType != other.changeType) return false
    if (!advices.contentEquals(other.advices)) return false
    return true
  }

  /**
   * Each present field mixes in its number with factor 37, then its value with factor 31, starting
   * from the class hash. For example, with only element set: h = 31*(37*classHash + 1) +
   * element.hashCode(). Every advice repeats this step with number 5, so list order changes the
   * hash.
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (hasElement()) {
      result = 37 * result + 1
      result = 31 * result + element.hashCode()
    }
    if (hasOldValue()) {
      result = 37 * result + 2
      result = 31 * result + oldValue.hashCode()
    }
    if (hasNewValue()) {
      result = 37 * result + 3
      result = 31 * result + newValue.hashCode()
    }
    if (hasChangeType()) {
      result = 37 * result + 4
      result = 31 * result + changeType.hashCode()
    }
    for (item in advices) {
      result = 37 * result + 5
      result = 31 * result + item.hashCode()
    }
    return result
  }

  /**
   * Tags are (fieldNumber << 3) | wireType. 10, 18 and 26 are fields 1–3 with length-delimited
   * type 2. 32 is field 4 as a varint (type 0), and 42 is field 5, length-delimited.
   */
  override fun writeFields(writer: Writer) {
    if (hasElement()) {
      writer.tag(10).string(element)
    }
    if (hasOldValue()) {
      writer.tag(18).string(oldValue)
    }
    if (hasNewValue()) {
      writer.tag(26).string(newValue)
    }
    if (hasChangeType()) {
      // Only the enum's numeric value is written, as an int32.
      writer.tag(32).int32(changeType.number)
    }
    // Each advice is written as its own tagged entry, in list order.
    for (item in advices) {
      writer.tag(42).message(item)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      // For the string fields a repeated occurrence overwrites the earlier value, so the last one
      // read wins.
      1 -> element = reader.string()
      2 -> oldValue = reader.string()
      3 -> newValue = reader.string()
      // The raw int32 is wrapped in ChangeType whether or not it is a known value.
      4 -> changeType = ChangeType(reader.int32())
      5 -> {
        // Each occurrence of field 5 is parsed into a new mutable Advice and appended, so the list
        // keeps stream order.
        val msg = Advice.newMutable()
        msg.readFrom(reader)
        advices.add(msg)
      }
      else -> return false
    }
    return true
  }
}
