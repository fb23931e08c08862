/*
 * Describes the google.api.MonitoredResourceDescriptor message type to the protobuf runtime: its
 * full name, its owning file, its descriptor taken from that file, and a factory for mutable
 * instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MonitoredResourceDescriptorSupport : MessageSupport<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor>() {
    override val name: String
        get() = ".google.api.MonitoredResourceDescriptor"

    override val parent: FileSupport
        get() = MonitoredResourceMetadata

    /**
     * Resolved on first access by scanning the file descriptor's top-level message types by name;
     * first() throws if no type matches.
     */
    override val descriptor: DescriptorProto by lazy {
        MonitoredResourceMetadata.descriptor.messageType.first { it.name == "MonitoredResourceDescriptor" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMonitoredResourceDescriptor {
        return MonitoredResourceDescriptorImpl()
    }
}
