/*
 * Holds the mutable state of the metadata message: an optional Struct as field 1 and a
 * string-to-string map as field 2. Access by field name (camelCase or snake_case) or by number
 * goes to these two fields, and any other field goes to the extension handlers. writeFields and
 * readField encode and decode the protobuf wire form, and mergeWith and cloneMutable both go
 * through that form by serializing the source and reading its bytes back in.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResourceMetadata
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import java.io.ByteArrayInputStream

@InternalProtoApi
class MonitoredResourceMetadataImpl : AbstractMutableMessage<MonitoredResourceMetadata, MutableMonitoredResourceMetadata>(), MutableMonitoredResourceMetadata {
  override var systemLabels: Struct? = null

  /**
   * The field counts as set only when the map is non-empty, so an empty map is treated as unset
   * for presence, hashing and writing.
   */
  override val userLabels: MutableMap<String, String> = mutableMapOf()

  override fun hasSystemLabels(): Boolean {
    return systemLabels != null
  }

  override fun clearSystemLabels(): Struct? {
    if (!hasSystemLabels()) {
      return null
    }
    val value = this.systemLabels
    this.systemLabels = null
    return value
  }

  override fun hasUserLabels(): Boolean = userLabels.isNotEmpty()

  /**
   * The map is copied before clearing because userLabels is the same instance that clear()
   * empties; returning it directly would hand back an empty map.
   */
  override fun clearUserLabels(): MutableMap<String, String> {
    val value = this.userLabels.toMutableMap()
    this.userLabels.clear()
    return value
  }

  override fun support(): MessageSupport<MonitoredResourceMetadata, MutableMonitoredResourceMetadata> = MonitoredResourceMetadata

  /**
   * Because this goes through a byte round trip, a Struct in other replaces this one outright, and
   * each of its map entries overwrites an entry with the same key while other keys stay.
   */
  override fun mergeWith(other: MonitoredResourceMetadata?) {
    if (other == null) return
    val bytes = other.toProto()
    this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableMonitoredResourceMetadata {
    return MonitoredResourceMetadataImpl().also {
      it.mergeWith(this)
    }
  }

  override fun clear() {
    this.clearSystemLabels()
    this.clearUserLabels()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "systemLabels", "system_labels" -> this.clearSystemLabels()
    "user_labels", "userLabels" -> this.clearUserLabels()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> this.clearSystemLabels()
    2 -> this.clearUserLabels()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "systemLabels", "system_labels" -> this.systemLabels as T
    "user_labels", "userLabels" -> this.userLabels as T
    else -> getFieldInExtensions(fieldName)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> this.systemLabels as T
    2 -> this.userLabels as T
    else -> getFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "systemLabels", "system_labels" -> this.systemLabels = value as Struct?
      "user_labels", "userLabels" -> {
        // userLabels is a val, so its contents are replaced in place instead of reassigning the
        // property.
        this.userLabels.clear()
        this.userLabels.putAll(value as Map<String, String>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.systemLabels = value as Struct?
      2 -> {
        this.userLabels.clear()
        this.userLabels.putAll(value as Map<String, String>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "systemLabels", "system_labels" -> this.hasSystemLabels()
    "user_labels", "userLabels" -> this.hasUserLabels()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> this.hasSystemLabels()
    2 -> this.hasUserLabels()
    else -> hasFieldInExtensions(fieldNumber)
  }

  override fun equalsMessage(other: MonitoredResourceMetadata): Boolean {
    if (this.systemLabels != other.systemLabels) return false
    if (!this.userLabels.contentEquals(other.userLabels)) return false
    return true
  }

  /**
   * Each present field mixes in its field number (times 37) and then its value (times 31), and
   * absent fields add nothing.
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    if (this.hasSystemLabels()) {
      result = (result * 37) + 1
      result = result * 31 + this.systemLabels!!.hashCode()
    }
    if (this.hasUserLabels()) {
      result = (result * 37) + 2
      result = result * 31 + this.userLabels.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (this.hasSystemLabels()) {
      // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
      writer.tag(10).message(this.systemLabels!!)
    }

    for ((k, v) in this.userLabels) {
      // Each map entry is written as its own field 2 (tag 18) holding a nested message with the
      // key as field 1 and the value as field 2.
      writer.tag(18).beginLd().tag(10).string(k).tag(18).string(v).endLd()
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> { // system_labels
        // A fresh Struct is assigned each time, so a repeated field 1 replaces the earlier value
        // instead of merging with it.
        this.systemLabels = Struct.newMutable().also {
          it.readFrom(reader)
        }
      }
      2 -> { // user_labels
        // The loop stops once the reader has consumed length bytes past oldReadBytes; for example,
        // a length of 12 ends it 12 bytes past that mark. A later entry with the same key
        // overwrites the earlier one.
        val length = reader.int32()
        val oldReadBytes = reader.readBytes

        var key: String? = null
        var value: String? = null

        while (length > (reader.readBytes - oldReadBytes)) {
          val entryTag = reader.tag()
          // Unknown entry fields are skipped by wire type, which keeps the byte count aligned.
          when (WireType.getFieldNumber(entryTag)) {
            1 -> key = reader.string()
            2 -> value = reader.string()
            else -> reader.skip(WireType.getWireType(entryTag))
          }
        }

        // An entry lacking either key or value uses the empty string for it.
        this.userLabels[key ?: ""] = value ?: ""
      }
      else -> return false
    }
    return true
  }
}
