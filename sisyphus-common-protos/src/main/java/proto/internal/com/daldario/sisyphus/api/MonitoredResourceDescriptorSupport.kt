/*
 * Builds messages of the google.api.MonitoredResourceDescriptor type: newMutable creates the
 * backing implementation, and the invoke operators hand it out as the read-only type, filled in by
 * an optional initializer first.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("TYPE_ALIAS")
public abstract class MonitoredResourceDescriptorSupport :
        ProtoSupport<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor>(
        "google.api.MonitoredResourceDescriptor"
        ) {
    /**
     * Looked up lazily by simple name; first throws if no message type matches.
     */
    override val descriptor: DescriptorProto by lazy {
        MonitoredResourceFileMeta.descriptor.messageType.first { it.name == "MonitoredResourceDescriptor" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMonitoredResourceDescriptor {
        return MonitoredResourceDescriptorImpl()
    }

    /**
     * Create an empty [MonitoredResourceDescriptor].
     */
    public operator fun invoke(): MonitoredResourceDescriptor = newMutable()

    /**
     * Create a [MonitoredResourceDescriptor] and initialize by [block].
     */
    public inline operator fun invoke(block: MutableMonitoredResourceDescriptor.() -> Unit): MonitoredResourceDescriptor {
        // Fields set by the block on the mutable instance appear in the returned value.
        val descriptor = newMutable()
        descriptor.block()
        return descriptor
    }
}
