/*
 * Supplies the type information for ServiceResponse: its fully qualified proto name, the file
 * metadata it belongs to, and a factory for empty mutable instances that callers fill through the
 * message's setters or readers.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServiceResponse

open class ServiceResponseSupport : MessageSupport<ServiceResponse, MutableServiceResponse>() {
    override val name: String = ".grpc.reflection.v1.ServiceResponse"

    override val parent: FileSupport = ReflectionMetadata

    /**
     * Looked up on first access from the file descriptor's message types by simple name. If no
     * entry matches, first throws.
     */
    override val descriptor: DescriptorProto by lazy {
        ReflectionMetadata.descriptor.messageType.first { it.name == "ServiceResponse" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableServiceResponse {
        return ServiceResponseImpl()
    }
}
