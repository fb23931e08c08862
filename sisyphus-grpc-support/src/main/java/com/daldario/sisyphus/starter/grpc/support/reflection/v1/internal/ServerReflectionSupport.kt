/*
 * Builds the gRPC descriptors for the reflection service. It takes the service proto from the file
 * metadata and defines the single bidirectional streaming method, using marshallers from the
 * message companions. Subclasses supply the implementation, and the service descriptor bundles the
 * method for registration.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ServiceSupport
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.rpc.marshaller
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflection
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionResponse
import io.grpc.MethodDescriptor
import io.grpc.ServiceDescriptor

public abstract class ServerReflectionSupport : ServiceSupport() {
    public override val name: String
        get() = ".grpc.reflection.v1.ServerReflection"

    public override val parent: FileSupport
        get() = ReflectionMetadata

    public override val descriptor: ServiceDescriptorProto by lazy {
        ReflectionMetadata.descriptor.service.first { it.name == "ServerReflection" }
    }

    /**
     * This must stay lazy. Initializers run in declaration order, so an eager version would read
     * serverReflectionInfo before it is assigned below. Lazy evaluation defers that read until
     * construction has finished.
     */
    public val serviceDescriptor: ServiceDescriptor by lazy {
        ServiceDescriptor.newBuilder("grpc.reflection.v1.ServerReflection")
            .addMethod(serverReflectionInfo)
            .setSchemaDescriptor(ServerReflection.Companion)
            .build()
    }

    /**
     * The full method name has the form service/method, so it must match the name passed to
     * ServiceDescriptor.newBuilder above. BIDI_STREAMING lets either side send any number of
     * messages on one call.
     */
    public val serverReflectionInfo: MethodDescriptor<ServerReflectionRequest, ServerReflectionResponse> =
        MethodDescriptor.newBuilder<ServerReflectionRequest, ServerReflectionResponse>()
            .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
            .setFullMethodName("grpc.reflection.v1.ServerReflection/ServerReflectionInfo")
            .setRequestMarshaller(ServerReflectionRequest.Companion.marshaller())
            .setResponseMarshaller(ServerReflectionResponse.Companion.marshaller())
            .setSchemaDescriptor(ServerReflection.Companion)
            .build()
}
