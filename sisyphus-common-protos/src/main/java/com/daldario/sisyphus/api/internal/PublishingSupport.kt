/*
 * Describes the Publishing message to the runtime: its qualified proto name, its owning file, a
 * lazily found descriptor, and PublishingImpl as the mutable instance to create.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Publishing
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class PublishingSupport : MessageSupport<Publishing, MutablePublishing>() {
    override val name: String
        get() = ".google.api.Publishing"

    override val parent: FileSupport get() {
        return ClientMetadata
    }

    /**
     * Looked up once, on first use; first throws if the file has no message named Publishing.
     */
    override val descriptor: DescriptorProto by lazy {
        ClientMetadata.descriptor.messageType.first { it.name == "Publishing" }
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun newMutable(): MutablePublishing {
        return PublishingImpl()
    }
}
