/*
 * Holds the mutable state of a RetryInfo message whose only field is an optional Duration, where
 * null means unset. That field can be reached through the typed property, through the name-based
 * and number-based accessors, which pass unknown keys to the extension handlers, and through the
 * wire read and write methods. Merging and cloning both serialize the source message and read it
 * back through readField.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.rpc.RetryInfo
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class RetryInfoImpl :
  AbstractMutableMessage<RetryInfo, MutableRetryInfo>(),
  MutableRetryInfo {
  /**
   * Presence is a non-null check, so assigning null, directly or through setFieldInCurrent, clears
   * the field.
   */
  override var retryDelay: Duration? = null

  override fun hasRetryDelay(): Boolean = retryDelay != null

  /**
   * Returns the removed Duration, or null when none was set.
   */
  override fun clearRetryDelay(): Duration? {
    if (!this.hasRetryDelay()) {
      return null
    }
    return retryDelay.also { retryDelay = null }
  }

  override fun support(): MessageSupport<RetryInfo, MutableRetryInfo> = RetryInfo as MessageSupport<RetryInfo, MutableRetryInfo>

  /**
   * Because readField builds a new Duration for field 1, a retryDelay in other replaces the
   * current one as a whole instead of being combined with it; when other has no retryDelay, the
   * current one stays.
   */
  override fun mergeWith(other: RetryInfo?) {
    other ?: return
    // Merge by re-reading the other message's serialized form
    val proto = other.toProto()
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableRetryInfo = RetryInfoImpl().also { it.mergeWith(this) }

  override fun clear() {
    clearRetryDelay()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "retryDelay", "retry_delay" -> clearRetryDelay()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearRetryDelay()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "retryDelay", "retry_delay" -> retryDelay
      else -> getFieldInExtensions<T>(fieldName)
    } as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> retryDelay
      else -> getFieldInExtensions<T>(fieldNumber)
    } as T
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "retryDelay", "retry_delay" -> retryDelay = value as Duration?
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> retryDelay = value as Duration?
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "retryDelay", "retry_delay" -> hasRetryDelay()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasRetryDelay()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: RetryInfo): Boolean {
    if (this.retryDelay != other.retryDelay) {
      return false
    }
    return true
  }

  /**
   * Mixes in field number 1 and the Duration's own hash only when the field is set, so an unset
   * message hashes to the class hash alone.
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasRetryDelay()) {
      result = result * 37 + 1
      result = result * 31 + retryDelay!!.hashCode()
    }
    return result
  }

  /**
   * Tag 10 is field 1 with wire type 2, the length-delimited form used for nested messages.
   */
  override fun writeFields(writer: Writer) {
    if (hasRetryDelay()) {
      writer.tag(10).message(retryDelay as Message<*, *>)
    }
  }

  /**
   * Each occurrence of field 1 is read into a newly created Duration, and any other field number
   * returns false. The wire type is not checked.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        retryDelay = Duration.newMutable().also { it.readFrom(reader) }
      }
      else -> return false
    }
    return true
  }
}
