/*
 * Describes the ResourceReference message for the protobuf runtime and creates new mutable
 * instances of it. Its descriptor is found by name inside the descriptor held by ResourceMetadata.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("CanSealedSubClassBeObject", "CanBeVal", "LocalVariableName", "PropertyName", "ClassName")
open class ResourceReferenceSupport : MessageSupport<ResourceReference, MutableResourceReference>() {
    override val name = ".google.api.ResourceReference"

    override val parent: FileSupport
        get() = ResourceMetadata

    override val descriptor: DescriptorProto by lazy {
        // Resolved once on first access; first throws NoSuchElementException if no message of that
        // name exists in the file descriptor.
        ResourceMetadata.descriptor.messageType.first { it.name == "ResourceReference" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableResourceReference {
        return ResourceReferenceImpl()
    }
}
