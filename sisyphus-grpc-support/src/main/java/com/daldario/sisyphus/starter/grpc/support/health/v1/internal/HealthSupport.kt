/*
 * Descriptor holder shared by server and client as the companion of Health. It names the service,
 * points to its file's metadata, and builds the gRPC ServiceDescriptor and the two
 * MethodDescriptors. Each of these marshals HealthCheckRequest in and HealthCheckResponse out
 * through those messages' companions. Property initialisers run top to bottom, so check and watch
 * exist once the object is built.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ServiceSupport
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.rpc.marshaller
import com.daldario.sisyphus.starter.grpc.support.health.v1.Health
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckRequest
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse
import io.grpc.MethodDescriptor
import io.grpc.ServiceDescriptor

public abstract class HealthSupport : ServiceSupport() {
    public override val name: String
        get() = ".grpc.health.v1.Health"

    public override val parent: FileSupport
        get() = HealthMetadata

    public override val descriptor: ServiceDescriptorProto by lazy {
        // Evaluated on first access; first() throws if the file holds no service named Health.
        HealthMetadata.descriptor.service.first { it.name == "Health" }
    }

    /**
     * Lazy, because check and watch below are initialised after it.
     */
    public val serviceDescriptor: ServiceDescriptor by lazy {
        // gRPC service names carry no leading dot, unlike name above. build() requires each
        // method's full name to start with this name, so it must agree with the strings in check
        // and watch.
        ServiceDescriptor.newBuilder("grpc.health.v1.Health")
            .addMethod(check)
            .addMethod(watch)
            .setSchemaDescriptor(this)
            .build()
    }

    public val check: MethodDescriptor<HealthCheckRequest, HealthCheckResponse> =
        MethodDescriptor.newBuilder<HealthCheckRequest, HealthCheckResponse>()
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName("grpc.health.v1.Health/Check")
            .setRequestMarshaller(HealthCheckRequest.Companion.marshaller())
            .setResponseMarshaller(HealthCheckResponse.Companion.marshaller())
            .setSchemaDescriptor(this)
            .build()

    public val watch: MethodDescriptor<HealthCheckRequest, HealthCheckResponse> =
        MethodDescriptor.newBuilder<HealthCheckRequest, HealthCheckResponse>()
            .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
            .setFullMethodName("grpc.health.v1.Health/Watch")
            .setRequestMarshaller(HealthCheckRequest.Companion.marshaller())
            .setResponseMarshaller(HealthCheckResponse.Companion.marshaller())
            .setSchemaDescriptor(this)
            .build()
}
