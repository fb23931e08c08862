/*
 * Stands for the file google/api/resource.proto: children() lists the two messages and three
 * extensions it defines, and each of them resolves its own descriptor through this object's
 * descriptor.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object ResourceMetadata : FileSupport() {
    override val name: String = "google/api/resource.proto"

    /**
     * Read once, on first access, from google/api/resource.pb.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/resource.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            ResourceDescriptor,
            ResourceReference,
            ResourceReferenceExtensionSupportForFieldOptions,
            ResourceDefinitionExtensionSupportForFileOptions,
            ResourceExtensionSupportForMessageOptions
        )
    }
}
