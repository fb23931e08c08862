/*
 * Declares the read-only view of the gRPC reflection request message, tied by its annotation to
 * the protobuf type .grpc.reflection.v1.ServerReflectionRequest. Host stands alone, while the
 * other five properties are mirrored by the MessageRequest oneof, whose variants share their names
 * and value types. Presence is read through the has methods. The companion holds the protobuf
 * field names and numbers and inherits from ServerReflectionRequestSupport.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ServerReflectionRequestSupport

@ProtobufDefinition(
    name = ".grpc.reflection.v1.ServerReflectionRequest"
)
interface ServerReflectionRequest : Message<ServerReflectionRequest, MutableServerReflectionRequest> {
    val host: String

    val fileByFilename: String

    val fileContainingSymbol: String

    /**
     * Only this message-typed field is nullable; the String fields are non-null, so for them only
     * the matching has method can tell an unset field from one holding an empty string.
     */
    val fileContainingExtension: ExtensionRequest?

    val allExtensionNumbersOfType: String

    val listServices: String

    val messageRequest: MessageRequest<*>?

    fun hasHost(): Boolean

    fun hasFileByFilename(): Boolean

    fun hasFileContainingSymbol(): Boolean

    fun hasFileContainingExtension(): Boolean

    fun hasAllExtensionNumbersOfType(): Boolean

    fun hasListServices(): Boolean

    /**
     * Each variant wraps one request alternative, and the type parameter fixes its value type:
     * FileContainingExtension carries an ExtensionRequest, the other four a String.
     */
    sealed interface MessageRequest<T> : OneOfValue<T> {
        data class FileByFilename(
            override val value: String,
        ) : MessageRequest<String>

        data class FileContainingSymbol(
            override val value: String,
        ) : MessageRequest<String>

        data class FileContainingExtension(
            override val value: ExtensionRequest,
        ) : MessageRequest<ExtensionRequest>

        data class AllExtensionNumbersOfType(
            override val value: String,
        ) : MessageRequest<String>

        data class ListServices(
            override val value: String,
        ) : MessageRequest<String>
    }

    /**
     * Names are the snake_case protobuf field names and numbers are the protobuf field numbers;
     * since numbers identify fields on the wire, they must stay in step with the definition named
     * in the annotation.
     */
    companion object : ServerReflectionRequestSupport() {
        const val HOST_FIELD_NAME = "host"

        const val HOST_FIELD_NUMBER = 1

        const val FILE_BY_FILENAME_FIELD_NAME = "file_by_filename"

        const val FILE_BY_FILENAME_FIELD_NUMBER = 3

        const val FILE_CONTAINING_SYMBOL_FIELD_NAME = "file_containing_symbol"

        const val FILE_CONTAINING_SYMBOL_FIELD_NUMBER = 4

        const val FILE_CONTAINING_EXTENSION_FIELD_NAME = "file_containing_extension"

        const val FILE_CONTAINING_EXTENSION_FIELD_NUMBER = 5

        const val ALL_EXTENSION_NUMBERS_OF_TYPE_FIELD_NAME = "all_extension_numbers_of_type"

        const val ALL_EXTENSION_NUMBERS_OF_TYPE_FIELD_NUMBER = 6

        const val LIST_SERVICES_FIELD_NAME = "list_services"

        const val LIST_SERVICES_FIELD_NUMBER = 7
    }
}
