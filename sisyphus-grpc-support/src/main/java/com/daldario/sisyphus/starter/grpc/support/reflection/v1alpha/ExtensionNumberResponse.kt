package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ExtensionNumberResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableExtensionNumberResponse

/**
 * Field names in the companion are the snake_case proto names, and the numbers are the proto field
 * tags.
 */
@ProtobufDefinition(name = ".grpc.reflection.v1alpha.ExtensionNumberResponse")
interface ExtensionNumberResponse : Message<ExtensionNumberResponse, MutableExtensionNumberResponse> {
    /**
     * Fields
     */
    /**
     * Full name of the base type, including the package name. The format
     * is <package>.<type>
     */
    val baseTypeName: String

    /**
     * Repeated field 2, exposed here as a read-only List; changes go through
     * MutableExtensionNumberResponse.
     */
    val extensionNumber: List<Int>

    /**
     * True if the field of this message has been populated.
     */
    fun hasBaseTypeName(): Boolean

    /**
     * True if the field of this message has been populated.
     */
    fun hasExtensionNumber(): Boolean

    /**
     * The Companion of ExtensionNumberResponse.
     */
    companion object : ExtensionNumberResponseSupport() {
        /**
         * Field number of [baseTypeName].
         */
        const val BASE_TYPE_NAME_FIELD_NUMBER = 1

        /**
         * Field name of [baseTypeName].
         */
        const val BASE_TYPE_NAME_FIELD_NAME = "base_type_name"

        /**
         * Field number of [extensionNumber].
         */
        const val EXTENSION_NUMBER_FIELD_NUMBER = 2

        /**
         * Field name of [extensionNumber].
         */
        const val EXTENSION_NUMBER_FIELD_NAME = "extension_number"
    }
}
