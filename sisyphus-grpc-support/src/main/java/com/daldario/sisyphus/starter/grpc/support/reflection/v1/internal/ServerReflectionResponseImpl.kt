/*
 * Implements the mutable form of the gRPC server-reflection response message. It stores a host
 * string with its own presence flag, an optional echoed request, and a single `messageResponse`
 * slot that holds at most one of four reply kinds, so the slot acts as a protobuf oneof. The four
 * typed reply properties and their `has`/`clear` methods all read and write that one slot. The
 * name-based and number-based field accessors route protobuf field names, Kotlin property names
 * and field numbers onto the same accessors, and pass anything else to the extension methods.
 * Merging, cloning and parsing all go through the wire encoding written by `writeFields` and read
 * by `readField`.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionNumberResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionResponse

/**
 * Both construction paths shown here, `cloneMutable` and the merge it relies on, start from a
 * fresh instance whose fields are all unset, then fill it by decoding bytes.
 */
@InternalProtoApi
internal class ServerReflectionResponseImpl : AbstractMutableMessage<ServerReflectionResponse, MutableServerReflectionResponse>(), MutableServerReflectionResponse {

    /**
     * Presence flag for field 1, kept apart from the value because an unset host and a host set to
     * "" read the same through `validHost`.
     */
    private var _hasValidHost: Boolean = false

    /**
     * Backing value for `validHost`, meaningful only while `_hasValidHost` is true.
     */
    private var validHostField: String = ""

    override var originalRequest: ServerReflectionRequest? = null

    /**
     * Holds the oneof: one wrapper subtype per reply kind, or null when no reply kind is set.
     * Writing a new reply kind here drops the previous one.
     */
    override var messageResponse: ServerReflectionResponse.MessageResponse<*>? = null

    /**
     * The getter reports "" when the field is absent. The setter marks the field present even for
     * "", so `hasValidHost`, `writeFields` and `equalsMessage` still treat an explicit empty
     * string as set.
     */
    override var validHost: String
        get() {
            if (!_hasValidHost) return ""
            return validHostField
        }
        set(value) {
            this.validHostField = value
            _hasValidHost = true
        }

    /**
     * A typed view over `messageResponse`: reads give null unless the slot currently holds this
     * kind. The three properties below follow the same pattern for their own kinds.
     */
    override var fileDescriptorResponse: FileDescriptorResponse?
        get() {
            return when (val message = messageResponse) {
                is ServerReflectionResponse.MessageResponse.FileDescriptorResponse -> message.value
                else -> null
            }
        }
        set(value) {
            // A non-null value replaces whichever reply kind was in the slot. Null empties the
            // slot whichever kind it held, so assigning null to this property can also remove an
            // error or list reply.
            messageResponse = if (value != null) ServerReflectionResponse.MessageResponse.FileDescriptorResponse(value) else null
        }

    override var allExtensionNumbersResponse: ExtensionNumberResponse?
        get() {
            return when (val message = messageResponse) {
                is ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse -> message.value
                else -> null
            }
        }
        set(value) {
            messageResponse = if (value != null) ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse(value) else null
        }

    override var listServicesResponse: ListServiceResponse?
        get() {
            return when (val message = messageResponse) {
                is ServerReflectionResponse.MessageResponse.ListServicesResponse -> message.value
                else -> null
            }
        }
        set(value) {
            messageResponse = if (value != null) ServerReflectionResponse.MessageResponse.ListServicesResponse(value) else null
        }

    override var errorResponse: ErrorResponse?
        get() {
            return when (val message = messageResponse) {
                is ServerReflectionResponse.MessageResponse.ErrorResponse -> message.value
                else -> null
            }
        }
        set(value) {
            messageResponse = if (value != null) ServerReflectionResponse.MessageResponse.ErrorResponse(value) else null
        }

    override fun hasValidHost(): Boolean {
        return _hasValidHost
    }

    /**
     * Returns the removed host, or null when none was set, so callers can tell "was absent" apart
     * from "was set to empty".
     */
    override fun clearValidHost(): String? {
        if (!hasValidHost()) {
            return null
        }

        val result = validHostField
        validHostField = ""
        _hasValidHost = false
        return result
    }

    override fun hasOriginalRequest(): Boolean {
        return originalRequest != null
    }

    override fun clearOriginalRequest(): ServerReflectionRequest? {
        if (!hasOriginalRequest()) {
            return null
        }

        val result = originalRequest
        originalRequest = null
        return result
    }

    override fun hasFileDescriptorResponse(): Boolean {
        return messageResponse is ServerReflectionResponse.MessageResponse.FileDescriptorResponse
    }

    override fun clearFileDescriptorResponse(): FileDescriptorResponse? {
        // Clears the slot only when it holds this reply kind. If the slot holds another kind, the
        // cast yields null, `also` never runs, and that other reply is left untouched.
        return ((messageResponse as? ServerReflectionResponse.MessageResponse.FileDescriptorResponse)?.value)?.also {
            messageResponse = null
        }
    }

