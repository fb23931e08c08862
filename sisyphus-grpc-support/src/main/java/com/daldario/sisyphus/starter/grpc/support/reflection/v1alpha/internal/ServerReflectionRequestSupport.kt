/*
 * Message support for ServerReflectionRequest. It reports the fully qualified proto name and names
 * ReflectionMetadata as the parent file. It also selects its DescriptorProto from that file's
 * message types and builds new mutable instances as ServerReflectionRequestImpl.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest

public open class ServerReflectionRequestSupport :
    MessageSupport<ServerReflectionRequest, MutableServerReflectionRequest>() {
    public override val name: String =
        ".grpc.reflection.v1alpha.ServerReflectionRequest"

    public override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * first throws NoSuchElementException if no message type has this name, and because of lazy
     * that happens on the first descriptor read, not at construction.
     */
    override val descriptor: DescriptorProto by lazy {
        ReflectionMetadata.descriptor.messageType.first { it.name == "ServerReflectionRequest" }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableServerReflectionRequest = ServerReflectionRequestImpl()
}
