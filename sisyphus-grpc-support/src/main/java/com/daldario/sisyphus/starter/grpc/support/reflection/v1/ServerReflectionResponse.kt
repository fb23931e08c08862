/*
 * Declares the read-only view of the gRPC reflection response message, tied to the protobuf type
 * .grpc.reflection.v1.ServerReflectionResponse. Besides valid_host and an embedded
 * ServerReflectionRequest, it exposes four result kinds both as nullable properties and through
 * the MessageResponse oneof, whose variants wrap the same types. Presence is read through the has
 * methods, and the companion supplies field names and numbers while extending
 * ServerReflectionResponseSupport.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableServerReflectionResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ServerReflectionResponseSupport

@ProtobufDefinition(
    name = ".grpc.reflection.v1.ServerReflectionResponse"
)
interface ServerReflectionResponse : Message<ServerReflectionResponse, MutableServerReflectionResponse> {
    val validHost: String

    /**
     * Embeds the full request message type, so its own MessageRequest oneof and has methods are
     * reachable from a response.
     */
    val originalRequest: ServerReflectionRequest?

    val fileDescriptorResponse: FileDescriptorResponse?

    val allExtensionNumbersResponse: ExtensionNumberResponse?

    val listServicesResponse: ListServiceResponse?

    val errorResponse: ErrorResponse?

    val messageResponse: MessageResponse<*>?

    fun hasValidHost(): Boolean

    /**
     * Message fields show absence through null, but validHost is a non-null String, so
     * hasValidHost is the only way to tell unset from empty.
     */
    fun hasOriginalRequest(): Boolean

    fun hasFileDescriptorResponse(): Boolean

    fun hasAllExtensionNumbersResponse(): Boolean

    fun hasListServicesResponse(): Boolean

    fun hasErrorResponse(): Boolean

    /**
     * messageResponse holds a single reference to one of these variants, so at most one result
     * kind is carried at a time.
     */
    sealed interface MessageResponse<T> : OneOfValue<T> {
        /**
         * Inside this interface the names FileDescriptorResponse and ErrorResponse shadow the
         * top-level message types, so their value types are written fully qualified; the other two
         * variants have names distinct from their value types.
         */
        data class FileDescriptorResponse(
            override val value: com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse,
        ) : MessageResponse<com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse>

        data class AllExtensionNumbersResponse(
            override val value: ExtensionNumberResponse,
        ) : MessageResponse<ExtensionNumberResponse>

        data class ListServicesResponse(
            override val value: ListServiceResponse,
        ) : MessageResponse<ListServiceResponse>

        data class ErrorResponse(
            override val value: com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse,
        ) : MessageResponse<com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse>
    }

    /**
     * Numbers run 1, 2, then 4 to 7, as the protobuf definition assigns them; changing one breaks
     * wire compatibility with peers built from that definition.
     */
    companion object : ServerReflectionResponseSupport() {
        const val VALID_HOST_FIELD_NAME = "valid_host"

        const val VALID_HOST_FIELD_NUMBER = 1

        const val ORIGINAL_REQUEST_FIELD_NAME = "original_request"

        const val ORIGINAL_REQUEST_FIELD_NUMBER = 2

        const val FILE_DESCRIPTOR_RESPONSE_FIELD_NAME = "file_descriptor_response"

        const val FILE_DESCRIPTOR_RESPONSE_FIELD_NUMBER = 4

        const val ALL_EXTENSION_NUMBERS_RESPONSE_FIELD_NAME = "all_extension_numbers_response"

        const val ALL_EXTENSION_NUMBERS_RESPONSE_FIELD_NUMBER = 5

        const val LIST_SERVICES_RESPONSE_FIELD_NAME = "list_services_response"

        const val LIST_SERVICES_RESPONSE_FIELD_NUMBER = 6

        const val ERROR_RESPONSE_FIELD_NAME = "error_response"

        const val ERROR_RESPONSE_FIELD_NUMBER = 7
    }
}
