/*
 * Describes the google/api/monitored_resource.proto file to the runtime: its path, its descriptor
 * lazily read from a bundled .pb resource, and the three message supports it contains.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object MonitoredResourceMetadata : FileSupport() {
    override val name: String
        get() = "google/api/monitored_resource.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/monitored_resource.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        // The last entry is fully qualified because, inside this object, the simple name
        // MonitoredResourceMetadata refers to the object itself.
        return arrayOf(MonitoredResourceDescriptor, MonitoredResource, com.daldario.sisyphus.api.MonitoredResourceMetadata)
    }
}
