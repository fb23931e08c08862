/*
 * Holds a mutable message with two fields: an optional base type name, whose presence is tracked
 * by its own flag, and a repeated list of int32 extension numbers. Field access by name or number,
 * clearing, presence checks, equality and hashing all dispatch on fields 1 and 2, and any other
 * field goes to the extension handlers. Field 2 is written as one packed block, but reading
 * accepts both packed and one-value-per-tag input. Merging and cloning both work by re-reading
 * encoded bytes rather than copying fields directly.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionNumberResponse
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ExtensionNumberResponseImpl :
    AbstractMutableMessage<ExtensionNumberResponse, MutableExtensionNumberResponse>(), MutableExtensionNumberResponse {
    /**
     * The getter returns "" whenever the presence flag is false, so a stale backing value is never
     * exposed; any assignment, even of "", marks the field present.
     */
    override var baseTypeName: String = ""
        get() = when (_hasBaseTypeName) {
            true -> field
            else -> ""
        }
        set(value) {
            field = value
            _hasBaseTypeName = true
        }

    override fun hasBaseTypeName(): Boolean = _hasBaseTypeName

    override fun clearBaseTypeName(): String? {
        if (!hasBaseTypeName()) {
            return null
        }
        // Returns null when the field was never set; resetting through the setter raises the flag
        // again, so the flag must be cleared after that assignment, not before.
        val old = baseTypeName
        baseTypeName = ""
        _hasBaseTypeName = false
        return old
    }

    /**
     * Presence for this field is just non-emptiness; the list object itself is never replaced, so
     * references already handed out stay live.
     */
    override val extensionNumber: MutableList<Int> = mutableListOf()

    override fun hasExtensionNumber(): Boolean = extensionNumber.isNotEmpty()

    /**
     * Copies before clearing so the caller gets the old elements back; an empty list, not null, is
     * returned when nothing was set.
     */
    override fun clearExtensionNumber(): MutableList<Int> {
        val list = extensionNumber.toMutableList()
        extensionNumber.clear()
        return list
    }

    private var _hasBaseTypeName = false

    override fun support(): MessageSupport<ExtensionNumberResponse, MutableExtensionNumberResponse> =
        ExtensionNumberResponse

    /**
     * Replays the other message's encoded bytes through readField, so a base type name present in
     * other overwrites this one, while other's extension numbers are appended after the existing
     * ones.
     */
    override fun mergeWith(other: ExtensionNumberResponse?) {
        if (other == null) {
            return
        }

        other.toProto().let { bytes ->
            Reader(ByteArrayInputStream(bytes)).let { reader ->
                readFrom(reader, bytes.size)
            }
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableExtensionNumberResponse {
        val clone =
            ExtensionNumberResponseImpl()
        // The fresh instance is filled by decoding this message, so the clone owns a separate
        // list.
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearBaseTypeName()
        clearExtensionNumber()
    }

    /**
     * Both the proto field name and its camelCase form are accepted; unmatched names fall through
     * to the extension handlers.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "base_type_name", "baseTypeName" -> clearBaseTypeName()
            "extension_number", "extensionNumber" -> clearExtensionNumber()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearBaseTypeName()
            2 -> clearExtensionNumber()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "base_type_name", "baseTypeName" -> baseTypeName as T
            "extension_number", "extensionNumber" -> extensionNumber as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> baseTypeName as T
            2 -> extensionNumber as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "base_type_name", "baseTypeName" -> baseTypeName = value as String
            "extension_number", "extensionNumber" -> {
                // The contents are replaced in place because the list property cannot be
                // reassigned; the cast is unchecked, so element types are not verified here.
                extensionNumber.clear()
                extensionNumber.addAll(value as Collection<Int>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> baseTypeName = value as String
            2 -> {
                extensionNumber.clear()
                extensionNumber.addAll(value as Collection<Int>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "base_type_name", "baseTypeName" -> hasBaseTypeName()
            "extension_number", "extensionNumber" -> hasExtensionNumber()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasBaseTypeName()
            2 -> hasExtensionNumber()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values, so an unset name matches one set to "", and the number lists are
     * compared with contentEquals.
     */
    override fun equalsMessage(other: ExtensionNumberResponse): Boolean {
        if (baseTypeName != other.baseTypeName) return false
        if (!extensionNumber.contentEquals(other.extensionNumber)) return false
        return true
    }

    /**
     * Starts from the class hash, then for each present field multiplies by 37 and adds the field
     * number, and multiplies by 31 and adds the value's hash. List elements are mixed one at a
     * time, so [1, 2] and [2, 1] hash differently and an empty list adds nothing.
     */
    override fun computeHashCode(): Int {
        var hashCode = this::class.java.hashCode()

        if (hasBaseTypeName()) {
            hashCode = 37 * hashCode + 1
            hashCode = 31 * hashCode + baseTypeName.hashCode()
        }

        extensionNumber.forEach {
            hashCode = 37 * hashCode + 2
            hashCode = 31 * hashCode + it.hashCode()
        }
        return hashCode
    }

    override fun writeFields(writer: Writer) {
        if (hasBaseTypeName()) {
            // Tag 10 is field 1 with wire type 2: 1*8 + 2.
            writer.tag(10).string(baseTypeName)
        }

        // Tag 18 is field 2 with wire type 2 (2*8 + 2); all numbers go into a single
        // length-delimited block, which is written only when the list has elements.
        if (extensionNumber.isNotEmpty()) writer.tag(18).beginLd().let { w ->
            extensionNumber.forEach {
                w.int32(it)
            }
            w.endLd()
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean =
        when (field) {
            1 -> {
                baseTypeName = reader.string()
                true
            }
            2 -> {
                // Accepts both the unpacked and the packed encoding of the repeated field.
                if (wire == WireType.VARINT.ordinal ||
                    wire == WireType.FIXED32.ordinal ||
                    wire == WireType.FIXED64.ordinal
                ) {
                    // Each unpacked occurrence appends one value, so repeated tags accumulate in
                    // arrival order.
                    extensionNumber.add(reader.int32())
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // In packed form the block length comes first, and values are read until the
                    // bytes consumed since current reach it. For example, length 3 holding 1 (one
                    // byte) and 150 (two bytes) adds two elements, and length 0 adds none.
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        extensionNumber.add(reader.int32())
                    }
                } else {
                    throw IllegalStateException(
                        "Packed value must be VARINT or LENGTH_DELIMITED wire type."
                    )
                }
                true
            }
            else -> false
        }
}
