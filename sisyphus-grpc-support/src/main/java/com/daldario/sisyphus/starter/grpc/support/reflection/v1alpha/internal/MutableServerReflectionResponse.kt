package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionNumberResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionResponse

/**
 * Writable view of a ServerReflectionResponse. validHost is a non-null String, while
 * originalRequest and the file descriptor, extension number, service list and error responses are
 * nullable message properties. Each of these has a clear method whose return type matches the
 * property's nullable type. messageResponse is assignable too, typed as
 * ServerReflectionResponse.MessageResponse with any type argument.
 */
public interface MutableServerReflectionResponse : MutableMessage<ServerReflectionResponse,
        MutableServerReflectionResponse>, ServerReflectionResponse {
    /**
     * Reading validHost yields a non-null String, yet clearValidHost returns String?, so the two
     * cannot be treated alike.
     */
    override var validHost: String

    public fun clearValidHost(): String?

    override var originalRequest: ServerReflectionRequest?

    public fun clearOriginalRequest(): ServerReflectionRequest?

    override var fileDescriptorResponse: com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse?

    public fun clearFileDescriptorResponse(): com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse?

    override var allExtensionNumbersResponse: ExtensionNumberResponse?

    public fun clearAllExtensionNumbersResponse(): ExtensionNumberResponse?

    override var listServicesResponse: ListServiceResponse?

    public fun clearListServicesResponse(): ListServiceResponse?

    override var errorResponse: com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse?

    public fun clearErrorResponse(): com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse?

    override var messageResponse: ServerReflectionResponse.MessageResponse<*>?
}
