/*
 * Holds a mutable DebugInfo message with a repeated string field (number 1) and a string field
 * with tracked presence (number 2), and writes, reads, compares and hashes it. Generic field
 * access by proto name, Kotlin name or field number goes through when-blocks to the same typed
 * members, and any other key is handed to the extension methods. Merging and cloning go through
 * the wire format: the other message is encoded with toProto and decoded into this one through
 * readField. As a result, repeated entries are appended and a present detail overwrites the
 * current one.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.DebugInfo
import java.io.ByteArrayInputStream

@InternalProtoApi
class DebugInfoImpl : AbstractMutableMessage<DebugInfo, MutableDebugInfo>(), MutableDebugInfo {
    override val stackEntries: MutableList<String> = mutableListOf()

    override fun hasStackEntries(): Boolean {
        return stackEntries.isNotEmpty()
    }

    /**
     * Copies the entries before the list is emptied, so the caller gets the old values back.
     */
    override fun clearStackEntries() = stackEntries.toList().apply { stackEntries.clear() }

    /**
     * Presence is tracked apart from detailValue, so a detail set to an empty string still counts
     * as present and is written.
     */
    private var _hasDetail: Boolean = false

    private var detailValue: String = ""

    override fun hasDetail(): Boolean {
        return _hasDetail
    }

    /**
     * Returns the previous value only when one was set, and null otherwise, so callers can tell
     * unset from empty.
     */
    override fun clearDetail(): String? = if (!hasDetail()) {
        null
    } else {
        detailValue.also {
            detailValue = ""
        }.also {
            _hasDetail = false
        }
    }

    /**
     * Reading gives an empty string while unset; any assignment, even of an empty string, marks
     * the field present.
     */
    override var detail: String
        get() = if (!this._hasDetail) {
            ""
        } else {
            detailValue
        }
        set(value) {
            detailValue = value
            _hasDetail = true
        }

    override fun support(): MessageSupport<DebugInfo, MutableDebugInfo> {
        return DebugInfo.Companion
    }

    override fun mergeWith(other: DebugInfo?) {
        if (other == null) {
            return
        }
        // Example: if this holds entries [a] and other holds [b] with detail x, the result holds
        // [a, b] with detail x.
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDebugInfo {
        val impl = DebugInfoImpl()
        // Fills the new instance through the same encode-and-decode path that mergeWith uses.
        impl.mergeWith(this)
        return impl
    }

    override fun clear() {
        clearStackEntries()
        clearDetail()
    }

    /**
     * Both the proto name stack_entries and the Kotlin name stackEntries refer to field 1.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "stack_entries" -> clearStackEntries()
        "detail" -> clearDetail()
        "stackEntries" -> clearStackEntries()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearStackEntries()
        2 -> clearDetail()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "stack_entries" -> stackEntries as T
        "detail" -> detail as T
        "stackEntries" -> stackEntries as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> stackEntries as T
        2 -> detail as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "stack_entries" -> {
                // Replaces the list rather than appending to it; the value must be a Collection of
                // String or the cast fails.
                stackEntries.clear()
                stackEntries.addAll(value as Collection<String>)
            }
            "detail" -> detail = value as String
            "stackEntries" -> {
                stackEntries.clear()
                stackEntries.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                stackEntries.clear()
                stackEntries.addAll(value as Collection<String>)
            }
            2 -> detail = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "stack_entries" -> hasStackEntries()
        "detail" -> hasDetail()
        "stackEntries" -> hasStackEntries()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasStackEntries()
        2 -> hasDetail()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: DebugInfo): Boolean {
        // Detail is compared through its getter, which gives an empty string when the field is
        // unset.
        if (!(stackEntries contentEquals other.stackEntries)) return false
        if (detail != other.detail) return false
        return true
    }

    override fun computeHashCode(): Int {
        var result: Int = javaClass.hashCode()
        for (it in stackEntries) {
            // Each entry mixes in its field number, then its hash, so the order and count of
            // entries both change the result.
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        if (hasDetail()) {
            result = result * 37 + 2
            result = result * 31 + detail.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        for (it in stackEntries) {
            // Tag 10 is (1 shl 3) or 2, which is field 1 with the length-delimited wire type; each
            // entry is written as its own record.
            writer.tag(10).string(it)
        }
        if (hasDetail()) {
            // Tag 18 is (2 shl 3) or 2, which is field 2 with the length-delimited wire type.
            writer.tag(18).string(detail)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        // The wire type is not checked. Field 1 appends each string it reads, and field 2
        // overwrites, so the last occurrence wins.
        when (field) {
            1 -> stackEntries.add(reader.string())
            2 -> detail = reader.string()
            else -> return false
        }
        return true
    }
}
