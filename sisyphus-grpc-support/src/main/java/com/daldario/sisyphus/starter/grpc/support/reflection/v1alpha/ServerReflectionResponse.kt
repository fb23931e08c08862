/*
 * Describes the reply message of the gRPC server reflection v1alpha protocol as a read-only
 * interface, tied to its proto type by the annotation. The companion pairs each field's proto name
 * with its wire number. Properties and has methods give values and presence, and messageResponse
 * presents the four answer fields as one sealed value, so a caller can branch with a when over its
 * subtypes instead of testing each has method. validHost and originalRequest sit outside that
 * choice.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableServerReflectionResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ServerReflectionResponseSupport

@ProtobufDefinition(".grpc.reflection.v1alpha.ServerReflectionResponse")
interface ServerReflectionResponse : Message<ServerReflectionResponse, MutableServerReflectionResponse> {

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

    val validHost: String

    /**
     * In the reflection protocol this echoes the request that the reply answers.
     */
    val originalRequest: ServerReflectionRequest?

    val fileDescriptorResponse: FileDescriptorResponse?

    val allExtensionNumbersResponse: ExtensionNumberResponse?

    val listServicesResponse: ListServiceResponse?

    val errorResponse: ErrorResponse?

    fun hasValidHost(): Boolean

    fun hasOriginalRequest(): Boolean

    fun hasFileDescriptorResponse(): Boolean

    fun hasAllExtensionNumbersResponse(): Boolean

    fun hasListServicesResponse(): Boolean

    fun hasErrorResponse(): Boolean
    /**
     * Set to the one answer field present, or null if none; fields 4 to 7 form a protobuf oneof,
     * so setting one clears the others.
     */
    val messageResponse: MessageResponse<*>?

    sealed interface MessageResponse<T> : OneOfValue<T> {
        // The full package name is needed because this nested class shares its simple name with
        // the top-level message type and would otherwise refer to itself.
        data class FileDescriptorResponse(override val value: com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse) : MessageResponse<com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse>

        data class AllExtensionNumbersResponse(override val value: ExtensionNumberResponse) : MessageResponse<ExtensionNumberResponse>

        data class ListServicesResponse(override val value: ListServiceResponse) : MessageResponse<ListServiceResponse>

        data class ErrorResponse(override val value: com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse) : MessageResponse<com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse>
    }
}
