/*
 * Holds a mutable ExtensionNumberResponse with a string field 1 and a repeated int field 2, and
 * encodes and decodes it in protobuf wire format. A separate flag tracks whether the string is
 * present, while the list counts as present when it is non-empty. The generic by-name and
 * by-number accessors dispatch to the typed members and pass unknown fields to the extension
 * handlers of the base class. Merging and cloning both go through a serialize-then-parse round
 * trip, so readField decides how incoming values combine with existing ones.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionNumberResponse
import java.io.ByteArrayInputStream

@InternalProtoApi
@Suppress("UNUSED")
class ExtensionNumberResponseImpl :
  AbstractMutableMessage<ExtensionNumberResponse, MutableExtensionNumberResponse>(),
  MutableExtensionNumberResponse {
  /**
   * Presence flag for baseTypeName: only the setter turns it on, and only clearBaseTypeName turns
   * it off.
   */
  private var _hasBaseTypeName: Boolean = false

  /**
   * Reads as "" while unset, and any assignment, even of "", marks the field present.
   */
  override var baseTypeName: String = ""
    get() = if (_hasBaseTypeName) field else ""
    set(value) {
      field = value
      _hasBaseTypeName = true
    }

  override val extensionNumber: MutableList<Int> = ArrayList()

  override fun hasBaseTypeName(): Boolean {
    return this._hasBaseTypeName
  }

  override fun clearBaseTypeName(): String? {
    if (!hasBaseTypeName()) return null

    val v = baseTypeName
    baseTypeName = ""
    // Must come after the assignment above, because the setter sets the flag back to true.
    _hasBaseTypeName = false

    return v
  }

  override fun hasExtensionNumber(): Boolean {
    return this.extensionNumber.isNotEmpty()
  }

  override fun clearExtensionNumber(): List<Int> {
    // Copies before clearing so the caller gets the old values, and returns an empty list, never
    // null, when nothing was set.
    val origin = this.extensionNumber.toList()
    this.extensionNumber.clear()
    return origin
  }

  override fun support(): MessageSupport<ExtensionNumberResponse, MutableExtensionNumberResponse> {
    return ExtensionNumberResponse.Companion
  }

  /**
   * Serializes other and parses it into this message, so a set baseTypeName in other overwrites
   * this one and its extension numbers are appended after the existing ones.
   */
  override fun mergeWith(other: ExtensionNumberResponse?) {
    if (other == null) {
      return
    }
    val proto = other.toProto()
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableExtensionNumberResponse {
    return ExtensionNumberResponseImpl().also { it.mergeWith(this) }
  }

  override fun clear() {
    clearBaseTypeName()
    clearExtensionNumber()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "base_type_name", "baseTypeName" -> clearBaseTypeName()
      "extension_number", "extensionNumber" -> clearExtensionNumber()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearBaseTypeName()
      2 -> clearExtensionNumber()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    // For the list field this returns the backing list itself, so edits through the result change
    // this message.
    return when (fieldName) {
      "base_type_name", "baseTypeName" -> baseTypeName
      "extension_number", "extensionNumber" -> extensionNumber
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> baseTypeName
      2 -> extensionNumber
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "base_type_name", "baseTypeName" -> baseTypeName = value as String
      "extension_number", "extensionNumber" -> {
        // Replaces the whole list rather than appending to it, and the cast checks only that value
        // is a Collection, not its element type.
        extensionNumber.clear()
        extensionNumber.addAll(value as Collection<Int>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> baseTypeName = value as String
      2 -> {
        extensionNumber.clear()
        extensionNumber.addAll(value as Collection<Int>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "base_type_name", "baseTypeName" -> hasBaseTypeName()
      "extension_number", "extensionNumber" -> hasExtensionNumber()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasBaseTypeName()
      2 -> hasExtensionNumber()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: ExtensionNumberResponse): Boolean {
    // Compares through the getters, so an unset name and a name set to "" count as equal.
    if (baseTypeName != other.baseTypeName) {
      return false
    }
    if (!extensionNumber.contentEquals(other.extensionNumber)) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Starts from the class hash and, for each present field, mixes in the field number and then
    // the value; with only extensionNumber [5] the result is (c*37+2)*31+5, where c is the class
    // hash.
    var hashCode = this.javaClass.hashCode()
    if (hasBaseTypeName()) {
      hashCode = hashCode * 37 + 1
      hashCode = hashCode * 31 + baseTypeName.hashCode()
    }
    for (value in extensionNumber) {
      hashCode = hashCode * 37 + 2
      hashCode = hashCode * 31 + value.hashCode()
    }
    return hashCode
  }

  override fun writeFields(writer: Writer) {
    if (hasBaseTypeName()) {
      // Tag 10 is field 1 with the length-delimited wire type.
      writer.tag(10).string(baseTypeName)
    }
    // Tag 18 is field 2, length-delimited: the packed form, written only for a non-empty list.
    if (extensionNumber.isNotEmpty()) writer.tag(18).beginLd().apply {
      extensionNumber.forEach { int32(it) }
    }.endLd()
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // Returns true when the field was consumed here, and false for any other field number to
    // report it as not handled.
    return when (field) {
      1 -> {
        baseTypeName = reader.string()
        true
      }
      2 -> {
        // Accepts both the unpacked and the packed encoding of the repeated field.
        if (wire == WireType.VARINT.ordinal || wire == WireType.FIXED32.ordinal || wire == WireType.FIXED64.ordinal) {
          extensionNumber.add(reader.int32())
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          // The length prefix gives the payload size in bytes, and values are read until that many
          // bytes have been consumed since start; length 3 over bytes 01 AC 02 yields 1 and 300.
          val length = reader.int32()
          val start = reader.readBytes
          while (length > reader.readBytes - start) {
            extensionNumber.add(reader.int32())
          }
        } else {
          throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }
        true
      }
      else -> return false
    }
  }
}
