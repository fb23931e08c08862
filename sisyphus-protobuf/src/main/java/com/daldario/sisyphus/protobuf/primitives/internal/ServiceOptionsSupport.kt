/*
 * Describes the ServiceOptions message type at runtime: its fully qualified name, its owning file
 * DescriptorMetadata, a descriptor looked up by name on first access, and a factory for the
 * mutable ServiceOptionsImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

open class ServiceOptionsSupport : MessageSupport<ServiceOptions, MutableServiceOptions>() {
    override val name: String
        get() = ".google.protobuf.ServiceOptions"
    override val parent: FileSupport
        get() = DescriptorMetadata
    override val descriptor: DescriptorProto by lazy {
        // first throws if the file's message types contain no ServiceOptions.
        DescriptorMetadata.descriptor
            .messageType
            .first { it.name == "ServiceOptions" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableServiceOptions = ServiceOptionsImpl()
}
