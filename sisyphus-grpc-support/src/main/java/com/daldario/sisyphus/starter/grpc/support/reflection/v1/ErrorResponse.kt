/*
 * Read-only view of the gRPC reflection error reply, tied to its protobuf name by the annotation
 * and paired with a mutable form through Message; the companion adds shared support plus each
 * field's name and number.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ErrorResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableErrorResponse

@ProtobufDefinition(name = ".grpc.reflection.v1.ErrorResponse")
interface ErrorResponse : Message<ErrorResponse, MutableErrorResponse> {
    /**
     * Holds a gRPC status code, as the reflection protocol defines it.
     */
    val errorCode: Int

    fun hasErrorCode(): Boolean

    val errorMessage: String

    fun hasErrorMessage(): Boolean

    companion object : ErrorResponseSupport() {
        const val ERROR_CODE_FIELD_NAME: String = "error_code"

        const val ERROR_CODE_FIELD_NUMBER: Int = 1

        const val ERROR_MESSAGE_FIELD_NAME: String = "error_message"

        const val ERROR_MESSAGE_FIELD_NUMBER: Int = 2
    }
}
