/*
 * Declares the writable form of the server reflection response, with setters for the valid host,
 * the echoed original request and each kind of response. Every field listed before the message
 * response has a matching clear function.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionNumberResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionResponse

interface MutableServerReflectionResponse :
    MutableMessage<ServerReflectionResponse, MutableServerReflectionResponse>,
    ServerReflectionResponse {
    override var validHost: String

    /**
     * This property and the response fields after it hold nested messages, so they are nullable,
     * unlike validHost.
     */
    override var originalRequest: ServerReflectionRequest?

    override var fileDescriptorResponse: com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse?

    override var allExtensionNumbersResponse: ExtensionNumberResponse?

    override var listServicesResponse: ListServiceResponse?

    override var errorResponse: com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse?

    override var messageResponse: ServerReflectionResponse.MessageResponse<*>?

    fun clearValidHost(): String?

    fun clearOriginalRequest(): ServerReflectionRequest?

    fun clearFileDescriptorResponse(): com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse?

    fun clearAllExtensionNumbersResponse(): ExtensionNumberResponse?

    fun clearListServicesResponse(): ListServiceResponse?

    fun clearErrorResponse(): com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse?
}
