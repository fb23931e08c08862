/*
 * Holds the mutable state of a server reflection response: a host string, the original request,
 * and one of four alternative payloads. The four payload properties are views over a single
 * messageResponse slot, so assigning one of them replaces whichever was set before. Generic access
 * by proto name, camel-case name or field number goes to the typed members and falls back to the
 * extension helpers for anything else. Serialization runs through writeFields and readField, and
 * mergeWith and cloneMutable reuse that pair by encoding a message to bytes and parsing it back
 * into this object.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionNumberResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionResponse

import java.io.ByteArrayInputStream

/**
 * State lives in three slots: _validHost, originalRequest and messageResponse. Every other
 * property reads or writes one of them.
 */
@InternalProtoApi
public class ServerReflectionResponseImpl :
    AbstractMutableMessage<ServerReflectionResponse, MutableServerReflectionResponse>(),
    MutableServerReflectionResponse {
    /**
     * Null means the host was never set or was cleared. The public getter turns null into an empty
     * string, so hasValidHost is the only way to tell unset apart from an explicitly assigned
     * empty host.
     */
    private var _validHost: String? = null

    /**
     * A plain nullable field whose presence is simply non-null, as hasOriginalRequest checks.
     */
    override var originalRequest: ServerReflectionRequest? = null

    /**
     * Holds at most one of the four payload variants. The typed properties below read it by
     * testing the variant type and write it by wrapping their value.
     */
    override var messageResponse: ServerReflectionResponse.MessageResponse<*>? = null

    /**
     * Reading never returns null, because an unset host reads as empty. Assigning any string, even
     * an empty one, marks the field as present.
     */
    override var validHost: String
        get() = _validHost.orEmpty()
        set(value) {
            _validHost = value
        }

    override var fileDescriptorResponse: FileDescriptorResponse?
        get() {
            // Returns the payload only while the slot holds this variant. If another variant is
            // stored, this reads as null rather than failing.
            return when (val current = this.messageResponse) {
                is ServerReflectionResponse.MessageResponse.FileDescriptorResponse -> current.value
                else -> null
            }
        }
        set(value) {
            // A non-null value replaces any other variant in the slot. Assigning null empties the
            // slot whatever variant it held, so setting this to null also drops a stored error
            // response.
            this.messageResponse =
                value?.let { ServerReflectionResponse.MessageResponse.FileDescriptorResponse(value) }
        }

    override var allExtensionNumbersResponse: ExtensionNumberResponse?
        get() {
            return when (val current = this.messageResponse) {
                is ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse -> current.value
                else -> null
            }
        }
        set(value) {
            this.messageResponse =
                value?.let { ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse(value) }
        }

    override var listServicesResponse: ListServiceResponse?
        get() {
            return when (val current = this.messageResponse) {
                is ServerReflectionResponse.MessageResponse.ListServicesResponse -> current.value
                else -> null
            }
        }
        set(value) {
            this.messageResponse =
                value?.let { ServerReflectionResponse.MessageResponse.ListServicesResponse(value) }
        }

    override var errorResponse: ErrorResponse?
        get() {
            return when (val current = this.messageResponse) {
                is ServerReflectionResponse.MessageResponse.ErrorResponse -> current.value
                else -> null
            }
        }
        set(value) {
            this.messageResponse =
                value?.let { ServerReflectionResponse.MessageResponse.ErrorResponse(value) }
        }

    /**
     * The ServerReflectionResponse companion serves as the support object for this message type.
     */
    override fun support(): MessageSupport<ServerReflectionResponse, MutableServerReflectionResponse> {
        return ServerReflectionResponse
    }

    /**
     * Merges by round trip: other is encoded to bytes, and those bytes are decoded on top of this
     * object. Only fields that appear in other's encoding are assigned, so fields other lacks keep
     * their current values here. A payload variant in other replaces this object's variant, and a
     * null other leaves everything unchanged.
     */
    override fun mergeWith(other: ServerReflectionResponse?) {
        if (other == null) return
        val proto = other.toProto()
        // proto.size is passed as the length of the data to read from the stream.
        this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServerReflectionResponse {
        // The clone starts empty and receives this object's fields through mergeWith. Its nested
        // messages are therefore freshly parsed objects, not the instances held here.
        val clone = ServerReflectionResponseImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Each payload clear acts only when its own variant is in the slot. Calling all four therefore
     * leaves messageResponse null whichever variant was set.
     */
    override fun clear() {
        clearValidHost()
        clearOriginalRequest()
        clearFileDescriptorResponse()
        clearAllExtensionNumbersResponse()
        clearListServicesResponse()
        clearErrorResponse()
    }

    /**
     * Accepts both the proto field name and the Kotlin property name. It returns the removed
     * value, or null when the field was absent, and hands unknown names to clearFieldInExtensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "valid_host", "validHost" -> clearValidHost()
            "original_request", "originalRequest" -> clearOriginalRequest()
            "file_descriptor_response", "fileDescriptorResponse" -> clearFileDescriptorResponse()
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> clearAllExtensionNumbersResponse()
            "list_services_response", "listServicesResponse" -> clearListServicesResponse()
            "error_response", "errorResponse" -> clearErrorResponse()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers 1, 2 and 4 through 7 match the numbers encoded in the tags by writeFields. Any
     * other number is treated as an extension.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearValidHost()
            2 -> clearOriginalRequest()
            4 -> clearFileDescriptorResponse()
            5 -> clearAllExtensionNumbersResponse()
            6 -> clearListServicesResponse()
            7 -> clearErrorResponse()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The result is cast unchecked to T, so asking for the wrong type fails only where the caller
     * uses the value. Unset fields come back as an empty string for valid_host and as null for the
     * rest.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "valid_host", "validHost" -> validHost
            "original_request", "originalRequest" -> originalRequest
            "file_descriptor_response", "fileDescriptorResponse" -> fileDescriptorResponse
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> allExtensionNumbersResponse
            "list_services_response", "listServicesResponse" -> listServicesResponse
            "error_response", "errorResponse" -> errorResponse
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> validHost
            2 -> originalRequest
            4 -> fileDescriptorResponse
            5 -> allExtensionNumbersResponse
            6 -> listServicesResponse
            7 -> errorResponse
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Casts the value to the field's type before assigning. A null value for valid_host fails the
     * cast to non-null String, while the other fields accept null. Passing null for a payload
     * field empties messageResponse even if a different variant was stored.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "valid_host", "validHost" -> validHost = value as String
            "original_request", "originalRequest" -> originalRequest = value as ServerReflectionRequest?
            "file_descriptor_response", "fileDescriptorResponse" -> fileDescriptorResponse =
                value as FileDescriptorResponse?
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> allExtensionNumbersResponse =
                value as ExtensionNumberResponse?
            "list_services_response", "listServicesResponse" -> listServicesResponse =
                value as ListServiceResponse?
            "error_response", "errorResponse" -> errorResponse = value as ErrorResponse?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> validHost = value as String
            2 -> originalRequest = value as ServerReflectionRequest?
            4 -> fileDescriptorResponse = value as FileDescriptorResponse?
            5 -> allExtensionNumbersResponse = value as ExtensionNumberResponse?
            6 -> listServicesResponse = value as ListServiceResponse?
            7 -> errorResponse = value as ErrorResponse?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Captures the value through the getter before nulling the backing field. It returns null when
     * no host was set, and an empty string when one was explicitly set empty.
     */
    override fun clearValidHost(): String? {
        if (!this.hasValidHost()) return null
        val value = this.validHost
        this._validHost = null
        return value
    }

    /**
     * Presence follows the backing field, not the getter, so a host assigned as empty still counts
     * as present.
     */
    override fun hasValidHost(): Boolean {
        return this._validHost != null
    }

    override fun hasOriginalRequest(): Boolean {
        return this.originalRequest != null
    }

    /**
     * Returns the removed request, or null if none was set.
     */
    override fun clearOriginalRequest(): ServerReflectionRequest? {
        if (!this.hasOriginalRequest()) return null
        val value = this.originalRequest
        this.originalRequest = null
        return value
    }

    /**
     * This is a type test on the shared slot, true only while this variant is the stored one.
     */
    override fun hasFileDescriptorResponse(): Boolean {
        return this.messageResponse is ServerReflectionResponse.MessageResponse.FileDescriptorResponse
    }

    /**
     * Removes the payload only when the slot holds this variant, and returns it. If a different
     * variant is stored, that variant is left in place and null is returned; the three clear
     * methods below follow the same pattern.
     */
    override fun clearFileDescriptorResponse(): FileDescriptorResponse? {
        return when (val current = this.messageResponse) {
            is ServerReflectionResponse.MessageResponse.FileDescriptorResponse -> {
                val value = current.value
                if (value == null) {
                    null
                } else {
                    this.messageResponse = null
                    value
                }
            }
            else -> null
        }
    }

    override fun hasAllExtensionNumbersResponse(): Boolean {
        return this.messageResponse is ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse
    }

    override fun clearAllExtensionNumbersResponse(): ExtensionNumberResponse? {
        return when (val current = this.messageResponse) {
            is ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse -> {
                val value = current.value
                if (value == null) {
                    null
                } else {
                    this.messageResponse = null
                    value
                }
            }
            else -> null
        }
    }

    override fun hasListServicesResponse(): Boolean {
        return this.messageResponse is ServerReflectionResponse.MessageResponse.ListServicesResponse
    }

    override fun clearListServicesResponse(): ListServiceResponse? {
        return when (val current = this.messageResponse) {
            is ServerReflectionResponse.MessageResponse.ListServicesResponse -> {
                val value = current.value
                if (value == null) {
                    null
                } else {
                    this.messageResponse = null
                    value
                }
            }
            else -> null
        }
    }

    override fun hasErrorResponse(): Boolean {
        return this.messageResponse is ServerReflectionResponse.MessageResponse.ErrorResponse
    }

    override fun clearErrorResponse(): ErrorResponse? {
        return when (val current = this.messageResponse) {
            is ServerReflectionResponse.MessageResponse.ErrorResponse -> {
                val value = current.value
                if (value == null) {
                    null
                } else {
                    this.messageResponse = null
                    value
                }
            }
            else -> null
        }
    }

    /**
     * For valid_host this reports an explicitly empty host as present, since it defers to
     * hasValidHost.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "valid_host", "validHost" -> hasValidHost()
            "original_request", "originalRequest" -> hasOriginalRequest()
            "file_descriptor_response", "fileDescriptorResponse" -> hasFileDescriptorResponse()
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> hasAllExtensionNumbersResponse()
            "list_services_response", "listServicesResponse" -> hasListServicesResponse()
            "error_response", "errorResponse" -> hasErrorResponse()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasValidHost()
            2 -> hasOriginalRequest()
            4 -> hasFileDescriptorResponse()
            5 -> hasAllExtensionNumbersResponse()
            6 -> hasListServicesResponse()
            7 -> hasErrorResponse()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so an unset host equals an empty host. A payload of a
     * different variant reads as null and therefore mismatches a set one.
     */
    override fun equalsMessage(other: ServerReflectionResponse): Boolean {
        if (this.validHost != other.validHost) return false
        if (this.originalRequest != other.originalRequest) return false
        if (this.fileDescriptorResponse != other.fileDescriptorResponse) return false
        if (this.allExtensionNumbersResponse != other.allExtensionNumbersResponse) return false
        if (this.listServicesResponse != other.listServicesResponse) return false
        if (this.errorResponse != other.errorResponse) return false
        return true
    }

    /**
     * Only set fields contribute, and an empty validHost counts as unset to match equalsMessage.
     * Each field mixes in its number (times 37) before its value
     * (times 31), so equal values in different fields hash differently.
     */
    override fun computeHashCode(): Int {
        // Seeded with the class's hash. For example, with only validHost "a" set and seed h, the
        // result is (h*37+1)*31+97, and the Int arithmetic wraps on overflow.
        var result = this::class.java.hashCode()
        if (this.validHost.isNotEmpty()) {
            result = (result * 37 + 1)
            result = (result * 31) + validHost.hashCode()
        }
        if (this.hasOriginalRequest()) {
            result = (result * 37 + 2)
            // hasOriginalRequest has just confirmed the value is non-null, so the assertion holds;
            // the same applies to each payload block below.
            result = (result * 31) + originalRequest!!.hashCode()
        }
        if (this.hasFileDescriptorResponse()) {
            result = (result * 37 + 4)
            result = (result * 31) + fileDescriptorResponse!!.hashCode()
        }
        if (this.hasAllExtensionNumbersResponse()) {
            result = (result * 37 + 5)
            result = (result * 31) + allExtensionNumbersResponse!!.hashCode()
        }
        if (this.hasListServicesResponse()) {
            result = (result * 37 + 6)
            result = (result * 31) + listServicesResponse!!.hashCode()
        }
        if (this.hasErrorResponse()) {
            result = (result * 37 + 7)
            result = (result * 31) + errorResponse!!.hashCode()
        }
        return result
    }

    /**
     * Fields are written in ascending field-number order, each only when present. A host assigned
     * as empty is still written, because the check uses hasValidHost rather than the emptiness
     * test in computeHashCode.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasValidHost()) {
            // Each tag is the field number shifted left three bits, plus wire type 2
            // (length-delimited). For example 1<<3|2 = 10, and the same rule gives 18, 34, 42, 50
            // and 58 for fields 2, 4, 5, 6 and 7.
            writer.tag(10).string(validHost)
        }
        if (this.hasOriginalRequest()) {
            writer.tag(18).message(originalRequest)
        }
        if (this.hasFileDescriptorResponse()) {
            // At most one of the four payload checks can pass, since they all test the type of the
            // single messageResponse slot.
            writer.tag(34).message(fileDescriptorResponse)
        }
        if (this.hasAllExtensionNumbersResponse()) {
            writer.tag(42).message(allExtensionNumbersResponse)
        }
        if (this.hasListServicesResponse()) {
            writer.tag(50).message(listServicesResponse)
        }
        if (this.hasErrorResponse()) {
            writer.tag(58).message(errorResponse)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The branch is chosen by field number only, and wire is not consulted. A field that
        // occurs more than once keeps its last value, and a later payload variant replaces an
        // earlier one through the shared slot.
        when (field) {
            1 -> this.validHost = reader.string()
            // Each nested message is parsed into a new mutable instance before it is assigned, so
            // decoding never writes into objects already held by this response.
            2 -> this.originalRequest = ServerReflectionRequest.newMutable().also { it.readFrom(reader) }
            4 ->
                this.fileDescriptorResponse =
                    FileDescriptorResponse.newMutable().also { it.readFrom(reader) }
            5 ->
                this.allExtensionNumbersResponse =
                    ExtensionNumberResponse.newMutable().also { it.readFrom(reader) }
            6 ->
                this.listServicesResponse =
                    ListServiceResponse.newMutable().also { it.readFrom(reader) }
            7 ->
                this.errorResponse =
                    ErrorResponse.newMutable().also { it.readFrom(reader) }
            else -> return false
        }
        // Returns true once a known field has been consumed. Any unmatched number returns false
        // from the else branch instead.
        return true
    }
}
