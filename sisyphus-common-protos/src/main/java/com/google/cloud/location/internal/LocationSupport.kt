/*
 * Describes the Location message type to the runtime: its qualified proto name, its owning file,
 * its descriptor and a factory for fresh mutable instances.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.google.cloud.location.Location

open class LocationSupport : MessageSupport<Location, MutableLocation>() {
    override val name: String
        get() = ".google.cloud.location.Location"

    override val parent: FileSupport
        get() = LocationsMetadata

    /**
     * Found on first use by scanning the file's message types; first throws if no type is named
     * Location.
     */
    override val descriptor: DescriptorProto by lazy {
        LocationsMetadata.descriptor.messageType.first {
            it.name == "Location"
        }
    }

    @InternalProtoApi override fun newMutable(): MutableLocation = LocationImpl()
}
