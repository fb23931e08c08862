/*
 * Holds the mutable form of the reflection error message, with an int32 code as field 1 and a
 * string message as field 2. Each field keeps a presence flag that its setter raises. Getters
 * return the default while the flag is down, and presence decides what is hashed and written.
 * Generic lookups by name or number go to the typed accessors and fall back to extensions. Copying
 * and merging use a round trip that serializes and then parses.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse
import java.io.ByteArrayInputStream

@InternalProtoApi
class ErrorResponseImpl :
    AbstractMutableMessage<ErrorResponse, MutableErrorResponse>(),
    MutableErrorResponse {
    /**
     * The getter reports 0 whenever the presence flag is false, so a stale backing value left
     * after clearing is never seen. Any assignment, even of 0, marks the field present.
     */
    override var errorCode: Int = 0
        get() = if (_hasErrorCode) {
            field
        } else {
            0
        }
        set(value) {
            field = value
            _hasErrorCode = true
        }

    /**
     * Follows the same presence scheme as errorCode: it reads as "" while absent, and assigning ""
     * still counts as set.
     */
    override var errorMessage: String = ""
        get() = if (_hasErrorMessage) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasErrorMessage = true
        }

    /**
     * Only the errorCode setter raises this flag, and only clearErrorCode lowers it.
     */
    private var _hasErrorCode: Boolean = false

    override fun hasErrorCode(): Boolean {
        return _hasErrorCode
    }

    /**
     * Returns the previous value, or null if the field was absent, so callers can tell a cleared 0
     * from a field that had nothing to clear.
     */
    override fun clearErrorCode(): Int? {
        if (!hasErrorCode()) {
            return null
        }

        val original = errorCode
        errorCode = 0
        // This must come after the assignment above, because that assignment goes through the
        // setter, which sets the flag back to true.
        _hasErrorCode = false
        return original
    }

    private var _hasErrorMessage: Boolean = false

    override fun hasErrorMessage(): Boolean {
        return _hasErrorMessage
    }

    override fun clearErrorMessage(): String? {
        if (!hasErrorMessage()) {
            return null
        }

        val original = errorMessage
        errorMessage = ""
        _hasErrorMessage = false
        return original
    }

    override fun support(): MessageSupport<ErrorResponse, MutableErrorResponse> {
        return ErrorResponse
    }

    override fun mergeWith(other: ErrorResponse?) {
        if (other == null) {
            return
        }

        // Other is encoded and the bytes are read back into this message, so every field that
        // other writes passes through readField and replaces the value held here.
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableErrorResponse {
        // The copy is built by merging into a fresh empty instance, so only fields that are
        // present carry over.
        val clone = ErrorResponseImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearErrorCode()
        clearErrorMessage()
    }

    /**
     * Both the proto snake_case name and the camelCase name are accepted; any other name is passed
     * to the extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "error_message", "errorMessage" -> clearErrorMessage()
            "error_code", "errorCode" -> clearErrorCode()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearErrorCode()
            2 -> clearErrorMessage()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "error_message", "errorMessage" -> errorMessage
            "error_code", "errorCode" -> errorCode
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> errorCode
            2 -> errorMessage
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Any Number is narrowed with toInt, so a Long 5L becomes 5. A value that is not a Number
     * throws ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "error_message", "errorMessage" -> errorMessage = value as String
            "error_code", "errorCode" -> errorCode = (value as Number).toInt()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> errorCode = (value as Number).toInt()
            2 -> errorMessage = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "error_message", "errorMessage" -> hasErrorMessage()
            "error_code", "errorCode" -> hasErrorCode()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasErrorCode()
            2 -> hasErrorMessage()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Values are read through the getters, so an absent field takes part as its default of 0 or an
     * empty string.
     */
    override fun equalsMessage(other: ErrorResponse): Boolean {
        if (this.errorCode != other.errorCode) {
            return false
        }
        if (this.errorMessage != other.errorMessage) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash, then mixes in each present field's number followed by its value.
     * For example, with only errorCode 5 set, h becomes (javaClass.hashCode() * 37 + 1) * 31 + 5.
     */
    override fun computeHashCode(): Int {
        var h = javaClass.hashCode()
        if (hasErrorCode()) {
            h = (h * 37) + 1
            h = (h * 31) + errorCode.hashCode()
        }
        if (hasErrorMessage()) {
            h = (h * 37) + 2
            h = (h * 31) + errorMessage.hashCode()
        }
        return h
    }

    /**
     * Only present fields are written, so a cleared or never-set field adds no bytes.
     */
    override fun writeFields(writer: Writer) {
        if (hasErrorCode()) {
            // Tag 8 is (1 << 3) | 0, meaning field 1 with the varint wire type.
            writer.tag(8).int32(errorCode)
        }

        if (hasErrorMessage()) {
            // Tag 18 is (2 << 3) | 2, meaning field 2 with the length-delimited wire type.
            writer.tag(18).string(errorMessage)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Values are assigned through the setters, so parsed fields become present. Field numbers
        // other than 1 and 2 return false and are left to the caller.
        when (field) {
            1 -> errorCode = reader.int32()
            2 -> errorMessage = reader.string()
            else -> return false
        }
        return true
    }
}
