/*
 * Mutable FileDescriptorResponse that keeps its single repeated bytes field, number 1, as a list
 * of byte arrays. Accessors keyed by name or by number send field 1 to that list and every other
 * field to the extension helpers of AbstractMutableMessage. writeFields emits each array as its
 * own entry, and readField appends entries one by one, which mergeWith and cloneMutable also rely
 * on to copy data.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class FileDescriptorResponseImpl : AbstractMutableMessage<FileDescriptorResponse,
    MutableFileDescriptorResponse>(), MutableFileDescriptorResponse {
  public override val fileDescriptorProto: MutableList<ByteArray> = mutableListOf()

  public override fun hasFileDescriptorProto(): Boolean = fileDescriptorProto.isNotEmpty()

  /**
   * Takes a snapshot of the old entries before emptying the list, so the caller gets back what was
   * removed.
   */
  public override fun clearFileDescriptorProto(): MutableList<ByteArray> = fileDescriptorProto.toMutableList().also {
      fileDescriptorProto.clear() }

  override fun support(): MessageSupport<FileDescriptorResponse, MutableFileDescriptorResponse> =
      FileDescriptorResponse.Companion

  override fun mergeWith(other: FileDescriptorResponse?) {
    if (other == null) {
      return
    }
    // Merge by re-reading the other message's serialized form into this one.
    val proto = other.toProto()
    // Since readField appends, a merge adds the other message's entries after the existing ones:
    // [a] merged with [b, c] gives [a, b, c].
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  public override fun cloneMutable(): MutableFileDescriptorResponse = FileDescriptorResponseImpl().apply {
      mergeWith(this@FileDescriptorResponseImpl) }

  override fun clear() {
    clearFileDescriptorProto()
  }

  /**
   * The proto name and the Kotlin property name both resolve to field 1.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "file_descriptor_proto", "fileDescriptorProto" -> clearFileDescriptorProto()  else ->
      clearFieldInExtensions(fieldName) }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearFileDescriptorProto()  else -> clearFieldInExtensions(fieldNumber) }

  /**
   * Returns the live list, so any change the caller makes shows up in this message.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "file_descriptor_proto", "fileDescriptorProto" -> fileDescriptorProto as T  else ->
      getFieldInExtensions<T>(fieldName) }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
      1 -> fileDescriptorProto as T  else -> getFieldInExtensions<T>(fieldNumber) }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "file_descriptor_proto", "fileDescriptorProto" -> {
        // A set replaces the whole list; the cast checks only that value is a List, so any other
        // value throws ClassCastException.
        fileDescriptorProto.clear()
        fileDescriptorProto += value as List<ByteArray>
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        fileDescriptorProto.clear()
        fileDescriptorProto += value as List<ByteArray>
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "file_descriptor_proto", "fileDescriptorProto" -> hasFileDescriptorProto()  else ->
      hasFieldInExtensions(fieldName) }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasFileDescriptorProto()  else -> hasFieldInExtensions(fieldNumber) }

  override fun equalsMessage(other: FileDescriptorResponse): Boolean {
    if (!fileDescriptorProto.contentEquals(other.fileDescriptorProto)) return false
    return true
  }

  override fun computeHashCode(): Int {
    // The class hash is the seed, and each entry then adds a constant and its content hash, so one
    // entry with content hash h gives (c * 37 + 1) * 31 + h, where c is the class hash.
    var result = this::class.java.hashCode()
    fileDescriptorProto.forEach {
      result = result * 37 + 1
      result = result * 31 + it.contentHashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    fileDescriptorProto.forEach {
      // Tag 10 is field 1 with wire type 2 (length-delimited), i.e. (1 shl 3) or 2; each array is
      // written with its own tag.
      writer.tag(10).bytes(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // Each occurrence of field 1 adds one entry; returning false marks any other field as not
        // handled here.
        fileDescriptorProto += reader.bytes()
        return true
      }
      else -> return false
    }
  }
}
