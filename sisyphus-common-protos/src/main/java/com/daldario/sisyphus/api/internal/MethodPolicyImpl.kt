/*
 * Holds the mutable state of a MethodPolicy message: an optional selector string with a presence
 * flag, and a repeated list of FieldPolicy messages. Generic get, set, has and clear calls route
 * by field name (camel or snake case) or by number (9 for selector, 2 for request policies) to the
 * typed accessors, and fall back to extensions otherwise. Merging and cloning serialize and then
 * re-parse, so readField decides how incoming data combines with existing values.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
public class MethodPolicyImpl : AbstractMutableMessage<MethodPolicy, MutableMethodPolicy>(),
  MutableMethodPolicy {

  /**
   * The presence flag lets hasSelector tell an explicitly set empty string apart from an unset
   * field.
   */
  private var _hasSelector: Boolean = false

  private var _selector: String = ""

  override fun support(): MessageSupport<MethodPolicy, MutableMethodPolicy> {
    return MethodPolicy
  }

  override var selector: String
    get() = if (_hasSelector) {
      _selector
    } else {
      ""
    }
    set(value) {
      _selector = value
      _hasSelector = true
    }

  override val requestPolicies = mutableListOf<FieldPolicy>()

  override fun hasSelector(): Boolean {
    return _hasSelector
  }

  /**
   * Returns the previous value, or null when unset. The setter marks the field present, so the
   * flag must be reset after it.
   */
  override fun clearSelector(): String? {
    return if (!hasSelector()) {
      null
    } else {
      val value = this.selector
      this.selector = ""
      _hasSelector = false
      value
    }
  }

  /**
   * Repeated fields have no presence flag; an empty list counts as absent.
   */
  override fun hasRequestPolicies(): Boolean {
    return requestPolicies.isNotEmpty()
  }

  /**
   * Returns a copy because the live list is emptied next.
   */
  override fun clearRequestPolicies(): MutableList<FieldPolicy> {
    val value = requestPolicies.toMutableList()
    requestPolicies.clear()
    return value
  }

  /**
   * Serializes other and parses the bytes into this object. A selector present in other overwrites
   * this one, and request policies are appended rather than replaced.
   */
  override fun mergeWith(other: MethodPolicy?) {
    if (other == null) {
      return
    }
    val data = other.toProto()
    readFrom(Reader(ByteArrayInputStream(data)), data.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableMethodPolicy {
    val value = MethodPolicyImpl()
    value.mergeWith(this)
    return value
  }

  override fun clear() {
    clearSelector()
    clearRequestPolicies()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "selector" -> {
        clearSelector()
      }
      "requestPolicies", "request_policies" -> {
        clearRequestPolicies()
      }
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      9 -> {
        clearSelector()
      }
      2 -> {
        clearRequestPolicies()
      }
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    val value = when (fieldName) {
      "selector" -> {
        this.selector
      }
      "requestPolicies", "request_policies" -> {
        this.requestPolicies
      }
      else -> getFieldInExtensions(fieldName)
    }
    // Unchecked cast: asking for the wrong T fails only where the caller uses the result.
    return value as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    val value = when (fieldNumber) {
      9 -> {
        this.selector
      }
      2 -> {
        this.requestPolicies
      }
      else -> getFieldInExtensions(fieldNumber)
    }
    return value as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "selector" -> {
        this.selector = value as kotlin.String
      }
      "requestPolicies", "request_policies" -> {
        // Replaces the whole list instead of appending; a value that is not a Collection throws
        // ClassCastException.
        this.requestPolicies.clear()
        this.requestPolicies += value as kotlin.collections.Collection<com.daldario.sisyphus.api.FieldPolicy>
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      9 -> {
        this.selector = value as kotlin.String
      }
      2 -> {
        this.requestPolicies.clear()
        this.requestPolicies += value as kotlin.collections.Collection<com.daldario.sisyphus.api.FieldPolicy>
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "selector" -> {
        this.hasSelector()
      }
      "requestPolicies", "request_policies" -> {
        this.hasRequestPolicies()
      }
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      9 -> {
        this.hasSelector()
      }
      2 -> {
        this.hasRequestPolicies()
      }
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Reads selector through its getter, so an unset selector equals one explicitly set to the empty
   * string.
   */
  override fun equalsMessage(other: MethodPolicy): Boolean {
    return true &&
      this.selector == other.selector &&
      this.requestPolicies.contentEquals(other.requestPolicies)
  }

  /**
   * Mixes in each field number before its value. For a set selector, result becomes result*37+9
   * and then 31*result plus the selector's hash. Each request policy adds 2 the same way, so list
   * order changes the hash.
   */
  override fun computeHashCode(): Int {
    var result = this@MethodPolicyImpl.javaClass.hashCode()
    if (hasSelector()) {
      result = result * 37 + 9
      result = 31 * result + (selector.hashCode())
    }
    requestPolicies.forEach {
      result = result * 37 + 2
      result = 31 * result + (it.hashCode())
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    // Tag 18 is field 2 with wire type 2 (2<<3|2), and tag 74 is field 9 (9<<3|2). Each list
    // element is written as its own length-delimited record.
    requestPolicies.forEach {
      writer.tag(18).message(it)
    }
    if (hasSelector()) {
      writer.tag(74).string(selector)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      2 -> {
        val value = FieldPolicy.newMutable()
        value.readFrom(reader)
        requestPolicies += value
      }
      9 -> {
        this.selector = reader.string()
      }
      else -> return false
    }
    return true
  }
}
