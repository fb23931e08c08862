/*
 * Implements the mutable form of a message whose only own field, number 1, is a repeated list of
 * arbitrary messages; every other field name or number is passed on to the extension helpers.
 * Name-based and number-based accessors both route to the same `sourceFiles` list. Copies are made
 * by merging into a fresh instance, and `unionOf` builds on that. Writing emits one
 * length-delimited entry per list element, and reading appends one element per field-1 occurrence,
 * so the list order survives a round trip.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class SourceInfoImpl : AbstractMutableMessage<SourceInfo, MutableSourceInfo>(SourceInfo.Companion), MutableSourceInfo {
  override val sourceFiles: MutableList<Message<*, *>> = mutableListOf()

  override fun hasSourceFiles(): Boolean {
    return sourceFiles.isNotEmpty()
  }

  /**
   * Takes a snapshot of the entries before clearing, so the caller gets back what was removed. It
   * then invalidates the cache so a stored hash does not describe the old list.
   */
  override fun clearSourceFiles(): List<Message<*, *>> {
    val result = sourceFiles.toList()
    sourceFiles.clear()
    invalidCache()
    return result
  }

  /**
   * Appends rather than replaces: merging 3 entries into a list of 2 gives 5. Unknown fields are
   * combined too, and a null argument leaves this instance untouched.
   */
  override fun mergeWith(other: SourceInfo?) {
    if (other != null) {
      sourceFiles.addAll(other.sourceFiles)
      unknownFields() += other.unknownFields()
    }
  }

  override fun unionOf(other: SourceInfo?): SourceInfo {
    // Works on a copy, so this instance keeps its own entries; a null `other` returns a plain
    // copy.
    val result = cloneMutable()
    if (other != null) {
      result.mergeWith(other)
    }
    return result
  }

  override fun clone(): SourceInfo = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableSourceInfo {
    // The new list holds the same element objects as this one, added by `mergeWith`.
    val clone = SourceInfoImpl()
    clone.mergeWith(this)
    return clone
  }

  override fun clear(): Unit {
    clearSourceFiles()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Both the Kotlin property name and the proto field name are accepted here.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "sourceFiles", "source_files" -> clearSourceFiles()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearSourceFiles()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "sourceFiles", "source_files" -> sourceFiles as T
    else -> getFieldInExtensions<T>(fieldName)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> sourceFiles as T
    else -> getFieldInExtensions<T>(fieldNumber)
  }

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "sourceFiles", "source_files" -> SourceInfo::sourceFiles
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> SourceInfo::sourceFiles
    else -> getPropertyInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T): Unit = when (fieldName) {
    "sourceFiles", "source_files" -> {
      // Assignment replaces the whole list, so the value must be a List, and the old entries are
      // dropped first.
      sourceFiles.clear()
      sourceFiles.addAll(value as List<Message<*, *>>)
    }
    else -> setFieldInExtensions(fieldName, value)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> set(fieldNumber: Int, value: T): Unit = when (fieldNumber) {
    1 -> {
      sourceFiles.clear()
      sourceFiles.addAll(value as List<Message<*, *>>)
    }
    else -> setFieldInExtensions(fieldNumber, value)
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "sourceFiles", "source_files" -> hasSourceFiles()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasSourceFiles()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Only the entry lists are compared, element by element and in order; unknown fields and
   * extensions play no part here.
   */
  override fun equals(other: SourceInfo): Boolean {
    if (!sourceFiles.contentEquals(other.sourceFiles)) return false
    return true
  }

  override fun computeHashCode(): Int {
    // The seed is the class hash, so an empty list hashes to that value alone. For each entry, the
    // field marker 1 is mixed in before the entry's hash, so the same entries in another order
    // hash differently.
    var result: Int = this::class.java.hashCode()
    sourceFiles.forEach {
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    // Because the field repeats, each entry gets its own tag-10 record instead of one packed
    // block.
    sourceFiles.forEach {
      // field 1, length-delimited
      writer.tag(10).any(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // The wire type is not checked. Returning false reports that the field was not consumed here.
    when (field) {
      1 -> sourceFiles.add(reader.any())
      else -> return false
    }
    return true
  }
}
