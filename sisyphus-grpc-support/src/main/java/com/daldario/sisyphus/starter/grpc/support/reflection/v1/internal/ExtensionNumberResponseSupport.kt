/*
 * Describes the ExtensionNumberResponse message type to the runtime: its fully qualified proto
 * name, its parent file, its descriptor, and a factory for new mutable instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionNumberResponse

open class ExtensionNumberResponseSupport :
    MessageSupport<ExtensionNumberResponse, MutableExtensionNumberResponse>() {
    override val name: String
        get() = ".grpc.reflection.v1.ExtensionNumberResponse"

    override val parent: FileSupport
        get() = ReflectionMetadata

    /**
     * Looked up once, on first use, by simple name in ReflectionMetadata's descriptor; first
     * throws if no message type matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ReflectionMetadata.descriptor.messageType.first {
            it.name == "ExtensionNumberResponse"
        }
    }

    @InternalProtoApi
    override fun newMutable():
        MutableExtensionNumberResponse = ExtensionNumberResponseImpl()
}
