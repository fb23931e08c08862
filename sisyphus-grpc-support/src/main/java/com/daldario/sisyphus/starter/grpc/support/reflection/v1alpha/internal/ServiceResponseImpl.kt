/*
 * Holds a mutable message with one string field, name (field number 1), and tracks whether it has
 * been set separately from its value. Generic access by field name or number handles "name" and 1
 * directly and passes any other key to the extension handlers. Merging and cloning both serialize
 * the source and read the bytes back through readField.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServiceResponse

/**
 * The mutable implementation of [ServiceResponse]
 *
 */
@InternalProtoApi
@Suppress("ConflictingExtensionProperty")
class ServiceResponseImpl : AbstractMutableMessage<ServiceResponse, MutableServiceResponse>(), MutableServiceResponse {
    override fun support(): MessageSupport<ServiceResponse, MutableServiceResponse> = ServiceResponse

    override fun mergeWith(other: ServiceResponse?) {
        // A null other leaves this message unchanged; otherwise each field that other serializes
        // overwrites the one here.
        other ?: return
        val octets = other.toProto()
        readFrom(Reader(octets.inputStream()), octets.size)
    }

    /**
     * Create a mutable copy of this message.
     *
     * @return a mutable copy of this message.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableServiceResponse {
        // The copy goes through mergeWith, so it gets name only when this message has it set.
        return ServiceResponseImpl().also {
            it.mergeWith(this)
        }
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

    override fun <T> getFieldInCurrent(fieldName: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "name" -> name
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1 -> name
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * A value that is not a String throws ClassCastException; setting any value, even "", marks
     * name as present.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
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

    /**
     * Compares through the getter, so an unset name and a name set to "" count as equal.
     */
    override fun equalsMessage(other: ServiceResponse): Boolean {
        if (this.name != other.name) return false

        return true
    }

    override fun computeHashCode(): Int {
        // For name "a": the result is classHash * 37 + 1, then times 31 plus "a".hashCode() (97).
        // An empty name adds nothing, which matches equalsMessage treating unset and "" as equal.
        var result = this::class.java.hashCode()
        if (this.name.isNotEmpty()) {
            // Field number 1 and then the value are mixed in, but only when the value is non-empty.
            result = result * 37 + 1
            result = result * 31 + this.name.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type. It is written
            // whenever the field is present, even for "".
            writer.tag(10).string(this.name)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is ignored. Returning false tells the caller that this class did not
        // consume the field.
        when (field) {
            1 -> this.name = reader.string()
            else -> return false
        }
        return true
    }

    private var nameField: String = ""

    private var _hasName: Boolean = false

    override var name: String
        get() = if (_hasName) nameField else ""
        set(value) {
            nameField = value
            _hasName = true
        }

    override fun hasName(): Boolean = _hasName

    /**
     * Returns the previous value, or null if the field was unset. Presence is reset after the
     * assignment because the setter marks the field as present.
     */
    override fun clearName(): String? {
        if (!hasName()) return null
        return this.name.also {
            name = ""
            _hasName = false
        }
    }
}
