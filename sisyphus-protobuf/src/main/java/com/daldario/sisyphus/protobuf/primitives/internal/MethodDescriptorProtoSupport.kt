/*
 * Describes the MethodDescriptorProto message type: its fully qualified name, the file-level
 * support that owns it, its descriptor, and a factory for mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto

public open class MethodDescriptorProtoSupport : MessageSupport<MethodDescriptorProto, MutableMethodDescriptorProto>() {
    override val name: String
        get() = ".google.protobuf.MethodDescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * Found on first use among the file descriptor's top-level message types; first throws if no
     * type has this name.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "MethodDescriptorProto" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMethodDescriptorProto = MethodDescriptorProtoImpl()
}
