/*
 * Mutable implementation of an error-info message with two optional string fields and a
 * string-to-string map, tracking whether each string is present with a private flag. Accessors,
 * clear methods and the name- or number-keyed dispatchers all route through the same properties,
 * so presence stays consistent. Serialization writes only present fields, and parsing feeds values
 * back through the setters, which mark them present. Merging and cloning reuse that round trip by
 * encoding the source and reading the bytes into this instance.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.ErrorInfo
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ErrorInfoImpl() : AbstractMutableMessage<ErrorInfo, MutableErrorInfo>(), MutableErrorInfo {
  /**
   * Presence flag: while it is false, the getter hides the stored text and yields the empty
   * string.
   */
  private var _hasReason = false

  override var reason: String = ""
    get() {
      return if (_hasReason) field else ""
    }

    set(value) {
      field = value
      _hasReason = true
    }

  private var _hasDomain = false

  override var domain: String = ""
    get() {
      return if (_hasDomain) field else ""
    }

    set(value) {
      field = value
      _hasDomain = true
    }

  override val metadata: MutableMap<String, String> = mutableMapOf()

  override fun hasReason(): Boolean {
    return _hasReason
  }

  /**
   * Returns the previous value, or null when the field was never set.
   */
  override fun clearReason(): String? {
    if (!hasReason()) {
      return null
    }
    val result = reason
    reason = ""
    // This must follow the assignment above, because the setter marks the field present again.
    _hasReason = false
    return result
  }

  override fun hasDomain(): Boolean {
    return _hasDomain
  }

  override fun clearDomain(): String? {
    if (!hasDomain()) {
      return null
    }
    val result = domain
    domain = ""
    _hasDomain = false
    return result
  }

  override fun hasMetadata(): Boolean {
    return metadata.isNotEmpty()
  }

  override fun clearMetadata(): Map<String, String> {
    // Copies before clearing so that the returned map keeps the old entries.
    val result = metadata.toMap()
    metadata.clear()
    return result
  }

  override fun support(): MessageSupport<ErrorInfo, MutableErrorInfo> {
    return ErrorInfo
  }

  /**
   * Encodes other and parses the bytes into this instance, so present strings overwrite ours and
   * map entries are added or replace entries with the same key.
   */
  override fun mergeWith(other: ErrorInfo?) {
    if (other == null) {
      return
    }
    val bytes = other.toProto()
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableErrorInfo {
    // A fresh instance merged from this one, giving a separate copy.
    return ErrorInfoImpl().also { errorInfo -> errorInfo.mergeWith(this) }
  }

  override fun clear() {
    clearReason()
    clearDomain()
    clearMetadata()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "reason" -> clearReason()
    "domain" -> clearDomain()
    "metadata" -> clearMetadata()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearReason()
    2 -> clearDomain()
    3 -> clearMetadata()
    else -> clearFieldInExtensions(fieldNumber)
  }

  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "reason" -> this.reason as T
    "domain" -> this.domain as T
    "metadata" -> this.metadata as T
    else -> getFieldInExtensions(fieldName)
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> this.reason as T
    2 -> this.domain as T
    3 -> this.metadata as T
    else -> getFieldInExtensions(fieldNumber)
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "reason" -> this.reason = value as String
      "domain" -> this.domain = value as String
      "metadata" -> {
        // The map property is read-only, so its contents are replaced in place.
        this.metadata.clear()
        this.metadata.putAll(value as Map<String, String>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.reason = value as String
      2 -> this.domain = value as String
      3 -> {
        this.metadata.clear()
        this.metadata.putAll(value as Map<String, String>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "reason" -> hasReason()
    "domain" -> hasDomain()
    "metadata" -> hasMetadata()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasReason()
    2 -> hasDomain()
    3 -> hasMetadata()
    else -> hasFieldInExtensions(fieldNumber)
  }

  override fun equalsMessage(other: ErrorInfo): Boolean {
    // Compares values through the getters, so absent strings count as empty.
    if (reason != other.reason) {
      return false
    }
    if (domain != other.domain) {
      return false
    }
    if (!metadata.contentEquals(other.metadata)) {
      return false
    }
    return true
  }

  /**
   * Starts from the class hash, then for each present field mixes in the field number times 37 and
   * then the value times 31.
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    if (hasReason()) {
      result = 37 * result + 1
      result = 31 * result + reason.hashCode()
    }
    if (hasDomain()) {
      result = 37 * result + 2
      result = 31 * result + domain.hashCode()
    }
    if (metadata.isNotEmpty()) {
      result = 37 * result + 3
      result = 31 * result + metadata.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasReason()) {
      // Tag 10 is field 1 with the length-delimited wire type, because a tag is the field number
      // shifted left three bits plus the wire type; 18 and 26 follow the same rule for fields 2
      // and 3.
      writer.tag(10).string(reason)
    }
    if (hasDomain()) {
      writer.tag(18).string(domain)
    }
    for (mapEntry in metadata) {
      val k = mapEntry.key
      val v = mapEntry.value
      // Every map entry is written as a separate field-3 record, one per key.
      writer.tag(26).beginLd().tag(10).string(k).tag(18).string(v).endLd()
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        this.reason = reader.string()
      }
      2 -> {
        this.domain = reader.string()
      }
      3 -> {
        // Each map entry is a length-delimited message with the key in field 1 and the value in field 2.
        var k: String? = null
        var v: String? = null
        // Entry length prefix: the loop below reads until the byte count since this point reaches
        // it, skipping unknown entry fields by their wire type.
        val length = reader.int32()
        val oldLimit = reader.readBytes
        while (length > reader.readBytes - oldLimit) {
          val entryTag = reader.tag()
          val entryField = WireType.getFieldNumber(entryTag)
          when (entryField) {
            1 -> {
              k = reader.string()
            }
            2 -> {
              v = reader.string()
            }
            else -> reader.skip(WireType.getWireType(entryTag))
          }
        }
        // An entry lacking its key or value uses the empty string for the missing part.
        // If a key appears more than once, the last value read wins.
        this.metadata[k ?: ""] = v ?: ""
      }
      else -> {
        // False tells the caller that this field number was not consumed here.
        return false
      }
    }
    return true
  }
}
