/*
 * Holds the mutable form of the get-operation request, carrying one string field, name, with field
 * number 1. A separate presence flag lets an unset name read as "" and stay out of the serialized
 * output, while any assigned value, empty or not, is written. Field access by name or number
 * dispatches field 1 to the name accessors and the rest to extension helpers. Copying between
 * messages goes through serialization: the source is written to bytes and readField decodes them
 * into the target.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class GetOperationRequestImpl :
    AbstractMutableMessage<GetOperationRequest, MutableGetOperationRequest>(),
    MutableGetOperationRequest {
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
     * Yields the old name, or null when it was never set; calling it twice returns null the second
     * time.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        val res = name
        name = ""
        // The flag is reset last because the setter just above turned it on.
        _hasName = false
        return res
    }

    override fun support(): MessageSupport<GetOperationRequest, MutableGetOperationRequest> =
        GetOperationRequest

    /**
     * Serializes other and reads its bytes into this object, so a name present in other replaces
     * this one; null input is a no-op.
     */
    override fun mergeWith(other: GetOperationRequest?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableGetOperationRequest {
        // A fresh instance merged from this yields an independent copy of the serialized fields.
        val mutable = GetOperationRequestImpl()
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
            // Throws for a null or non-String value.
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

    override fun equalsMessage(other: GetOperationRequest): Boolean {
        if (this.name != other.name) return false
        return true
    }

    /**
     * Any set name, empty or not, folds in the field number and the name's hash: with class hash h
     * and name "a", result = 31 * (37 * h + 1) + "a".hashCode().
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
            // Tag 10 is the protobuf key for field 1 with wire type 2: (1 shl 3) or 2.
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
