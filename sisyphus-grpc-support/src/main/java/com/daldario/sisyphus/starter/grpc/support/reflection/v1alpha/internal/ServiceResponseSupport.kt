/*
 * Describes ServiceResponse to the protobuf runtime: its dotted full name, ReflectionMetadata as
 * the owning file, and its DescriptorProto found by name among that file's message types. It
 * creates ServiceResponseImpl instances when a mutable message is needed.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServiceResponse

/**
 * The serialization support for [ServiceResponse]
 *
 */
@Suppress("ClassName")
open class ServiceResponseSupport : MessageSupport<ServiceResponse, MutableServiceResponse>() {
    override val name: String
        get() = ".grpc.reflection.v1alpha.ServiceResponse"

    override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * Resolved once, on first read; first throws NoSuchElementException if there is no message
     * type named ServiceResponse.
     */
    override val descriptor: DescriptorProto by lazy { ReflectionMetadata.descriptor.messageType.first { it.name == "ServiceResponse" } }

    @InternalProtoApi
    override fun newMutable(): MutableServiceResponse = ServiceResponseImpl()
}
