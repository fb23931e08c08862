/*
 * Holds a field mask's repeated string field 1 as a mutable list and connects it to the generic
 * message accessors. Get, set, has and clear, by name or by number, send field 1 (named "paths")
 * to the list and every other key to the extension helpers. Decoding appends one string per
 * incoming record, and encoding writes one tagged string per entry in list order. Size and hash
 * walk the same list, so they match what is written. Copies and unions are built by merging into a
 * fresh instance.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.FieldMask
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

public class FieldMaskImpl : AbstractMutableMessage<FieldMask, MutableFieldMask>(FieldMask), MutableFieldMask {
  public override val paths: MutableList<String> = mutableListOf()

  public override fun hasPaths(): Boolean {
    return paths.isNotEmpty()
  }

  public override fun clearPaths(): List<String> {
    // Copies the list before clearing it, so the caller gets the removed paths: [a, b] returns [a,
    // b] and leaves paths empty.
    return paths.toList().also { paths.clear() }.also { invalidCache() }
  }

  public override fun mergeWith(other: FieldMask?) {
    if (other != null) {
      // Appends rather than replaces, so duplicates are kept: merging [a] into [a] gives [a, a].
      paths.addAll(other.paths)
      unknownFields() += other.unknownFields()
    }
  }

  public override fun unionOf(other: FieldMask?): FieldMask {
    // Works on a copy, so this message is left unchanged; a null other yields a plain copy.
    return cloneMutable().also {
      if (other != null) it.mergeWith(other)
    }
  }

  public override fun clone(): FieldMask {
    return cloneMutable()
  }

  @InternalProtoApi
  public override fun cloneMutable(): MutableFieldMask {
    // A new empty instance merged with this one takes over the paths and the unknown fields.
    return (FieldMaskImpl() as MutableFieldMask).also { it.mergeWith(this) }
  }

  public override fun clear() {
    clearPaths()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    when (fieldName) {
      "paths" -> return clearPaths()
      else -> return clearFieldInExtensions(fieldName)
    }
  }

  public override fun clear(fieldNumber: Int): Any? {
    when (fieldNumber) {
      1 -> return clearPaths()
      else -> return clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    when (fieldName) {
      "paths" -> return paths as T
      else -> return getFieldInExtensions(fieldName)
    }
  }

  public override fun <T> get(fieldNumber: Int): T {
    when (fieldNumber) {
      // Returns the live list itself, so changes made through it alter this message.
      1 -> return paths as T
      else -> return getFieldInExtensions(fieldNumber)
    }
  }

  public override fun getProperty(fieldName: String): KProperty<*>? {
    when (fieldName) {
      "paths" -> return FieldMask::paths
      else -> return getPropertyInExtensions(fieldName)
    }
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? {
    when (fieldNumber) {
      1 -> return FieldMask::paths
      else -> return getPropertyInExtensions(fieldNumber)
    }
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "paths" -> {
        paths.clear()
        // value must be a List; the element cast is unchecked, so wrong element types are not
        // caught here.
        paths.addAll(value as List<String>)
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  public override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        paths.clear()
        paths.addAll(value as List<String>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    when (fieldName) {
      "paths" -> return hasPaths()
      else -> return hasFieldInExtensions(fieldName)
    }
  }

  public override fun has(fieldNumber: Int): Boolean {
    when (fieldNumber) {
      1 -> return hasPaths()
      else -> return hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equals(other: FieldMask): Boolean {
    // Only the paths are compared; unknown fields and extensions do not affect equality.
    if (!paths.contentEquals(other.paths)) {
      return false
    }
    return true
  }

  override fun computeSize(): Int {
    var size = 0
    // Each path is sized as its own field-1 record, which matches writeFields writing one record
    // per entry.
    size += paths.sumBy { Size.ofString(1, it) }
    return size
  }

  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    // An empty list hashes to the class hash c; one item with hash h gives (c*37+1)*31+h, with Int
    // overflow wrapping.
    paths.forEach { item ->
      result = result * 37 + 1
      result = result * 31 + item.hashCode()
    }
    return result
  }

  override fun writeFields(output: CodedOutputStream) {
    paths.forEach {
      ProtoWriter.writeString(output, 1, it)
    }
  }

  override fun readField(
    input: CodedInputStream,
    field: Int,
    wire: Int
  ): Boolean = when(field) {
    // Each field-1 record adds one path in arrival order; false for any other number tells the
    // caller this method did not read it.
    1 -> {
      paths.add(ProtoReader.readString(input, field, wire))
      true
    }
    else -> false
  }
}
