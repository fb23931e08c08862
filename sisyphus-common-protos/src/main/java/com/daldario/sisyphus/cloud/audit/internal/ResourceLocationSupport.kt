/*
 * Describes the location message to the protobuf runtime by giving its fully qualified name with a
 * leading dot, the file-level support object that owns it, and a factory for empty mutable
 * instances.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ResourceLocation
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ResourceLocationSupport : MessageSupport<ResourceLocation, MutableResourceLocation>() {
    override val name: String
        get() = ".google.cloud.audit.ResourceLocation"

    override val parent: FileSupport
        get() = AuditLogMetadata

    /**
     * Resolved by name from the owning file's message types on first access and cached afterwards;
     * first throws NoSuchElementException if no entry matches.
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogMetadata.descriptor.messageType.first { it.name == "ResourceLocation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableResourceLocation {
        return ResourceLocationImpl()
    }
}