    override fun hasAllExtensionNumbersResponse(): Boolean {
        return messageResponse is ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse
    }

    override fun clearAllExtensionNumbersResponse(): ExtensionNumberResponse? {
        return ((messageResponse as? ServerReflectionResponse.MessageResponse.AllExtensionNumbersResponse)?.value)?.also {
            messageResponse = null
        }
    }

    override fun hasListServicesResponse(): Boolean {
        return messageResponse is ServerReflectionResponse.MessageResponse.ListServicesResponse
    }

    override fun clearListServicesResponse(): ListServiceResponse? {
        return ((messageResponse as? ServerReflectionResponse.MessageResponse.ListServicesResponse)?.value)?.also {
            messageResponse = null
        }
    }

    override fun hasErrorResponse(): Boolean {
        return messageResponse is ServerReflectionResponse.MessageResponse.ErrorResponse
    }

    override fun clearErrorResponse(): ErrorResponse? {
        return ((messageResponse as? ServerReflectionResponse.MessageResponse.ErrorResponse)?.value)?.also {
            messageResponse = null
        }
    }

    /**
     * The message's companion object acts as the factory and metadata source for this type.
     */
    override fun support(): MessageSupport<ServerReflectionResponse, MutableServerReflectionResponse> =
            ServerReflectionResponse

