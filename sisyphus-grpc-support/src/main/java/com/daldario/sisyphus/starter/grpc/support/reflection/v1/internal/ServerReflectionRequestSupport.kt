/*
 * Provides the metadata and factory for the server reflection request message: its fully qualified
 * name, its parent file, and its descriptor taken from that file's descriptor. It also creates new
 * mutable instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionRequest

public open class ServerReflectionRequestSupport :
    MessageSupport<ServerReflectionRequest, MutableServerReflectionRequest>() {
    public override val name: String
        get() = ".grpc.reflection.v1.ServerReflectionRequest"

    public override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * This finds the first message type in the file descriptor whose simple name matches. If no
     * message matches, first throws NoSuchElementException on first access.
     */
    public override val descriptor: DescriptorProto by lazy {
        ReflectionMetadata.descriptor.messageType.first { it.name == "ServerReflectionRequest" }
    }

    /**
     * Returns a fresh, empty implementation object each time it is called.
     */
    @InternalProtoApi
    public override fun newMutable(): MutableServerReflectionRequest {
        return ServerReflectionRequestImpl()
    }
}
