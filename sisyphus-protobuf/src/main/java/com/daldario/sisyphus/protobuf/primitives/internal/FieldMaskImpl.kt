/*
 * Mutable FieldMask message with one repeated string field, paths, numbered 1. Lookups by name or
 * number go through the *InCurrent methods, which handle "paths" or 1 and hand any other key to
 * the extension handlers. writeFields and readField form the wire codec. mergeWith and
 * cloneMutable both reuse it by encoding and then re-reading a message.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldMask
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class FieldMaskImpl : AbstractMutableMessage<FieldMask, MutableFieldMask>(), MutableFieldMask {
    override val paths: MutableList<String> = mutableListOf()

    /**
     * A repeated field has no separate presence flag, so it counts as set only when it has at
     * least one element.
     */
    override fun hasPaths(): Boolean {
        return paths.isNotEmpty()
    }

    override fun clearPaths(): List<String> {
        // A copy is taken before clearing so the caller gets back the removed values, or an empty
        // list if nothing was set.
        val old = paths.toList()
        paths.clear()
        return old
    }

    override fun support(): MessageSupport<FieldMask, MutableFieldMask> {
        return FieldMask.Companion
    }

    override fun mergeWith(other: FieldMask?) {
        if (other == null) return
        // The other message is round-tripped through its encoded bytes so merging takes the same
        // path as parsing. Since readField appends, this ["a"] merged with ["b","c"] gives
        // ["a","b","c"].
        val proto = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFieldMask {
        // Merges this into a fresh instance, so the clone holds the same paths in the same order.
        return FieldMaskImpl().apply { mergeWith(this@FieldMaskImpl) }
    }

    override fun clear() {
        clearPaths()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "paths" -> clearPaths()

            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearPaths()

            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "paths" -> paths as T

            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> paths as T

            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "paths" -> {
                // Setting replaces the list instead of appending to it. A value that is not a
                // Collection throws ClassCastException.
                this.paths.clear()
                this.paths += value as Collection<String>
            }

            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.paths.clear()
                this.paths += value as Collection<String>
            }

            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "paths" -> hasPaths()

            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasPaths()

            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: FieldMask): Boolean {
        if (!paths.contentEquals(other.paths)) return false

        return true
    }

    override fun computeHashCode(): Int {
        // Seeded with the class hash. An empty mask hashes to javaClass.hashCode().
        var hash = javaClass.hashCode()
        for (it in paths) {
            // Field number 1 is mixed in before each path's hash, so both the order and the count
            // of paths change the result.
            hash = hash * 37 + 1
            hash = hash * 31 + it.hashCode()
        }

        return hash
    }

    override fun writeFields(writer: Writer) {
        for (it in paths) {
            // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type. One tag
            // is written per path.
            writer.tag(10).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence of field 1 appends one string, so repeated tags accumulate in wire
            // order. The wire argument is not checked.
            1 -> paths.add(reader.string())

            else -> return false
        }
        return true
    }
}
