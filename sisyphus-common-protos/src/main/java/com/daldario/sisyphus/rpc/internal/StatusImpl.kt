/*
 * Holds a mutable `Status` message with explicit presence flags for `code` and `message`, while
 * `details` counts as present only when non-empty. Access by field name and by field number both
 * route to the same accessors and fall back to extensions for anything else. `mergeWith`
 * serializes the other message and reads it back through `readField`, so merging follows wire
 * rules, and `cloneMutable` builds on that path. `writeFields` and `readField` must agree on the
 * tag numbers 1, 2 and 3.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.Status

/**
 * Mutable implementation of the `Status` message. Each `Status` message contains
 * three pieces of data: error code, error message, and error details.
 */
@InternalProtoApi
class StatusImpl : MutableStatus, AbstractMutableMessage<Status, MutableStatus>() {
    /**
     * The status code.
     */
    override var code: Int = 0
        get() = if (_hasCode) field else 0
        set(value) {
            // Any assignment marks the field present, even 0, so `code = 0` still makes
            // `hasCode()` true and gets written.
            field = value
            _hasCode = true
        }

    /**
     * When false, the getter hides the stored value and reports 0.
     */
    private var _hasCode: Boolean = false

    /**
     * The error message.
     */
    override var message: String = ""
        get() = if (_hasMessage) field else ""
        set(value) {
            field = value
            _hasMessage = true
        }

    private var _hasMessage: Boolean = false

    /**
     * A list of messages that carry the error details.
     */
    override val details: MutableList<Message<*, *>> = mutableListOf()

    override fun hasCode(): Boolean = _hasCode

    override fun clearCode(): Int? {
        if (!hasCode()) {
            return null
        }

        val value = code
        code = 0
        // The assignment above runs the setter, which sets the flag to true again, so the flag
        // must be reset after it.
        _hasCode = false
        return value
    }

    override fun hasMessage(): Boolean = _hasMessage

    override fun clearMessage(): String? {
        if (!hasMessage()) {
            return null
        }

        val value = message
        message = ""
        // As in `clearCode`, the setter call re-marks the field present, so the flag is reset
        // after it.
        _hasMessage = false
        return value
    }

    /**
     * No flag exists for the list, so an empty list is treated as absent.
     */
    override fun hasDetails(): Boolean = details.isNotEmpty()

    override fun clearDetails(): List<Message<*, *>> {
        // A copy is taken before clearing so that the returned list keeps the old entries.
        val value = details.toList()
        details.clear()
        return value
    }

    override fun support(): MessageSupport<Status, MutableStatus> = Status

    override fun mergeWith(other: Status?) {
        if (other == null) return

        // Reading back the encoded bytes overwrites `code` and `message` only if they were set in
        // `other`, and appends its details: this [a] merged with other [b] gives [a, b].
        other.toProto().let {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableStatus {
        val other = StatusImpl()
        // Merging into a fresh instance produces the copy, and the cast selects the `Status`
        // overload.
        other.mergeWith(this as Status)
        return other
    }

    override fun clear() {
        this.clearCode()
        this.clearMessage()
        this.clearDetails()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
        "code" -> this.clearCode()
        "message" -> this.clearMessage()
        "details" -> this.clearDetails()
        else -> this.clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when(fieldNumber) {
        1 -> this.clearCode()
        2 -> this.clearMessage()
        3 -> this.clearDetails()
        else -> this.clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
        "code" -> this.code as T
        "message" -> this.message as T
        "details" -> this.details as T
        else -> this.getFieldInExtensions(fieldName) as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when(fieldNumber) {
        1 -> this.code as T
        2 -> this.message as T
        3 -> this.details as T
        else -> this.getFieldInExtensions(fieldNumber) as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "code" -> this.code = (value as Number).toInt()
            "message" -> this.message = value as String
            "details" -> {
                // Setting replaces the contents instead of appending, and a non-collection value
                // fails the cast.
                this.details.clear()
                this.details.addAll(value as Collection<Message<*, *>>)
            }
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            // Any `Number` is accepted and narrowed with `toInt`, so a `Long` is truncated to 32
            // bits.
            1 -> this.code = (value as Number).toInt()
            2 -> this.message = value as String
            3 -> {
                this.details.clear()
                this.details.addAll(value as Collection<Message<*, *>>)
            }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
        "code" -> this.hasCode()
        "message" -> this.hasMessage()
        "details" -> this.hasDetails()
        else -> this.hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when(fieldNumber) {
        1 -> this.hasCode()
        2 -> this.hasMessage()
        3 -> this.hasDetails()
        else -> this.hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: Status): Boolean {
        // Comparison goes through the getters, so an unset code compares equal to an explicit 0.
        if(code != other.code) return false
        if(message != other.message) return false
        if(!details.contentEquals(other.details)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number times 37, then its value times 31, and every
        // detail entry contributes separately.
        var hash = javaClass.hashCode()
        if (hasCode()) {
            hash = hash * 37 + 1
            hash = hash * 31 + code.hashCode()
        }
        if (hasMessage()) {
            hash = hash * 37 + 2
            hash = hash * 31 + message.hashCode()
        }
        for (it in details) {
            hash = hash * 37 + 3
            hash = hash * 31 + it.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (hasCode()) {
            // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint).
            writer.tag(8).int32(code)
        }

        if (hasMessage()) {
            // Tag 18 is field 2 with wire type 2 (length-delimited).
            writer.tag(18).string(message)
        }

        for (it in details) {
            // Tag 26 is field 3 with wire type 2, and each detail is written as its own repeated
            // entry.
            writer.tag(26).any(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked, and returning false leaves unknown field numbers to the
        // caller.
        when(field) {
            1 -> this.code = reader.int32()
            2 -> this.message = reader.string()
            // Each occurrence on the wire appends one entry, so repeated reads accumulate.
            3 -> this.details += reader.any()
            else -> return false
        }
        return true
    }
}
