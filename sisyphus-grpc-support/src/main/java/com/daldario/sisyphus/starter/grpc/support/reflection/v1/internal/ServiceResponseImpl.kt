/*
 * Holds the mutable state of a ServiceResponse message, whose only field is the string name with
 * field number 1. A presence flag is kept apart from the value. Generic access by field name or
 * number sends "name" or 1 to the typed accessors, and every other key goes to the extension
 * helpers of the base class. Merging encodes the other message and reads its bytes back into this
 * one, so both merge and clone go through readField. Writing emits the field only when it is
 * present.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServiceResponse

@InternalProtoApi
internal class ServiceResponseImpl :
    AbstractMutableMessage<ServiceResponse, MutableServiceResponse>(),
    MutableServiceResponse {
    /**
     * Presence flag. Any assignment to name sets it, even of an empty string, and only clearName
     * resets it.
     */
    private var _hasName: Boolean = false
    private var nameValue: String = ""

    override var name: String
        set(value) {
            nameValue = value
            _hasName = true
        }
        get() = if (_hasName) {
            nameValue
        } else {
            ""
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the previous value, or null when the field was unset. Assigning "" sets the flag
     * again, so the flag has to be cleared after that assignment.
     */
    override fun clearName(): String? {
        if (!hasName()) return null

        val it = name
        name = ""
        _hasName = false
        return it
    }

    override fun support(): MessageSupport<ServiceResponse, MutableServiceResponse> {
        return ServiceResponse
    }

    override fun mergeWith(other: ServiceResponse?) {
        if (other == null) {
            return
        }

        // Reading the other message's encoded bytes means a name present in other overwrites this
        // one, while an absent name leaves this one as it is.
        val message = other.toProto()
        message.inputStream().use {
            readFrom(Reader(it), message.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServiceResponse {
        // Builds the copy by merging this message into a fresh instance, so it takes the same
        // encode-and-read path as mergeWith.
        val clone = ServiceResponseImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearName()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            else -> {
                clearFieldInExtensions(fieldName)
            }
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            else -> {
                clearFieldInExtensions(fieldNumber)
            }
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name as T
            else -> {
                getFieldInExtensions<T>(fieldName)
            }
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name as T
            else -> {
                getFieldInExtensions<T>(fieldNumber)
            }
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            else -> {
                setFieldInExtensions(fieldName, value)
            }
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            else -> {
                setFieldInExtensions(fieldNumber, value)
            }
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

    override fun equalsMessage(other: ServiceResponse): Boolean {
        // Compares values through the getter, so an unset name and a name set to "" compare equal.
        if (name != other.name) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash and mixes in the field number and then the value, only when
        // the field is present. For example, a starting hash h with a set name gives
        // (h*37+1)*31+name.hashCode().
        var hashCode = javaClass.hashCode()
        if (hasName()) {
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + name.hashCode()
        }
        return hashCode
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10: field 1, length-delimited
            writer.tag(10).string(name)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                name = reader.string()
                return true
            }
        }
        return false
    }
}
