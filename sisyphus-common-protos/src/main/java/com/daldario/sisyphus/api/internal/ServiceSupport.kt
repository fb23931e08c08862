/*
 * Supplies protobuf runtime metadata for Service messages: the fully qualified type name, the
 * owning file ServiceMetadata, a descriptor looked up lazily from that file, and a factory for
 * mutable ServiceImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Service
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("UNCHECKED_CAST")
open class ServiceSupport : MessageSupport<Service, MutableService>() {
    override val name: String
        get() = ".google.api.Service"

    override val parent: FileSupport
        get() = ServiceMetadata

    override val descriptor: DescriptorProto by lazy {
        // Resolved lazily by simple name from the file descriptor. first() throws if "Service" is
        // absent.
        ServiceMetadata.descriptor.messageType.first { it.name == "Service" }
    }

    /**
     * Builds a fresh ServiceImpl on every call, so callers never share one mutable instance.
     */
    @InternalProtoApi
    override fun newMutable(): MutableService = ServiceImpl()
}
