/*
 * Holds a mutable protobuf message for a long-running operation, with a name, a metadata message,
 * a done flag, and a single result that is either an error Status or a response message. Name,
 * metadata and done each pair a backing value with a presence flag, so has/clear calls can tell an
 * unset field from one set to its default. Error and response are views over the shared result
 * slot. Reflective get/set/has/clear calls dispatch by field name or by number 1–5 and pass
 * anything else to the extension methods. writeFields emits only present fields, readField decodes
 * them back through the same setters, and mergeWith and cloneMutable reuse this by round-tripping
 * through bytes.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.Status
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class OperationImpl : AbstractMutableMessage<Operation, MutableOperation>(), MutableOperation {
  /**
   * Error and response share this one slot; assigning either member replaces the other.
   */
  override var result: Operation.Result<*>? = null

  private var _hasName = false
  /**
   * Any assignment marks the field present, even an empty string, so name = "" makes hasName true
   * and the field is written to the wire.
   */
  override var name = ""
      get() = if (_hasName) field else ""
      set(value) {
        field = value
        _hasName = true
      }
  private var _hasMetadata = false
  /**
   * Only a non-null value marks metadata present; assigning null leaves the flag as it was, so
   * clearMetadata is what unsets it.
   */
  override var metadata: Message<*, *>? = null
      get() = if (_hasMetadata) field else null
      set(value) {
        field = value
        if (value != null) {
          _hasMetadata = true
        }
      }
  private var _hasDone = false
  override var done = false
      get() = if (_hasDone) field else false
      set(value) {
        field = value
        _hasDone = true
      }
  /**
   * Reads null whenever result holds a response. Assigning null sets result to null, so error =
   * null also drops a stored response.
   */
  override var error: Status?
      get() = (result as? Operation.Result.Error)?.value
      set(value) {
        result = value?.let { Operation.Result.Error(it) }
      }

  override var response: Message<*, *>?
      get() = (result as? Operation.Result.Response)?.value
      set(value) {
        result = value?.let { Operation.Result.Response(it) }
      }

  override fun hasName(): Boolean {
    return _hasName
  }

  /**
   * Returns the previous value, or null when the field was unset, so callers can tell "was empty
   * string" from "was absent".
   */
  override fun clearName(): String? {
    if (!_hasName) {
      return null
    }
    val result = this.name
    this.name = ""
    // This must follow the assignment above, because the name setter marks the field present
    // again.
    _hasName = false
    return result
  }

  override fun hasMetadata(): Boolean {
    return _hasMetadata
  }

  override fun clearMetadata(): Message<*, *>? {
    if (!_hasMetadata) {
      return null
    }
    val result = this.metadata
    this.metadata = null
    _hasMetadata = false
    return result
  }

  override fun hasDone(): Boolean {
    return _hasDone
  }

  override fun clearDone(): Boolean? {
    if (!_hasDone) {
      return null
    }
    val result = this.done
    this.done = false
    // This must come after the assignment, because the done setter sets _hasDone back to true.
    _hasDone = false
    return result
  }

  override fun hasError(): Boolean {
    return result is Operation.Result.Error
  }

  /**
   * Acts only when result holds an error; if it holds a response, this returns null and leaves the
   * response in place.
   */
  override fun clearError(): com.daldario.sisyphus.rpc.Status? {
    val value = result as? Operation.Result.Error ?: return null
    result = null
    return value.value
  }

  override fun hasResponse(): Boolean {
    return result is Operation.Result.Response
  }

  override fun clearResponse(): Message<*, *>? {
    val value = result as? Operation.Result.Response ?: return null
    result = null
    return value.value
  }

  override fun support(): MessageSupport<Operation, MutableOperation> {
    return Operation
  }

  override fun mergeWith(other: Operation?) {
    if (other == null) return
    // Fields present in other overwrite these; metadata, error and response are replaced as a
    // whole, and unknown fields from other are added to this message's set.
    other.toProto().let {
      // Passing the byte count bounds the read to exactly this encoded message, and each field
      // goes through readField and its setters.
      readFrom(Reader(ByteArrayInputStream(it)), it.size)
    }
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableOperation {
    // The copy is built from this message's encoded bytes, so nested messages are decoded into new
    // objects.
    val result = OperationImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    clearName()
    clearMetadata()
    clearDone()
    clearError()
    clearResponse()
  }

  /**
   * The names and numbers here match the field numbers used in writeFields and readField.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when(fieldName) {
      "name" -> clearName()
      "metadata" -> clearMetadata()
      "done" -> clearDone()
      "error" -> clearError()
      "response" -> clearResponse()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(field: Int): Any? {
    return when(field) {
      1 -> clearName()
      2 -> clearMetadata()
      3 -> clearDone()
      4 -> clearError()
      5 -> clearResponse()
      else -> clearFieldInExtensions(field)
    }
  }

  /**
   * The cast is unchecked, so asking for the wrong TField fails where the caller uses the value.
   */
  override fun <TField> getFieldInCurrent(fieldName: String): TField {
    return when(fieldName) {
      "name" -> this.name
      "metadata" -> this.metadata
      "done" -> this.done
      "error" -> this.error
      "response" -> this.response
      else -> getFieldInExtensions(fieldName)
    } as TField
  }

  override fun <TField> getFieldInCurrent(field: Int): TField {
    return when(field) {
      1 -> this.name
      2 -> this.metadata
      3 -> this.done
      4 -> this.error
      5 -> this.response
      else -> getFieldInExtensions(field)
    } as TField
  }

  override fun <TField> setFieldInCurrent(fieldName: String, value: TField) {
    when(fieldName) {
      "name" -> this.name = value as String
      "metadata" -> this.metadata = value as Message<*, *>?
      "done" -> this.done = value as Boolean
      "error" -> this.error = value as com.daldario.sisyphus.rpc.Status?
      "response" -> this.response = value as Message<*, *>?
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <TField> setFieldInCurrent(field: Int, value: TField) {
    when(field) {
      // Name and done require non-null values. Setting error or response through this path
      // replaces the other.
      1 -> this.name = value as String
      2 -> this.metadata = value as Message<*, *>?
      3 -> this.done = value as Boolean
      4 -> this.error = value as com.daldario.sisyphus.rpc.Status?
      5 -> this.response = value as Message<*, *>?
      else -> setFieldInExtensions(field, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when(fieldName) {
      "name" -> this.hasName()
      "metadata" -> this.hasMetadata()
      "done" -> this.hasDone()
      "error" -> this.hasError()
      "response" -> this.hasResponse()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(field: Int): Boolean {
    return when(field) {
      1 -> this.hasName()
      2 -> this.hasMetadata()
      3 -> this.hasDone()
      4 -> this.hasError()
      5 -> this.hasResponse()
      else -> hasFieldInExtensions(field)
    }
  }

  /**
   * Presence is compared before values, so a message with name unset differs from one with name =
   * "".
   */
  override fun equalsMessage(other: Operation): Boolean {
    if (this.hasName() != other.hasName()) {
      return false
    }
    if (this.hasName() && this.name != other.name) {
      return false
    }
    if (this.hasMetadata() != other.hasMetadata()) {
      return false
    }
    if (this.hasMetadata() && this.metadata != other.metadata) {
      return false
    }
    if (this.hasDone() != other.hasDone()) {
      return false
    }
    if (this.hasDone() && this.done != other.done) {
      return false
    }
    if (this.hasError() != other.hasError()) {
      return false
    }
    if (this.hasError() && this.error != other.error) {
      return false
    }
    if (this.hasResponse() != other.hasResponse()) {
      return false
    }
    if (this.hasResponse() && this.response != other.response) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Each present field mixes in its number (times 37) and then its value (times 31). For
    // example, with only done = true: (classHash*37 + 3)*31 + 1231.
    var result = javaClass.hashCode()
    if (this.hasName()) {
      result = result * 37 + 1
      result = result * 31 + this.name.hashCode()
    }
    if (this.hasMetadata()) {
      result = result * 37 + 2
      result = result * 31 + this.metadata.hashCode()
    }
    if (this.hasDone()) {
      result = result * 37 + 3
      result = result * 31 + this.done.hashCode()
    }
    if (this.hasError()) {
      result = result * 37 + 4
      result = result * 31 + this.error.hashCode()
    }
    if (this.hasResponse()) {
      result = result * 37 + 5
      result = result * 31 + this.response.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasName()) {
      // Each tag is (field number << 3) | wire type: 10 = 1<<3|2, 18 = 2<<3|2, 24 = 3<<3|0
      // (varint), 34 = 4<<3|2 and 42 = 5<<3|2.
      writer.tag(10).string(name)
    }
    if (hasMetadata()) {
      writer.tag(18).any(metadata)
    }
    if (hasDone()) {
      writer.tag(24).bool(done)
    }
    if (hasError()) {
      writer.tag(34).message(error)
    }
    if (hasResponse()) {
      writer.tag(42).any(response)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> this.name = reader.string()
      2 -> this.metadata = reader.any()
      3 -> {
        // accepts both unpacked and packed encodings
        if (wire == WireType.VARINT.ordinal) {
          this.done = reader.bool()
        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
          // For the packed form, it reads a byte length and then decodes bools until that many
          // bytes past the start mark are consumed. With length 3, three bools are read and done
          // keeps the last.
          val length = reader.int32()
          val readBytes = reader.readBytes
          while (length > reader.readBytes - readBytes) {
            this.done = reader.bool()
          }
        } else {
          // Any other wire type makes check throw IllegalStateException.
          check(false) { "Packed value must be VARINT or LENGTH_DELIMITED wire type." }
        }
      }
      // The Status is parsed from the same reader into a fresh instance. Whichever of fields 4 and
      // 5 is read last becomes the result.
      4 -> this.error = Status.newMutable().apply { readFrom(reader) }
      5 -> this.response = reader.any()
      else -> return false
    }
    return true
  }
}
