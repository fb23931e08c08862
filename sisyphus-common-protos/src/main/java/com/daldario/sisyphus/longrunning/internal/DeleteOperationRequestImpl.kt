/*
 * Holds the mutable form of the delete-operation request, which has one string field, name,
 * numbered 1. Presence is tracked apart from the value, so an unset name reads as "" and is not
 * written, while an explicitly set empty name is still written. Access by field name or number
 * maps field 1 to the name accessors and sends everything else to the extension helpers. mergeWith
 * and cloneMutable copy state by serializing a message and decoding its bytes through readField.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class DeleteOperationRequestImpl :
    AbstractMutableMessage<DeleteOperationRequest, MutableDeleteOperationRequest>(),
    MutableDeleteOperationRequest {
    /**
     * Presence flag: only the name setter sets it, and only clearName resets it.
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
     * Gives back the removed name, or null if it was not set; clearing an unset name changes
     * nothing.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        val res = name
        name = ""
        // Resetting the flag has to come after the assignment, since the setter sets it to true.
        _hasName = false
        return res
    }

    override fun support(): MessageSupport<DeleteOperationRequest, MutableDeleteOperationRequest> =
        DeleteOperationRequest

    /**
     * A null other is ignored; otherwise other's bytes are read into this, replacing name only
     * when other carries field 1.
     */
    override fun mergeWith(other: DeleteOperationRequest?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDeleteOperationRequest {
        // Starting from an empty instance makes the clone hold only what this message serializes.
        val mutable = DeleteOperationRequestImpl()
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
            // Throws if value is null or not a String.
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

    override fun equalsMessage(other: DeleteOperationRequest): Boolean {
        if (this.name != other.name) return false
        return true
    }

    /**
     * Unlike equalsMessage, this checks presence, so a set-but-empty name still mixes in the field
     * number 1 and "".hashCode(), which is 0, giving 31 * (37 * h + 1).
     */
    override fun computeHashCode(): Int {
        var result: Int = this.javaClass.hashCode()
        if (hasName()) {
            result = 37 * result + 1
            result = 31 * result + name.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 packs field 1 with wire type 2, since (1 shl 3) or 2 = 10.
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
