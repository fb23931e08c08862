/*
 * Holds a mutable ExtensionRequest with a string field 1 and an int field 2, each with its own
 * presence flag, and encodes and decodes it in protobuf wire format. Setters mark a field present,
 * and the clear methods unset it and return the previous value or null. The generic by-name and
 * by-number accessors dispatch to the typed members and pass unknown fields to the extension
 * handlers of the base class. Merging and cloning round-trip through serialized bytes, so a field
 * set in the source overwrites the one here.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionRequest
import java.io.ByteArrayInputStream

@InternalProtoApi
@Suppress("UNUSED")
class ExtensionRequestImpl : AbstractMutableMessage<ExtensionRequest, MutableExtensionRequest>(),
  MutableExtensionRequest {
  private var _hasContainingType: Boolean = false

  override var containingType: String = ""
    get() = if (_hasContainingType) field else ""
    set(value) {
      field = value
      _hasContainingType = true
    }

  private var _hasExtensionNumber: Boolean = false

  /**
   * Reads as 0 while unset, but assigning 0 still marks the field present, so an explicit 0 is
   * written out.
   */
  override var extensionNumber: Int = 0
    get() = if (_hasExtensionNumber) field else 0
    set(value) {
      field = value
      _hasExtensionNumber = true
    }

  override fun hasContainingType(): Boolean {
    return this._hasContainingType
  }

  override fun clearContainingType(): String? {
    if (!hasContainingType()) return null

    val v = containingType
    containingType = ""
    // Must follow the assignment above, which would otherwise leave the flag true.
    _hasContainingType = false

    return v
  }

  override fun hasExtensionNumber(): Boolean {
    return this._hasExtensionNumber
  }

  override fun clearExtensionNumber(): Int? {
    // Returns null rather than 0 when the field is unset, so callers can tell an absent value from
    // a stored 0.
    if (!hasExtensionNumber()) return null

    val v = extensionNumber
    extensionNumber = 0
    _hasExtensionNumber = false

    return v
  }

  override fun support(): MessageSupport<ExtensionRequest, MutableExtensionRequest> {
    return ExtensionRequest
  }

  /**
   * Serializes other and parses the bytes into this message; only fields set in other are written,
   * so fields it leaves unset keep their current values here.
   */
  override fun mergeWith(other: ExtensionRequest?) {
    if (other == null) {
      return
    }
    val proto = other.toProto()
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableExtensionRequest {
    return ExtensionRequestImpl().also { it.mergeWith(this) }
  }

  override fun clear() {
    clearContainingType()
    clearExtensionNumber()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "containing_type", "containingType" -> clearContainingType()
      "extension_number", "extensionNumber" -> clearExtensionNumber()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearContainingType()
      2 -> clearExtensionNumber()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "containing_type", "containingType" -> containingType
      "extension_number", "extensionNumber" -> extensionNumber
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> containingType
      2 -> extensionNumber
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  /**
   * Accepts any Number and narrows it with toInt, so a Long of 4294967297 is stored as 1.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "containing_type", "containingType" -> containingType = value as String
      "extension_number", "extensionNumber" -> extensionNumber = (value as Number).toInt()
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> containingType = value as String
      2 -> extensionNumber = (value as Number).toInt()
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "containing_type", "containingType" -> hasContainingType()
      "extension_number", "extensionNumber" -> hasExtensionNumber()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasContainingType()
      2 -> hasExtensionNumber()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares getter values, so unset fields and fields explicitly set to empty or zero compare
   * equal.
   */
  override fun equalsMessage(other: ExtensionRequest): Boolean {
    if (containingType != other.containingType) {
      return false
    }
    if (extensionNumber != other.extensionNumber) {
      return false
    }
    return true
  }

  /**
   * The hash covers only present fields, each preceded by its field number, in field order.
   */
  override fun computeHashCode(): Int {
    var hashCode = this.javaClass.hashCode()
    if (hasContainingType()) {
      hashCode = hashCode * 37 + 1
      hashCode = hashCode * 31 + containingType.hashCode()
    }
    if (hasExtensionNumber()) {
      hashCode = hashCode * 37 + 2
      hashCode = hashCode * 31 + extensionNumber.hashCode()
    }
    return hashCode
  }

  override fun writeFields(writer: Writer) {
    // Only fields marked present are written: tag 10 is field 1 as length-delimited, and tag 16 is
    // field 2 as varint.
    if (hasContainingType()) {
      writer.tag(10).string(containingType)
    }
    if (hasExtensionNumber()) {
      writer.tag(16).int32(extensionNumber)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // Each read of a known field overwrites any earlier value, so a repeated occurrence leaves the
    // last one, and other numbers return false as not handled.
    return when (field) {
      1 -> {
        containingType = reader.string()
        true
      }
      2 -> {
        extensionNumber = reader.int32()
        true
      }
      else -> return false
    }
  }
}
