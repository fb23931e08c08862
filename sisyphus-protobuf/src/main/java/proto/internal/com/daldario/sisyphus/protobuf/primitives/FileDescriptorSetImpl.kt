/*
 * Holds a descriptor set's repeated message field 1 (named "file") as a mutable list of
 * FileDescriptorProto and connects it to the generic message accessors. Get, set, has and clear,
 * by name or by number, send field 1 to the list and everything else to the extension helpers.
 * Decoding appends one FileDescriptorProto per length-prefixed record, and encoding writes one
 * embedded message per entry in list order. Size, hash and equality all walk that same list.
 * Copies and unions merge into a fresh instance and leave the source untouched.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorSet
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

public class FileDescriptorSetImpl : AbstractMutableMessage<FileDescriptorSet, MutableFileDescriptorSet>(FileDescriptorSet), MutableFileDescriptorSet {
  public override val file: MutableList<FileDescriptorProto> = mutableListOf()

  public override fun hasFile(): Boolean {
    return file.isNotEmpty()
  }

  public override fun clearFile(): List<FileDescriptorProto> {
    // Returns a snapshot taken before clearing, so the caller keeps the removed descriptors while
    // the field becomes empty.
    return file.toList().also { file.clear() }.also { invalidCache() }
  }

  public override fun mergeWith(other: FileDescriptorSet?) {
    if (other != null) {
      // Adds the other set's entries by reference after the current ones and does not remove
      // duplicates, so merging two sets of 2 files each yields 4 entries.
      file.addAll(other.file)
      unknownFields() += other.unknownFields()
    }
  }

  public override fun unionOf(other: FileDescriptorSet?): FileDescriptorSet {
    // The merge goes into the clone, so this set is not modified.
    return cloneMutable().also {
      if (other != null) it.mergeWith(other)
    }
  }

  public override fun clone(): FileDescriptorSet {
    return cloneMutable()
  }

  @InternalProtoApi
  public override fun cloneMutable(): MutableFileDescriptorSet {
    // The copy is shallow: the new list holds the same FileDescriptorProto objects as this one.
    return (FileDescriptorSetImpl() as MutableFileDescriptorSet).also { it.mergeWith(this) }
  }

  public override fun clear() {
    clearFile()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    when (fieldName) {
      "file" -> return clearFile()
      else -> return clearFieldInExtensions(fieldName)
    }
  }

  public override fun clear(fieldNumber: Int): Any? {
    when (fieldNumber) {
      1 -> return clearFile()
      else -> return clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    when (fieldName) {
      "file" -> return file as T
      else -> return getFieldInExtensions(fieldName)
    }
  }

  public override fun <T> get(fieldNumber: Int): T {
    when (fieldNumber) {
      // Hands back the backing list, not a copy, so edits made through it change this message.
      1 -> return file as T
      else -> return getFieldInExtensions(fieldNumber)
    }
  }

  public override fun getProperty(fieldName: String): KProperty<*>? {
    when (fieldName) {
      "file" -> return FileDescriptorSet::file
      else -> return getPropertyInExtensions(fieldName)
    }
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? {
    when (fieldNumber) {
      1 -> return FileDescriptorSet::file
      else -> return getPropertyInExtensions(fieldNumber)
    }
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "file" -> {
        file.clear()
        file.addAll(value as List<FileDescriptorProto>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  public override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        // Replaces the contents rather than the list object, so a list obtained earlier from get
        // sees the new entries.
        file.clear()
        file.addAll(value as List<FileDescriptorProto>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    when (fieldName) {
      "file" -> return hasFile()
      else -> return hasFieldInExtensions(fieldName)
    }
  }

  public override fun has(fieldNumber: Int): Boolean {
    when (fieldNumber) {
      1 -> return hasFile()
      else -> return hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equals(other: FileDescriptorSet): Boolean {
    // Equality looks only at the file list, comparing its elements; unknown fields and extensions
    // are ignored.
    if (!file.contentEquals(other.file)) {
      return false
    }
    return true
  }

  override fun computeSize(): Int {
    var size = 0
    // Each entry is sized as its own field-1 embedded message, one for each record that
    // writeFields emits.
    size += file.sumBy { Size.ofMessage(1, it) }
    return size
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    // Two files with hashes h1 and h2 give (((c*37+1)*31+h1)*37+1)*31+h2, where c is the class
    // hash, so swapping the entries changes the result.
    file.forEach { item ->
      result = result * 37 + 1
      result = result * 31 + item.hashCode()
    }
    return result
  }

  override fun writeFields(output: CodedOutputStream) {
    file.forEach {
      ProtoWriter.writeMessage(output, 1, it)
    }
  }

  override fun readField(
    input: CodedInputStream,
    field: Int,
    wire: Int
  ): Boolean = when(field) {
    // input.readInt32() is the last argument, so the length varint is taken from the stream before
    // readMessage starts on the body; any other field number returns false, meaning it was not
    // read here.
    1 -> {
      // the embedded message is preceded by its length
      file.add(ProtoReader.readMessage(input, FileDescriptorProto::class.java, field, wire, input.readInt32()))
      true
    }
    else -> false
  }
}
