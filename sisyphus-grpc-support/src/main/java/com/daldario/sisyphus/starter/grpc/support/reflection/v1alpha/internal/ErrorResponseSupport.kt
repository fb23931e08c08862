/*
 * Supplies the metadata and factory for the ErrorResponse message: its fully qualified proto name,
 * the ReflectionMetadata file it belongs to, its descriptor, and new empty mutable instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse

open class ErrorResponseSupport : MessageSupport<ErrorResponse, MutableErrorResponse>() {
    override val name: String
        get() = ".grpc.reflection.v1alpha.ErrorResponse"

    override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * The descriptor is resolved on first access by taking the first message type named
     * ErrorResponse from the file descriptor. first throws NoSuchElementException if no type
     * matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ReflectionMetadata.descriptor.messageType.first { it.name == "ErrorResponse" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableErrorResponse {
        return ErrorResponseImpl()
    }
}
