/*
 * Mutable form of the Backend message, holding one repeated field of BackendRule values (number 1,
 * name "rules"). Generic access by field name or number goes to that list, and any other name or
 * number goes to the extension handlers. Writing emits each rule as its own entry, reading appends
 * one rule per entry, and merging reuses reading by encoding the other message to bytes.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class BackendImpl : AbstractMutableMessage<Backend, MutableBackend>(), MutableBackend {
  override val rules: MutableList<BackendRule> = mutableListOf()

  override fun hasRules(): Boolean = rules.isNotEmpty()

  /**
   * Copies the old rules before clearing, so the caller keeps them while this list becomes empty.
   */
  override fun clearRules(): MutableList<BackendRule> {
    val result = rules.toMutableList()
    rules.clear()
    return result
  }

  override fun support(): MessageSupport<Backend, MutableBackend> = Backend

  override fun mergeWith(other: Backend?) {
    other ?: return
    // A null argument leaves this message unchanged. Otherwise incoming rules are appended:
    // merging two rules into a message holding one gives three.
    val proto = other.toProto()
    this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableBackend = BackendImpl().also { it.mergeWith(this) }

  override fun clear() {
    this.clearRules()
  }

  override fun clearFieldInCurrent(fieldName: String) =
    when (fieldName) {
      "rules" -> clearRules()
      else -> clearFieldInExtensions(fieldName)
    }

  override fun clearFieldInCurrent(fieldNumber: Int) =
    when (fieldNumber) {
      1 -> clearRules()
      else -> clearFieldInExtensions(fieldNumber)
    }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "rules" -> rules as T
    else -> getFieldInExtensions(fieldName)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> rules as T
    else -> getFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "rules" -> {
        // The list is a val, so its contents are replaced in place; the unchecked cast fails only
        // when the value is not a collection.
        this.rules.clear()
        this.rules.addAll(value as Collection<BackendRule>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        this.rules.clear()
        this.rules.addAll(value as Collection<BackendRule>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "rules" -> hasRules()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasRules()
    else -> hasFieldInExtensions(fieldNumber)
  }

  override fun equalsMessage(other: Backend): Boolean {
    // Only the rules are compared here, in order.
    if (!this.rules.contentEquals(other.rules)) return false
    return true
  }

  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    // Starts from the class hash. Each rule then multiplies the result by 37 and adds 1, then
    // multiplies by 31 and adds the rule's hash. An empty list therefore hashes to the class hash
    // alone, and the order of rules changes the result.
    rules.forEach {
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    rules.forEach {
      // Tag 10 encodes field 1 with wire type 2, the length-delimited type.
      writer.tag(10).message(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
    1 -> {
      // Each entry is parsed into a fresh rule and appended. Any other field number returns false.
      rules.add(BackendRule.newMutable().also { it.readFrom(reader) })
      true
    }
    else -> false
  }
}
