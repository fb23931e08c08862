/*
 * Describes the request message of the gRPC server reflection v1alpha protocol as a read-only
 * interface, tied to its proto type by the annotation. The companion pairs each field's proto name
 * with its wire number. Properties and has methods give field values and presence, and
 * messageRequest presents the five query fields as one sealed value whose subtype tells which
 * query is made. Host stands outside that choice.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ServerReflectionRequestSupport

@ProtobufDefinition(".grpc.reflection.v1alpha.ServerReflectionRequest")
interface ServerReflectionRequest : Message<ServerReflectionRequest, MutableServerReflectionRequest> {

    companion object : ServerReflectionRequestSupport() {
        const val HOST_FIELD_NAME = "host"

        /**
         * Field numbers are protobuf wire tags and must agree with the peer's definition, or
         * fields decode under the wrong name.
         */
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

    val host: String

    val fileByFilename: String

    val fileContainingSymbol: String

    /**
     * Only this message-typed member is nullable; the string members are non-null, so their
     * presence is read through the has methods.
     */
    val fileContainingExtension: ExtensionRequest?

    val allExtensionNumbersOfType: String

    val listServices: String

    fun hasHost(): Boolean

    fun hasFileByFilename(): Boolean

    fun hasFileContainingSymbol(): Boolean

    fun hasFileContainingExtension(): Boolean

    fun hasAllExtensionNumbersOfType(): Boolean

    fun hasListServices(): Boolean
    /**
     * Holds whichever query field is set, or null when none is; fields 3 to 7 form a protobuf
     * oneof, so at most one is set.
     */
    val messageRequest: MessageRequest<*>?

    sealed interface MessageRequest<T> : OneOfValue<T> {
        data class FileByFilename(override val value: String) : MessageRequest<String>

        data class FileContainingSymbol(override val value: String) : MessageRequest<String>

        data class FileContainingExtension(override val value: ExtensionRequest) : MessageRequest<ExtensionRequest>

        data class AllExtensionNumbersOfType(override val value: String) : MessageRequest<String>

        data class ListServices(override val value: String) : MessageRequest<String>
    }
}
