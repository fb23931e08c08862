/*
 * Message support for ServerReflectionResponse. It gives the leading-dot qualified proto name and
 * uses ReflectionMetadata as its parent file. It also finds its DescriptorProto there by simple
 * name and creates ServerReflectionResponseImpl instances as mutable messages.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionResponse

public open class ServerReflectionResponseSupport :
    MessageSupport<ServerReflectionResponse, MutableServerReflectionResponse>() {
    public override val name: String =
        ".grpc.reflection.v1alpha.ServerReflectionResponse"

    public override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * The search matches the simple message name, not the qualified name, and throws if none
     * matches; lazy caches the first successful result.
     */
    override val descriptor: DescriptorProto by lazy {
        ReflectionMetadata.descriptor.messageType.first { it.name == "ServerReflectionResponse" }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableServerReflectionResponse = ServerReflectionResponseImpl()
}
