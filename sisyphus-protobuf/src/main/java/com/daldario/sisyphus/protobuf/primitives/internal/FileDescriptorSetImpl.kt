/*
 * Implements a mutable FileDescriptorSet whose only declared field is the repeated field 1, stored
 * as a list of FileDescriptorProto. Access by name ("file") or by number (1) goes to that list,
 * and any other key is passed to the extension handlers. Merging and cloning both go through the
 * wire format: the other message is serialized and then read back into this one. readField appends
 * one parsed element for each occurrence, and writeFields emits one tagged entry for each element.
 * Presence, equality and hashing all depend only on the list contents.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorSet

@InternalProtoApi
internal class FileDescriptorSetImpl :
    AbstractMutableMessage<FileDescriptorSet, MutableFileDescriptorSet>(),
    MutableFileDescriptorSet {
    /**
     * This list is the only storage for field 1, so "has" means non-empty and "clear" means
     * emptying the list.
     */
    override val file: MutableList<com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto> = mutableListOf()

    override fun hasFile(): Boolean = file.isNotEmpty()

    /**
     * A snapshot is copied before clearing so that the caller keeps the old elements. On an empty
     * list the result is an empty list, not null.
     */
    override fun clearFile(): List<com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto> = file.toList().also { file.clear() }

    override fun support(): MessageSupport<FileDescriptorSet, MutableFileDescriptorSet> {
        return FileDescriptorSet
    }

    /**
     * Parsing appends through readField, so the other set's files land after the files already
     * here rather than replacing them.
     */
    override fun mergeWith(other: FileDescriptorSet?) {
        other ?: return
        val bytes = other.toProto()
        this.readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFileDescriptorSet {
        // Because the clone is built by parsing, its elements are new objects produced by
        // FileDescriptorProto.newMutable, not references shared with this instance.
        val ret = FileDescriptorSetImpl()
        ret.mergeWith(this)
        return ret
    }

    override fun clear() {
        clearFile()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "file" -> clearFile()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearFile()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "file" -> file as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> file as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "file" -> {
                // Setting replaces the whole list. A value that is not a Collection fails the cast
                // with ClassCastException before anything is added, but the list has already been
                // cleared by then.
                file.clear()
                file.addAll(value as Collection<com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                file.clear()
                file.addAll(value as Collection<com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "file" -> hasFile()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasFile()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: FileDescriptorSet): Boolean {
        // Only the file lists are compared, element by element and in order. Extension contents
        // play no part in this check.
        if (!file.contentEquals(other.file)) return false
        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()

        // Each element mixes in a marker of 1 and then its own hash. For an empty list the result
        // is just the class hash, and reordering the elements changes the result.
        file.forEach {
            result = result * 37 + 1
            result = result * 31 + (it.hashCode())
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        file.forEach {
            // Tag 10 is (1 shl 3) or 2, which is field 1 with the length-delimited wire type. Each
            // element is written as its own entry.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        when (field) {
            1 -> {
                // Each occurrence of field 1 adds one newly parsed message. Returning false for
                // any other number signals that this class did not consume that field.
                file.add(FileDescriptorProto.newMutable().apply { this.readFrom(reader) })
                return true
            }
        }
        return false
    }
}
