/*
 * Mutable implementation of the SystemParameterRule message: it holds an optional selector string,
 * tracked by a separate presence flag, and a repeated list of SystemParameter entries. The generic
 * accessors route by field name or number (1 for selector, 2 for parameters) to the typed members,
 * and send anything else to the extension handlers. Mutating members call invalidCache after
 * changing state. Equality and hashing depend on selector presence and on the list contents, and
 * writeFields and readField map the two fields to and from the protobuf wire format.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class SystemParameterRuleImpl : AbstractMutableMessage<SystemParameterRule, MutableSystemParameterRule>(SystemParameterRule), MutableSystemParameterRule {
  /**
   * Presence flag for selector, so an explicitly set empty string counts as set while an unset
   * selector still reads as "".
   */
  private var _hasSelector = false
  override var selector: String = ""
    get() = `field`.takeIf { _hasSelector }.orEmpty()
    set(value) {
      field = value
      _hasSelector = true
      invalidCache()
    }
  override val parameters: MutableList<SystemParameter> = mutableListOf()

  override fun hasSelector(): Boolean = _hasSelector

  /**
   * Returns the previous selector, or null when none was set.
   */
  override fun clearSelector(): String? = takeIf { _hasSelector }?.selector?.also {
    // The setter turns _hasSelector on, so the flag has to be reset after this assignment, not
    // before it.
    selector = ""
    _hasSelector = false
    invalidCache()
  }

  override fun hasParameters(): Boolean = parameters.isNotEmpty()

  /**
   * The returned snapshot is taken before clearing, so the caller gets the old entries instead of
   * an emptied live list.
   */
  override fun clearParameters(): List<SystemParameter> = parameters.toList().also {
    parameters.clear()
    invalidCache()
  }

  /**
   * Merges by overwriting: selector is replaced only when other has one, while parameters and
   * unknown fields are appended. For example, 2 local parameters plus 3 from other gives 5.
   */
  override fun mergeWith(other: SystemParameterRule?) {
    if (other == null) return
    if (other.hasSelector()) {
      selector = other.selector
    }
    parameters += other.parameters
    unknownFields() += other.unknownFields()
  }

  /**
   * Leaves this instance untouched by merging into a fresh copy.
   */
  override fun unionOf(other: SystemParameterRule?): SystemParameterRule = cloneMutable().also {
    if (other != null) it.mergeWith(other)
  }

  override fun clone(): SystemParameterRule = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableSystemParameterRule = SystemParameterRuleImpl().also {
    it.mergeWith(this)
  }

  override fun clear() {
    clearSelector()
    clearParameters()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
    "parameters" -> clearParameters()
    "selector" -> clearSelector()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clear(fieldNumber: Int): Any? = when(fieldNumber) {
    1 -> clearSelector()
    2 -> clearParameters()
    else -> clearFieldInExtensions(fieldNumber)
  }

  override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
    "parameters" -> parameters
    "selector" -> selector
    else -> getFieldInExtensions(fieldName)
  } as T

  override fun <T> get(fieldNumber: Int): T = when(fieldNumber) {
    1 -> selector
    2 -> parameters
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
    "parameters" -> SystemParameterRule::parameters
    "selector" -> SystemParameterRule::selector
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
    1 -> SystemParameterRule::selector
    2 -> SystemParameterRule::parameters
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) = when(fieldName) {
    "parameters" -> {
      // Replaces the list instead of appending to it.
      parameters.clear()
      parameters += value as List<com.daldario.sisyphus.api.SystemParameter>
    }
    "selector" -> {
      selector = value as String
    }
    else -> setFieldInExtensions(fieldName, value)
  }

  override fun <T> set(fieldNumber: Int, value: T) = when(fieldNumber) {
    1 -> {
      selector = value as String
    }
    2 -> {
      parameters.clear()
      parameters += value as List<com.daldario.sisyphus.api.SystemParameter>
    }
    else -> setFieldInExtensions(fieldNumber, value)
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
    "parameters" -> hasParameters()
    "selector" -> hasSelector()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when(fieldNumber) {
    1 -> hasSelector()
    2 -> hasParameters()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares only selector presence and value and the parameter contents; unknown fields are not
   * consulted here.
   */
  override fun equals(other: SystemParameterRule): Boolean {
    if (hasSelector() != other.hasSelector()) {
      return false
    }
    if (hasSelector()) {
      if (selector != other.selector) {
        return false
      }
    }
    if(!parameters.contentEquals(other.parameters)) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Seed from the class. Each present field mixes in its number (times 37) and then its value
    // (times 31). With no selector and no parameters the result is just javaClass.hashCode().
    var result = javaClass.hashCode()
    if (hasSelector()){
      result = (result * 37) + 1
      result = (result * 31) + selector.hashCode()
    }
    for(item in parameters){
      result = (result * 37) + 2
      result = (result * 31) + item.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasSelector()) {
      // Tag 10 is field 1 shifted left 3 and combined with wire type 2 (length-delimited).
      writer.tag(10).string(selector)
    }
    for(element in parameters) {
      // Tag 18 is field 2 with wire type 2. Each element is written as its own entry.
      writer.tag(18).message(element)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when(field) {
      1 -> selector = reader.string()
      // Every occurrence of field 2 appends a newly decoded element, so repeated entries
      // accumulate in input order.
      2 -> parameters += com.daldario.sisyphus.api.SystemParameter.newMutable().also { it.readFrom(reader) }
      else -> return false
    }
    return true
  }

}
