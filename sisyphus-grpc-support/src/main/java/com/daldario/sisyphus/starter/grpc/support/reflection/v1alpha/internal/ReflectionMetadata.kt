/*
 * Singleton support for the reflection proto file. It reads the file's FileDescriptorProto from a
 * bundled .pb resource on demand and lists the message and service supports that belong to the
 * file. Each message support resolves its own DescriptorProto by searching this descriptor's
 * messageType list by name, so the resource must contain every such message type.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionNumberResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflection
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServiceResponse

public object ReflectionMetadata : FileSupport() {
    override val name: String = "grpc/reflection/v1alpha/reflection.proto"

    /**
     * Kotlin's lazy defers the read to first access and caches the result, so the resource is read
     * at most once rather than when the object initializes.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("grpc/reflection/v1alpha/reflection.pb")
    }

    /**
     * Because this is a function built with arrayOf, each call returns a new array holding the
     * nine supports in this order.
     */
    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        ServerReflectionRequest,
        ExtensionRequest,
        ServerReflectionResponse,
        FileDescriptorResponse,
        ExtensionNumberResponse,
        ListServiceResponse,
        ServiceResponse,
        ErrorResponse,
        ServerReflection
    )
}