    /**
     * Merges by encoding `other` and decoding those bytes into this instance. Each field present
     * in `other` then goes through `readField`, which assigns rather than combines, so present
     * fields and the oneof reply replace what this instance held.
     */
    override fun mergeWith(other: ServerReflectionResponse?) {
        if (other == null) return
        other.toProto().let {
            // The byte count is passed so that decoding stops at the end of the encoded message.
            this.readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServerReflectionResponse {
        // A full copy through one encode/decode round trip: the new instance starts empty, so it
        // ends up holding only what `writeFields` of this instance emits.
        return ServerReflectionResponseImpl().also { it.mergeWith(this) }
    }

    /**
     * Calls each `clear` method in turn. Each oneof clear acts only on its own kind, so whichever
     * reply kind is present gets removed by exactly one of these calls.
     */
    override fun clear() {
        this.clearValidHost()
        this.clearOriginalRequest()
        this.clearFileDescriptorResponse()
        this.clearAllExtensionNumbersResponse()
        this.clearListServicesResponse()
        this.clearErrorResponse()
    }

    /**
     * Accepts both the protobuf field name and the Kotlin property name. Any other name is handed
     * to the extension lookup, and the removed value or null is returned.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "file_descriptor_response", "fileDescriptorResponse" -> this.clearFileDescriptorResponse()
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> this.clearAllExtensionNumbersResponse()
            "list_services_response", "listServicesResponse" -> this.clearListServicesResponse()
            "error_response", "errorResponse" -> this.clearErrorResponse()
            "valid_host", "validHost" -> this.clearValidHost()
            "original_request", "originalRequest" -> this.clearOriginalRequest()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers follow the protobuf definition: 1 and 2 are the plain fields, and 4 to 7 are
     * the oneof members.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            4 -> this.clearFileDescriptorResponse()
            5 -> this.clearAllExtensionNumbersResponse()
            6 -> this.clearListServicesResponse()
            7 -> this.clearErrorResponse()
            1 -> this.clearValidHost()
            2 -> this.clearOriginalRequest()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "file_descriptor_response", "fileDescriptorResponse" -> this.fileDescriptorResponse as T
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> this.allExtensionNumbersResponse as T
            "list_services_response", "listServicesResponse" -> this.listServicesResponse as T
            "error_response", "errorResponse" -> this.errorResponse as T
            "valid_host", "validHost" -> this.validHost as T
            "original_request", "originalRequest" -> this.originalRequest as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            4 -> this.fileDescriptorResponse as T
            5 -> this.allExtensionNumbersResponse as T
            6 -> this.listServicesResponse as T
            7 -> this.errorResponse as T
            1 -> this.validHost as T
            2 -> this.originalRequest as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }
    /**
     * Message-typed fields accept null, and for the oneof members null empties the slot. The host
     * cast is to non-null `String`, so a null host value fails here instead of clearing the field.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "file_descriptor_response", "fileDescriptorResponse" -> this.fileDescriptorResponse = value as FileDescriptorResponse?
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> this.allExtensionNumbersResponse = value as ExtensionNumberResponse?
            "list_services_response", "listServicesResponse" -> this.listServicesResponse = value as ListServiceResponse?
            "error_response", "errorResponse" -> this.errorResponse = value as ErrorResponse?
            "valid_host", "validHost" -> this.validHost = value as String
            "original_request", "originalRequest" -> this.originalRequest = value as ServerReflectionRequest?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            4 -> this.fileDescriptorResponse = value as FileDescriptorResponse?
            5 -> this.allExtensionNumbersResponse = value as ExtensionNumberResponse?
            6 -> this.listServicesResponse = value as ListServiceResponse?
            7 -> this.errorResponse = value as ErrorResponse?
            1 -> this.validHost = value as String
            2 -> this.originalRequest = value as ServerReflectionRequest?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "file_descriptor_response", "fileDescriptorResponse" -> this.hasFileDescriptorResponse()
            "all_extension_numbers_response", "allExtensionNumbersResponse" -> this.hasAllExtensionNumbersResponse()
            "list_services_response", "listServicesResponse" -> this.hasListServicesResponse()
            "error_response", "errorResponse" -> this.hasErrorResponse()
            "valid_host", "validHost" -> this.hasValidHost()
            "original_request", "originalRequest" -> this.hasOriginalRequest()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            4 -> this.hasFileDescriptorResponse()
            5 -> this.hasAllExtensionNumbersResponse()
            6 -> this.hasListServicesResponse()
            7 -> this.hasErrorResponse()
            1 -> this.hasValidHost()
            2 -> this.hasOriginalRequest()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared first, because the next check alone cannot tell an unset host from one
     * set to "", as both read "".
     */
    override fun equalsMessage(other: ServerReflectionResponse): Boolean {
        if (this.hasValidHost() != other.hasValidHost()) {
            return false
        }
        if (this.validHost != other.validHost) {
            return false
        }
        // Each reply property is null unless the slot holds its kind, so comparing all four also
        // tells apart replies of different kinds.
        if (this.originalRequest != other.originalRequest) {
            return false
        }
        if (this.fileDescriptorResponse != other.fileDescriptorResponse) {
            return false
        }
        if (this.allExtensionNumbersResponse != other.allExtensionNumbersResponse) {
            return false
        }
        if (this.listServicesResponse != other.listServicesResponse) {
            return false
        }
        if (this.errorResponse != other.errorResponse) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash and folds in only present fields, each as its field number (times
     * 37) and then its value hash (times 31). Int overflow wraps silently. For example, with only
     * the host set, the result is `((classHash*37)+1)*31 + host.hashCode()`.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasValidHost()) {
            result = (result * 37) + 1
            result = (result * 31) + validHost!!.hashCode()
        }
        if (hasOriginalRequest()) {
            result = (result * 37) + 2
            result = (result * 31) + originalRequest!!.hashCode()
        }
        if (hasFileDescriptorResponse()) {
            result = (result * 37) + 4
            result = (result * 31) + fileDescriptorResponse!!.hashCode()
        }
        if (hasAllExtensionNumbersResponse()) {
            result = (result * 37) + 5
            result = (result * 31) + allExtensionNumbersResponse!!.hashCode()
        }
        if (hasListServicesResponse()) {
            result = (result * 37) + 6
            result = (result * 31) + listServicesResponse!!.hashCode()
        }
        if (hasErrorResponse()) {
            result = (result * 37) + 7
            result = (result * 31) + errorResponse!!.hashCode()
        }
        return result
    }
    /**
     * Fields are written in field-number order, and only when present. At most one of the four
     * oneof blocks fires, because the slot holds a single kind.
     */
    override fun writeFields(writer: Writer) {
        if (hasValidHost()) {
            // Each tag is `(fieldNumber << 3) | 2`, where 2 is the length-delimited wire type. For
            // example, field 1 gives 8|2 = 10, field 2 gives 18, and fields 4 to 7 give 34, 42, 50
            // and 58.
            writer.tag(10).string(this.validHost!!)
        }
        if (hasOriginalRequest()) {
            writer.tag(18).message(this.originalRequest!!)
        }
        if (hasFileDescriptorResponse()) {
            writer.tag(34).message(this.fileDescriptorResponse!!)
        }
        if (hasAllExtensionNumbersResponse()) {
            writer.tag(42).message(this.allExtensionNumbersResponse!!)
        }
        if (hasListServicesResponse()) {
            writer.tag(50).message(this.listServicesResponse!!)
        }
        if (hasErrorResponse()) {
            writer.tag(58).message(this.errorResponse!!)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Called once per decoded field by `readFrom`. If a field number repeats, the later
        // occurrence wins, and a later oneof member replaces an earlier one.
        when (field) {
            1 -> this.validHost = reader.string()
            // Each nested message is decoded into a fresh mutable instance that is then assigned.
            // This replaces any existing value rather than merging into it.
            2 -> this.originalRequest = ServerReflectionRequest.newMutable().also { it.readFrom(reader) }
            4 -> this.fileDescriptorResponse = FileDescriptorResponse.newMutable().also { it.readFrom(reader) }
            5 -> this.allExtensionNumbersResponse = ExtensionNumberResponse.newMutable().also { it.readFrom(reader) }
            6 -> this.listServicesResponse = ListServiceResponse.newMutable().also { it.readFrom(reader) }
            7 -> this.errorResponse = ErrorResponse.newMutable().also { it.readFrom(reader) }
            else -> return false
        }

        // True means the field was consumed. The `else` branch returns false for field numbers not
        // handled here.
        return true
    }

}
