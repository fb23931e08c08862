/*
 * Holds the mutable form of the cancel-operation request, whose single string field, name, is
 * field number 1. The value sits in nameValue while _hasName records whether it was set, so
 * reading an unset name gives "" and writing skips it. Lookups by field name or number send field
 * 1 to the name accessors and anything else to the extension helpers. Merging and cloning
 * round-trip through serialized bytes that readField decodes back into name.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class CancelOperationRequestImpl :
    AbstractMutableMessage<CancelOperationRequest, MutableCancelOperationRequest>(),
    MutableCancelOperationRequest {
    /**
     * Presence flag: only the name setter turns it on, and only clearName turns it off.
     */
    private var _hasName: Boolean = false

    private var nameValue: String = ""

    override var name: String
        get() = if (_hasName) this.nameValue else ""

        set(`value`) {
            this.nameValue = value
            this._hasName = true
        }

    override fun hasName(): Boolean = _hasName

    /**
     * Returns the previous name, or null when none was set, so a set-but-empty name gives ""
     * rather than null.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        val res = name
        name = ""
        // Must follow the assignment above, because that setter turns the flag back on.
        _hasName = false
        return res
    }

    override fun support(): MessageSupport<CancelOperationRequest, MutableCancelOperationRequest> =
        CancelOperationRequest

    /**
     * Serializes other and decodes those bytes into this object, so a name in other overwrites
     * this one and an absent name leaves it as is; a null other does nothing.
     */
    override fun mergeWith(other: CancelOperationRequest?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableCancelOperationRequest {
        // The copy starts empty, so after the merge it carries exactly the fields this message
        // serializes.
        val mutable = CancelOperationRequestImpl()
        mutable.mergeWith(this)
        return mutable
    }

    override fun clear() {
        clearName()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // The cast throws for a null or non-String value.
            1 -> name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: CancelOperationRequest): Boolean {
        if (this.name != other.name) return false
        return true
    }

    /**
     * An empty name adds nothing beyond the class hash h; a name "x" gives 31 * (37 * h + 1) +
     * "x".hashCode(), where 1 is the field number.
     */
    override fun computeHashCode(): Int {
        var result: Int = this.javaClass.hashCode()
        if (name.isNotEmpty()) {
            result = 37 * result + 1
            result = 31 * result + name.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is field number 1 shifted left three bits with wire type 2 (length-delimited)
            // in the low bits.
            writer.tag(10).string(name)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when(field) {
            1 -> {
                name = reader.string()
                true
            }

            else -> false
        }
    }
}
