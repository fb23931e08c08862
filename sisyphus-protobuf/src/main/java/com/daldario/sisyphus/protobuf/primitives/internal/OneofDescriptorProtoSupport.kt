/*
 * Describes OneofDescriptorProto to the runtime: its fully qualified proto name, its owning
 * DescriptorMetadata file, a lazily found descriptor and a factory for mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto

open class OneofDescriptorProtoSupport : MessageSupport<OneofDescriptorProto, MutableOneofDescriptorProto>() {
    override val name: String = ".google.protobuf.OneofDescriptorProto"

    override val parent: FileSupport = DescriptorMetadata

    /**
     * Searched on first access; first throws if DescriptorMetadata has no message type with that
     * name.
     */
    private val descriptorDelegate: Lazy<DescriptorProto> = lazy {
        DescriptorMetadata.descriptor.messageType.first {
            it.name == "OneofDescriptorProto"
        }
    }

    override val descriptor: DescriptorProto by descriptorDelegate

    @InternalProtoApi
    override fun newMutable(): MutableOneofDescriptorProto = OneofDescriptorProtoImpl()
}
