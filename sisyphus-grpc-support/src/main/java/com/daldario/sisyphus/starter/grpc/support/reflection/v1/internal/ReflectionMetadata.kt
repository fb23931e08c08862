/*
 * Describes the reflection proto file as a whole: its path, its descriptor loaded from a bundled
 * binary resource, and the support objects for the messages and the service it defines. The
 * per-message and service support classes name this object as their parent and find their own
 * descriptors inside its descriptor.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionNumberResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflection
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServiceResponse

public object ReflectionMetadata : FileSupport() {
    public override val name: String = "grpc/reflection/v1/reflection.proto"

    /**
     * The binary descriptor is read only on first access and then cached, so loading this object
     * alone does not parse the resource.
     */
    public override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("grpc/reflection/v1/reflection.pb")
    }

    /**
     * Lists the companion of each of the eight messages and of the one service declared in this
     * file, so that the file can reach every type it defines.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            ServerReflectionRequest.Companion,
            ExtensionRequest.Companion,
            ServerReflectionResponse.Companion,
            FileDescriptorResponse.Companion,
            ExtensionNumberResponse.Companion,
            ListServiceResponse.Companion,
            ServiceResponse.Companion,
            ErrorResponse.Companion,
            ServerReflection.Companion,
        )
    }
}
