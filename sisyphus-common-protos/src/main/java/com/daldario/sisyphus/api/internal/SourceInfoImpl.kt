/*
 * Mutable SourceInfo message with one repeated field, sourceFiles, at field number 1, holding
 * arbitrary messages. Name- and number-keyed accessors map the field's two names or 1 to that list
 * and pass any other key to the extension handlers. Writing emits one entry per element, and
 * reading appends one per entry, and merging and cloning reuse that byte round trip.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class SourceInfoImpl : AbstractMutableMessage<SourceInfo, MutableSourceInfo>(), MutableSourceInfo {
    override val sourceFiles: MutableList<Message<*, *>> = mutableListOf()

    /**
     * An empty list counts as unset, so a field set to an empty collection reads as absent.
     */
    override fun hasSourceFiles(): Boolean = sourceFiles.isNotEmpty()

    override fun support(): MessageSupport<SourceInfo, MutableSourceInfo> =
            SourceInfo

    // Merges by decoding the other message's serialized bytes into this one.
    override fun mergeWith(other: SourceInfo?) {
        other ?: return
        // readField appends on every field-1 entry, so merging adds other's elements after the
        // existing ones.
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSourceInfo = SourceInfoImpl().apply {
        mergeWith(this@SourceInfoImpl)
    }

    /**
     * Copies the old contents before emptying the list, so the returned list keeps them.
     */
    override fun clearSourceFiles(): MutableList<Message<*, *>> = sourceFiles.toMutableList().also { sourceFiles.clear() }

    override fun clear(): Unit {
        clearSourceFiles()
    }

    /**
     * Accepts both the proto name and the Kotlin property name.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "source_files", "sourceFiles" -> clearSourceFiles()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearSourceFiles()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "source_files", "sourceFiles" -> sourceFiles as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> sourceFiles as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "source_files", "sourceFiles" -> sourceFiles.apply { clear() }.addAll(value as Collection<Message<*, *>>)
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Refills the same list instance instead of replacing it, so references to sourceFiles
            // stay valid; a value that is not a Collection fails the cast.
            1 -> sourceFiles.apply { clear() }.addAll(value as Collection<Message<*, *>>)
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "source_files", "sourceFiles" -> hasSourceFiles()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasSourceFiles()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: SourceInfo): Boolean {
        if (!sourceFiles.contentEquals(other.sourceFiles)) return false
        return true
    }

    /**
     * Each element mixes in field number 1 and then its own hash, e.g. for [a, b]: h1 = (h * 37 +
     * 1) * 31 + a.hashCode(), then (h1 * 37 + 1) * 31 + b.hashCode(); an empty list leaves the
     * class hash.
     */
    override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        sourceFiles.forEach {
            hash = hash * 37 + 1
            hash = hash * 31 + it.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        sourceFiles.forEach {
            // Each element goes out as its own field-1 entry under tag 10 (length-delimited),
            // encoded through the writer's any call.
            writer.tag(10).any(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
        1 -> true.also { sourceFiles.add(reader.any()) }
        else -> false
    }
}
