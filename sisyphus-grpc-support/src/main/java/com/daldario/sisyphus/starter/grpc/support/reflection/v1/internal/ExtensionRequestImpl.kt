/*
 * Holds a mutable message with an optional string containing type and an optional int32 extension
 * number. Each field has its own presence flag, so an unset field reads as its default yet differs
 * from one explicitly set to that default. Access by name or field number, clearing, equality and
 * hashing dispatch on fields 1 and 2, and anything else goes to the extension handlers. Only
 * present fields are written, and mergeWith replays another message's encoded bytes through
 * readField, which cloneMutable relies on.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionRequest
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ExtensionRequestImpl :
    AbstractMutableMessage<ExtensionRequest, MutableExtensionRequest>(), MutableExtensionRequest {
    private var _hasContainingType = false

    /**
     * The getter hides the backing value while the flag is false; the setter marks the field
     * present even for "".
     */
    override var containingType: String = ""
        get() = when (_hasContainingType) {
            true -> field
            else -> ""
        }
        set(value) {
            field = value
            _hasContainingType = true
        }

    private var _hasExtensionNumber = false

    /**
     * Uses the same scheme as containingType: it reads 0 until assigned, and assigning 0 still
     * marks it present.
     */
    override var extensionNumber: Int = 0
        get() = when (_hasExtensionNumber) {
            true -> field
            else -> 0
        }
        set(value) {
            field = value
            _hasExtensionNumber = true
        }

    override fun hasContainingType(): Boolean = _hasContainingType

    override fun clearContainingType(): String? {
        if (!hasContainingType()) {
            return null
        }
        // Returns null when unset; the setter raises the flag again, so the flag must be reset
        // after that assignment.
        val old = containingType
        containingType = ""
        _hasContainingType = false
        return old
    }

    override fun hasExtensionNumber(): Boolean = _hasExtensionNumber

    override fun clearExtensionNumber(): Int? {
        if (!hasExtensionNumber()) {
            return null
        }
        // Returns null when unset; as with containingType, the flag is cleared only after the
        // setter has run.
        val old = extensionNumber
        extensionNumber = 0
        _hasExtensionNumber = false
        return old
    }

    override fun support(): MessageSupport<ExtensionRequest, MutableExtensionRequest> =
        ExtensionRequest

    /**
     * Only fields present in other are encoded, so fields missing from other keep their current
     * values here, while present ones overwrite.
     */
    override fun mergeWith(other: ExtensionRequest?) {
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
    override fun cloneMutable(): MutableExtensionRequest {
        val clone =
            ExtensionRequestImpl()
        // The clone is filled by decoding this message's own bytes.
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearContainingType()
        clearExtensionNumber()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "containing_type", "containingType" -> clearContainingType()
            "extension_number", "extensionNumber" -> clearExtensionNumber()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearContainingType()
            2 -> clearExtensionNumber()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "containing_type", "containingType" -> containingType as T
            "extension_number", "extensionNumber" -> extensionNumber as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> containingType as T
            2 -> extensionNumber as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Any Number is accepted for field 2 and narrowed with toInt, so a Long of 4294967297
        // (2^32 + 1) becomes 1 and a Double of 3.9 becomes 3.
        when (fieldName) {
            "containing_type", "containingType" -> containingType = value as String
            "extension_number", "extensionNumber" -> extensionNumber = (value as Number).toInt()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> containingType = value as String
            2 -> extensionNumber = (value as Number).toInt()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "containing_type", "containingType" -> hasContainingType()
            "extension_number", "extensionNumber" -> hasExtensionNumber()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasContainingType()
            2 -> hasExtensionNumber()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values only, so presence is not compared: an unset field matches one
     * explicitly set to its default.
     */
    override fun equalsMessage(other: ExtensionRequest): Boolean {
        if (containingType != other.containingType) return false
        if (extensionNumber != other.extensionNumber) return false
        return true
    }

    /**
     * Mixes each present field the same way as the response message: 37 times the running hash
     * plus the field number, then 31 times that plus the value's hash. Int's hash is the value
     * itself, so extension number 5 adds 5 in the second step.
     */
    override fun computeHashCode(): Int {
        var hashCode = this::class.java.hashCode()

        if (hasContainingType()) {
            hashCode = 37 * hashCode + 1
            hashCode = 31 * hashCode + containingType.hashCode()
        }

        if (hasExtensionNumber()) {
            hashCode = 37 * hashCode + 2
            hashCode = 31 * hashCode + extensionNumber.hashCode()
        }
        return hashCode
    }

    override fun writeFields(writer: Writer) {
        if (hasContainingType()) {
            writer.tag(10).string(containingType)
        }

        if (hasExtensionNumber()) {
            // Tag 16 is field 2 with wire type 0 (2*8 + 0), a plain varint.
            writer.tag(16).int32(extensionNumber)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean =
        when (field) {
            1 -> {
                containingType = reader.string()
                true
            }
            2 -> {
                // Neither field checks the wire type it is given; any other field number returns
                // false.
                extensionNumber = reader.int32()
                true
            }
            else -> false
        }
}
