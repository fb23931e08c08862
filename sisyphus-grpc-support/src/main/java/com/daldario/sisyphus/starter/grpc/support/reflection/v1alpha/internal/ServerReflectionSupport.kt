/*
 * Describes the reflection service to two runtimes: to the protobuf runtime through a dotted full
 * name, ReflectionMetadata as the owning file and a descriptor found there, and to grpc-java as a
 * ServiceDescriptor with one bidirectional-streaming method. The method descriptor is built at
 * construction, and both descriptors are built lazily on first read.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ServiceSupport
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.rpc.marshaller
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflection
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionResponse
import io.grpc.MethodDescriptor
import io.grpc.ServiceDescriptor

@Suppress("ClassName")
abstract class ServerReflectionSupport : ServiceSupport() {
    override val name: String
        get() = ".grpc.reflection.v1alpha.ServerReflection"

    override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * Looked up once, on first read; first throws NoSuchElementException if the file declares no
     * service named ServerReflection.
     */
    override val descriptor: ServiceDescriptorProto by lazy { ReflectionMetadata.descriptor.service.first { it.name == "ServerReflection" } }

    /**
     * Lazy, so serverReflectionInfo, which is initialized later in the constructor, is already set
     * when this builds; gRPC names have no leading dot, unlike name.
     */
    val serviceDescriptor: ServiceDescriptor by lazy {
        ServiceDescriptor.newBuilder("grpc.reflection.v1alpha.ServerReflection")
            .addMethod(serverReflectionInfo)
            .setSchemaDescriptor(ServerReflection)
            .build()
    }

    /**
     * The full method name is the service name, a slash, then the method name.
     */
    val serverReflectionInfo: MethodDescriptor<ServerReflectionRequest, ServerReflectionResponse> =
        MethodDescriptor.newBuilder<ServerReflectionRequest, ServerReflectionResponse>()
            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
            .setFullMethodName("grpc.reflection.v1alpha.ServerReflection/ServerReflectionInfo")
            .setRequestMarshaller(ServerReflectionRequest.marshaller())
            .setResponseMarshaller(ServerReflectionResponse.marshaller())
            .setSchemaDescriptor(ServerReflection)
            .build()
}
