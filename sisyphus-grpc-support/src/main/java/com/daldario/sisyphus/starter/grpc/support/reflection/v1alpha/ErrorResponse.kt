package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ErrorResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableErrorResponse

/**
 * The annotation name must match the fully qualified proto type. The Kotlin properties are
 * camelCase, while the *_FIELD_NAME constants keep the snake_case proto names.
 */
@ProtobufDefinition(name = ".grpc.reflection.v1alpha.ErrorResponse")
interface ErrorResponse : Message<ErrorResponse, MutableErrorResponse> {
    /**
     * Fields
     */
    val errorCode: Int

    /**
     * Field 2, paired with errorCode as field 1.
     */
    val errorMessage: String

    /**
     * True if the field of this message has been populated.
     */
    fun hasErrorCode(): Boolean

    /**
     * True if the field of this message has been populated.
     */
    fun hasErrorMessage(): Boolean

    /**
     * The Companion of ErrorResponse.
     */
    companion object : ErrorResponseSupport() {
        /**
         * Field number of [errorCode].
         */
        const val ERROR_CODE_FIELD_NUMBER = 1

        /**
         * Field name of [errorCode].
         */
        const val ERROR_CODE_FIELD_NAME = "error_code"

        /**
         * Field number of [errorMessage].
         */
        const val ERROR_MESSAGE_FIELD_NUMBER = 2

        /**
         * Field name of [errorMessage].
         */
        const val ERROR_MESSAGE_FIELD_NAME = "error_message"
    }
}
