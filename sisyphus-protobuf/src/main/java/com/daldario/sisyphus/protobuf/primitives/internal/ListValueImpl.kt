/*
 * Holds a repeated list of Value messages that the runtime can reach by the field name "values" or
 * the field number 1, while any other name or number goes to extension handling. Merging and
 * cloning go through the wire format: the other message is serialized and then read back, so the
 * appended entries are parsed copies. writeFields encodes and readField decodes, with each element
 * as one length-delimited entry.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.Value
import java.io.ByteArrayInputStream

/**
 * The implement of [MutableListValue].
 *
 * `ListValue` is a wrapper around a repeated field of values.
 */
@InternalProtoApi
internal class ListValueImpl : AbstractMutableMessage<ListValue, MutableListValue>(), MutableListValue {

  override val values: MutableList<Value> = arrayListOf()

  override fun hasValues(): Boolean {
    return this.values.isNotEmpty()
  }

  /**
   * Copies the list before clearing so the caller gets the removed entries; returning the live
   * list would hand back an empty one.
   */
  override fun clearValues(): List<Value> {
    val res = this.values.toList()
    this.values.clear()
    return res
  }

  override fun support(): MessageSupport<ListValue, MutableListValue> {
    return ListValue
  }

  override fun mergeWith(other: ListValue?) {
    if (other == null) return
    val bytes = other.toProto()
    // Parsing appends through readField, so a merge adds the other message's entries after the
    // existing ones and does not replace them.
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableListValue {
    val other = ListValueImpl()
    other.mergeWith(this)
    return other
  }

  override fun clear() {
    this.clearValues()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "values" -> clearValues()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearValues()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "values" -> this.values
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> this.values
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "values" -> {
        // Setting replaces the whole list; a value that is not a collection fails the cast.
        this.values.clear()
        this.values.addAll(value as Collection<Value>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        this.values.clear()
        this.values.addAll(value as Collection<Value>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "values" -> this.hasValues()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> this.hasValues()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: ListValue): Boolean {
    if (!this.values.contentEquals(other.values)) return false

    return true
  }

  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    this.values.forEach {
      // Mixes a per-element step in before each element's hash, so an empty list hashes to the
      // class hash alone.
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }

    return result
  }

  override fun writeFields(writer: Writer) {
    this.values.forEach {
      // Tag 10 is field 1 with wire type 2 ((1 shl 3) or 2), the length-delimited form used for
      // nested messages.
      writer.tag(10).message(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // The wire type is not checked here, so field 1 is always parsed as a nested Value and
        // appended. Returning false marks any other field as not handled by this class.
        val sub = Value.newMutable()
        sub.readFrom(reader)
        this.values.add(sub)
        return true
      }
      else -> return false
    }
  }
}
