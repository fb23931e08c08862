/*
 * Base for the factory of google.api.ResourceDescriptor messages: newMutable creates a
 * ResourceDescriptorImpl, and both invoke operators return one, the block form only after the
 * block has filled it in.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class ResourceDescriptorSupport :
    ProtoSupport<ResourceDescriptor, MutableResourceDescriptor>("google.api.ResourceDescriptor") {
    /**
     * Looked up by name in the file descriptor on first use; first throws if no message type has
     * that name.
     */
    override val descriptor: DescriptorProto by lazy { ResourceFileMeta.descriptor.messageType.first { it.name == "ResourceDescriptor" } }

    @InternalProtoApi
    override fun newMutable(): MutableResourceDescriptor = ResourceDescriptorImpl()

    operator fun invoke(): ResourceDescriptor = newMutable()

    inline operator fun invoke(block: (MutableResourceDescriptor) -> Unit): ResourceDescriptor {
        return newMutable().apply(block)
    }
}
