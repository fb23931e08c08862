/*
 * Mutable implementation of the ContextRule message: one singular string selector with explicit
 * presence tracking and four repeated string lists. Fields can be reached through typed
 * properties, by proto name (snake_case or camelCase) or by field numbers 1–5, and any other name
 * or number is passed to the extension handlers. Serialization goes through writeFields and
 * readField. Both mergeWith and cloneMutable reuse that path by encoding the other message to
 * bytes and reading them back into this one.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class ContextRuleImpl : AbstractMutableMessage<ContextRule, MutableContextRule>(), MutableContextRule {

  /**
   * Records whether selector was assigned, so an explicit empty string still counts as present and
   * is written out. The getter returns "" whenever this flag is false.
   */
  private var _hasSelector: Boolean = false

  override var selector: String = ""
    get() = if (_hasSelector) field else ""
    set(value) {
      field = value
      _hasSelector = true
    }

  /**
   * Repeated fields hold their values directly. For these lists, presence means non-empty, and
   * readField appends to them one element per decoded entry.
   */
  override val requested: MutableList<String> = mutableListOf<String>()

  override val provided: MutableList<String> = mutableListOf<String>()

  override val allowedRequestExtensions: MutableList<String> = mutableListOf<String>()

  override val allowedResponseExtensions: MutableList<String> = mutableListOf<String>()

  override fun hasSelector(): Boolean {
    return _hasSelector
  }

  /**
   * Returns the previous selector, or null if it was never set. apply yields the string read
   * before the assignment. The setter sets _hasSelector to true, so the flag has to be reset to
   * false after the assignment, not before.
   */
  override fun clearSelector(): String? {
    return if (hasSelector()) {
      selector.apply {
        selector = ""
        _hasSelector = false
      }
    } else {
      null
    }
  }

  override fun hasRequested(): Boolean = requested.isNotEmpty()

  /**
   * Returns a copy taken before clearing, because returning the live list would hand the caller an
   * empty list after clear(). The other three lists follow the same pattern.
   */
  override fun clearRequested(): MutableList<String> {
    val list = requested.toMutableList()
    requested.clear()
    return list
  }

  override fun hasProvided(): Boolean = provided.isNotEmpty()

  override fun clearProvided(): MutableList<String> {
    val list = provided.toMutableList()
    provided.clear()
    return list
  }

  override fun hasAllowedRequestExtensions(): Boolean = allowedRequestExtensions.isNotEmpty()

  override fun clearAllowedRequestExtensions(): MutableList<String> {
    val list = allowedRequestExtensions.toMutableList()
    allowedRequestExtensions.clear()
    return list
  }

  override fun hasAllowedResponseExtensions(): Boolean = allowedResponseExtensions.isNotEmpty()

  override fun clearAllowedResponseExtensions(): MutableList<String> {
    val list = allowedResponseExtensions.toMutableList()
    allowedResponseExtensions.clear()
    return list
  }

  override fun support(): MessageSupport<ContextRule, MutableContextRule> = ContextRule

  /**
   * A null argument does nothing. Because readField overwrites selector but appends to lists,
   * merging {requested=[a]} into {requested=[b]} yields [b, a].
   */
  override fun mergeWith(other: ContextRule?) {
    if (other == null) {
      return
    }

    other.toProto().let {
      readFrom(Reader(it.inputStream()), it.size)
    }
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableContextRule {
    // Copies by encoding this message and decoding it into a fresh instance, so the clone's lists
    // are separate from this one's.
    return ContextRuleImpl().also {
      it.mergeWith(this)
    }
  }

  /**
   * Resets the five declared fields through their clear methods. This method does not clear
   * extension values.
   */
  override fun clear() {
    clearSelector()
    clearRequested()
    clearProvided()
    clearAllowedRequestExtensions()
    clearAllowedResponseExtensions()
  }

  @Suppress("UNCHECKED_CAST")
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "selector" -> clearSelector()
      "requested" -> clearRequested()
      "provided" -> clearProvided()
      "allowed_request_extensions", "allowedRequestExtensions" -> clearAllowedRequestExtensions()
      "allowed_response_extensions", "allowedResponseExtensions" -> clearAllowedResponseExtensions()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    // Numbers 1–5 are the same proto field numbers that readField and writeFields use.
    return when (fieldNumber) {
      1 -> clearSelector()
      2 -> clearRequested()
      3 -> clearProvided()
      4 -> clearAllowedRequestExtensions()
      5 -> clearAllowedResponseExtensions()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "selector" -> selector
      "requested" -> requested
      "provided" -> provided
      "allowed_request_extensions", "allowedRequestExtensions" -> allowedRequestExtensions
      "allowed_response_extensions", "allowedResponseExtensions" -> allowedResponseExtensions
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> selector
      2 -> requested
      3 -> provided
      4 -> allowedRequestExtensions
      5 -> allowedResponseExtensions
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "selector" -> selector = value as String
      "requested" -> {
        requested.clear()
        requested.addAll(value as Collection<String>)
      }
      "provided" -> {
        provided.clear()
        provided.addAll(value as Collection<String>)
      }
      "allowed_request_extensions", "allowedRequestExtensions" -> {
        allowedRequestExtensions.clear()
        allowedRequestExtensions.addAll(value as Collection<String>)
      }
      "allowed_response_extensions", "allowedResponseExtensions" -> {
        allowedResponseExtensions.clear()
        allowedResponseExtensions.addAll(value as Collection<String>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> selector = value as String
      2 -> {
        requested.clear()
        requested.addAll(value as Collection<String>)
      }
      3 -> {
        provided.clear()
        provided.addAll(value as Collection<String>)
      }
      4 -> {
        allowedRequestExtensions.clear()
        allowedRequestExtensions.addAll(value as Collection<String>)
      }
      5 -> {
        allowedResponseExtensions.clear()
        allowedResponseExtensions.addAll(value as Collection<String>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "selector" -> hasSelector()
      "requested" -> hasRequested()
      "provided" -> hasProvided()
      "allowed_request_extensions", "allowedRequestExtensions" -> hasAllowedRequestExtensions()
      "allowed_response_extensions", "allowedResponseExtensions" -> hasAllowedResponseExtensions()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasSelector()
      2 -> hasRequested()
      3 -> hasProvided()
      4 -> hasAllowedRequestExtensions()
      5 -> hasAllowedResponseExtensions()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares through the getters, so an unset selector and one set to "" are equal here, even
   * though writeFields emits only the latter.
   */
  override fun equalsMessage(other: ContextRule): Boolean {
    if (this.selector != other.selector) {
      return false
    }

    if (!this.requested.contentEquals(other.requested)) {
      return false
    }

    if (!this.provided.contentEquals(other.provided)) {
      return false
    }

    if (!this.allowedRequestExtensions.contentEquals(other.allowedRequestExtensions)) {
      return false
    }

    if (!this.allowedResponseExtensions.contentEquals(other.allowedResponseExtensions)) {
      return false
    }

    return true
  }

  override fun computeHashCode(): Int {
    // Each non-empty value mixes in its field number (times 37) and then its hash (times 31).
    // Element order in repeated fields changes the result.
    var result = javaClass.hashCode()

    // Tests emptiness rather than hasSelector, which matches equalsMessage: an explicit "" and an
    // unset selector hash the same.
    if (selector.isNotEmpty()) {
      result = 37 * result + 1
      result = 31 * result + selector.hashCode()
    }

    for (value in requested) {
      result = 37 * result + 2
      result = 31 * result + value.hashCode()
    }

    for (value in provided) {
      result = 37 * result + 3
      result = 31 * result + value.hashCode()
    }

    for (value in allowedRequestExtensions) {
      result = 37 * result + 4
      result = 31 * result + value.hashCode()
    }

    for (value in allowedResponseExtensions) {
      result = 37 * result + 5
      result = 31 * result + value.hashCode()
    }

    return result
  }

  /**
   * Each tag is (field number << 3) | 2, the protobuf length-delimited wire type. For example,
   * field 2 gives 16 + 2 = 18. Each list element is written with its own tag, in list order.
   */
  override fun writeFields(writer: Writer) {
    if (hasSelector()) {
      writer.tag(10).string(selector)
    }

    for (value in requested) {
      writer.tag(18).string(value)
    }

    for (value in provided) {
      writer.tag(26).string(value)
    }

    for (value in allowedRequestExtensions) {
      writer.tag(34).string(value)
    }

    for (value in allowedResponseExtensions) {
      writer.tag(42).string(value)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> selector = reader.string()
      2 -> requested.add(reader.string())
      3 -> provided.add(reader.string())
      4 -> allowedRequestExtensions.add(reader.string())
      5 -> allowedResponseExtensions.add(reader.string())
      else -> return false
    }

    return true
  }
}
