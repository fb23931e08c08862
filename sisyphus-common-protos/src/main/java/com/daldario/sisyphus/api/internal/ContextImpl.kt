/*
 * Mutable Context message with one repeated field, rules, numbered 1. The generic get, set, clear
 * and has calls look up rules by name or number, and any other key goes to extension handling.
 * Writing emits each rule as a nested message, and reading appends one rule per occurrence.
 * Merging and cloning both serialize the other message and read it back through that path.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class ContextImpl : AbstractMutableMessage<Context, MutableContext>(), MutableContext {
  override val rules: MutableList<ContextRule> = mutableListOf()

  override fun hasRules(): Boolean {
    return rules.isNotEmpty()
  }

  /**
   * Returns a copy of the old rules before emptying the live list, so the caller keeps the
   * previous contents.
   */
  override fun clearRules(): MutableList<ContextRule> {
    return rules.toMutableList().also {
      rules.clear()
    }
  }

  override fun support(): MessageSupport<Context, MutableContext> {
    return Context
  }

  override fun mergeWith(other: Context?) {
    if (other == null) return

    // Because this goes through the wire format, the other message's rules are appended after the
    // current ones rather than replacing them.
    val buffer = other.toProto()
    val reader = Reader(buffer.inputStream())
    readFrom(reader, buffer.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableContext {
    return ContextImpl().also {
      it.mergeWith(this)
    }
  }

  override fun clear() {
    clearRules()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "rules" -> clearRules()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearRules()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "rules" -> rules
      else -> getFieldInExtensions<T>(fieldName)
    } as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> rules
      else -> getFieldInExtensions<T>(fieldNumber)
    } as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "rules" -> {
        // Setting replaces the list rather than appending to it, and value must be a Collection or
        // the cast throws.
        rules.clear()
        rules.addAll(value as Collection<ContextRule>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        rules.clear()
        rules.addAll(value as Collection<ContextRule>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "rules" -> hasRules()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasRules()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: Context): Boolean {
    if (!rules.contentEquals(other.rules)) return false

    return true
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    rules.forEach {
      // Each rule mixes in its field number and then its own hash, so with no rules the result is
      // just the class hash.
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }

    return result
  }

  override fun writeFields(writer: Writer) {
    rules.forEach {
      // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2), the length-delimited form used for
      // submessages.
      writer.tag(10).message(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // The wire type is not checked here, and each occurrence of field 1 adds one rule.
        rules += ContextRule.newMutable().apply {
          readFrom(reader)
        }
      }
      else -> return false
    }
    return true
  }
}
