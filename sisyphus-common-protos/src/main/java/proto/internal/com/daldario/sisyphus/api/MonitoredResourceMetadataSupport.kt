/*
 * Provides the entry point for the google.api.MonitoredResourceMetadata message. It exposes the
 * message's descriptor and creates MonitoredResourceMetadataImpl instances, either empty or
 * configured by a builder block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResourceMetadata
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class MonitoredResourceMetadataSupport :
    ProtoSupport<MonitoredResourceMetadata, MutableMonitoredResourceMetadata>("google.api.MonitoredResourceMetadata") {
    public override val descriptor: DescriptorProto by lazy {
        // Looked up by name among the file descriptor's message types on first access. first
        // throws NoSuchElementException if no type has this name.
        MonitoredResourceFileMeta.descriptor.messageType.first { it.name == "MonitoredResourceMetadata" }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableMonitoredResourceMetadata = MonitoredResourceMetadataImpl()

    public operator fun invoke(): MonitoredResourceMetadata = newMutable()

    /**
     * The block configures the mutable instance. That same object is then returned, typed as the
     * read-only interface.
     */
    public operator fun invoke(block: MutableMonitoredResourceMetadata.() -> Unit): MonitoredResourceMetadata {
        val message = newMutable()
        message.block()
        return message
    }
}
