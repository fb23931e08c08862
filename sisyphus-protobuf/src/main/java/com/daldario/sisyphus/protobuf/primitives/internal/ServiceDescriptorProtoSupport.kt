/*
 * Supplies type metadata for the service description message: its fully qualified name, the file
 * metadata it belongs to, its descriptor, and a factory that returns a new
 * ServiceDescriptorProtoImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto

open class ServiceDescriptorProtoSupport : MessageSupport<ServiceDescriptorProto, MutableServiceDescriptorProto>() {
    override val name: String
        get() = ".google.protobuf.ServiceDescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * The descriptor is looked up once, on first access, among the file's message types; first
     * throws if no entry has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "ServiceDescriptorProto" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableServiceDescriptorProto {
        return ServiceDescriptorProtoImpl()
    }
}
