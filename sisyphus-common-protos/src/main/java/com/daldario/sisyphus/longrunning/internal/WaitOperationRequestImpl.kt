/*
 * Holds a mutable wait-operation request with two fields: a string name (field 1) and an optional
 * Duration timeout (field 2). It offers typed accessors, reflective access by field name or
 * number, and protobuf binary encoding. Name presence is tracked by a separate flag, while timeout
 * presence is simply non-null. Decoding goes one tag at a time through readField, and encoding
 * goes through writeFields; mergeWith and cloneMutable both reuse that path by serializing the
 * source and reading the bytes back in. Any field name or number other than these two is passed on
 * to the extension helpers of the base class.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration

import java.io.ByteArrayInputStream

@InternalProtoApi
internal class WaitOperationRequestImpl : AbstractMutableMessage<WaitOperationRequest, MutableWaitOperationRequest>(), MutableWaitOperationRequest {
    /**
     * An empty string is a legal set value, so the stored string alone cannot tell set from unset.
     */
    private var _hasName: Boolean = false

    /**
     * Reads as empty while unset; any assignment, even of an empty string, marks the field present
     * and causes it to be written.
     */
    override var name: String = ""
        get() { return if (_hasName) field else "" }
        set(v) {
            field = v
            _hasName = true
        }

    /**
     * Present exactly when non-null, so assigning null has the same effect as clearing it.
     */
    override var timeout: Duration? = null

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the old value, or null when the field was absent, so callers can tell a cleared
     * empty string from nothing to clear.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val result = name
        // The setter turns the flag back on, so the flag must be reset after this assignment, not
        // before it.
        name = ""
        _hasName = false
        return result
    }

    override fun hasTimeout(): Boolean {
        return timeout != null
    }

    override fun clearTimeout(): Duration? {
        if (!hasTimeout()) {
            return null
        }

        val result = timeout
        timeout = null
        return result
    }

    override fun support(): MessageSupport<WaitOperationRequest, MutableWaitOperationRequest> {
        @Suppress("UNCHECKED_CAST")
        return WaitOperationRequest as MessageSupport<WaitOperationRequest, MutableWaitOperationRequest>
    }

    /**
     * Fields present in other overwrite this message's values, and fields absent from other are
     * left alone; a timeout is replaced by a freshly decoded Duration rather than merged into the
     * existing one.
     */
    override fun mergeWith(other: WaitOperationRequest?) {
        if (other == null) {
            return
        }

        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableWaitOperationRequest {
        // Copies by encoding this message and decoding it into a new instance, so the copy gets
        // its own Duration built by readField.
        return WaitOperationRequestImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearName()
        clearTimeout()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "timeout" -> clearTimeout()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // These numbers match the ones used by writeFields and readField.
            1 -> clearName()
            2 -> clearTimeout()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        // T is erased, so a wrong type argument fails only where the caller uses the result; an
        // unset name comes back as an empty string, not null.
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "name" -> this.name
            "timeout" -> this.timeout
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1 -> this.name
            2 -> this.timeout
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * A null or non-String name throws on the cast; a null timeout is accepted and leaves the
     * field absent.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "timeout" -> this.timeout = value as com.daldario.sisyphus.protobuf.primitives.Duration?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.timeout = value as com.daldario.sisyphus.protobuf.primitives.Duration?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "timeout" -> hasTimeout()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasTimeout()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares values through the getters; timeouts compare by Duration equality, with two nulls
     * counting as equal.
     */
    override fun equalsMessage(other: WaitOperationRequest): Boolean {
        if (this.name != other.name) {
            return false
        }

        if (this.timeout != other.timeout) {
            return false
        }

        return true
    }

    /**
     * Starts from the class's hash, then for each present field in number order folds in the field
     * number times 37 and the value's hash times 31. For example, with only the timeout set, the
     * result is (classHash * 37 + 2) * 31 + timeout.hashCode(), with Int overflow wrapping.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }

        if (hasTimeout()) {
            result = result * 37 + 2
            result = result * 31 + timeout!!.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is field 1 shifted left three bits and combined with wire type 2
        // (length-delimited); tag 18 is field 2 built the same way.
        if (hasName()) {
            writer.tag(10u).string(this.name)
        }

        if (hasTimeout()) {
            writer.tag(18u).message(this.timeout)
        }
    }

    /**
     * The wire type is not checked. Field 1 reads a string and field 2 decodes a nested Duration
     * into a new instance; any other number returns false without reading anything here, leaving
     * that field to the caller.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> {
                val value = Duration.newMutable()
                value.readFrom(reader)
                this.timeout = value
            }
            else -> return false
        }
        return true
    }
}
