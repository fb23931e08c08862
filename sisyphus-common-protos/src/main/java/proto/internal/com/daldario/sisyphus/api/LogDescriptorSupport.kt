package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Support base for google.api.LogDescriptor. Its descriptor is looked up lazily, so LogFileMeta is
 * only initialized on first access. The lookup's first() throws if the file has no message named
 * LogDescriptor.
 */
abstract class LogDescriptorSupport : ProtoSupport<LogDescriptor, MutableLogDescriptor>("google.api.LogDescriptor") {
    /**
     * Raw protobuf message descriptor.
     */
    open val descriptor: DescriptorProto by lazy { LogFileMeta.descriptor.messageType.first { it.name == "LogDescriptor" } }

    /**
     * Create an mutable empty LogDescriptor message.
     *
     * @return empty LogDescriptor message.
     */
    @InternalProtoApi
    override fun newMutable(): MutableLogDescriptor = LogDescriptorImpl()

    /**
     * Create an empty LogDescriptor message.
     *
     * @return empty LogDescriptor message.
     */
    operator fun invoke(): LogDescriptor = newMutable()

    /**
     * Create an empty LogDescriptor message and use [block] to fill the message.
     *
     * @return empty LogDescriptor message filled by [block].
     */
    operator fun invoke(block: MutableLogDescriptor.() -> Unit): LogDescriptor =
        newMutable().apply(block)
}
