/*
 * Base for the factory of google.api.ResourceReference messages: newMutable returns a fresh
 * ResourceReferenceImpl, and the invoke operators return it either empty or after the given block
 * has set its fields.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class ResourceReferenceSupport :
    ProtoSupport<ResourceReference, MutableResourceReference>("google.api.ResourceReference") {
    /**
     * First access initializes ResourceFileMeta, which registers the file's types; first throws if
     * no message has this name.
     */
    override val descriptor: DescriptorProto by lazy { ResourceFileMeta.descriptor.messageType.first { it.name == "ResourceReference" } }

    @InternalProtoApi
    override fun newMutable(): MutableResourceReference = ResourceReferenceImpl()

    operator fun invoke(): ResourceReference = newMutable()

    inline operator fun invoke(block: (MutableResourceReference) -> Unit): ResourceReference {
        return newMutable().apply(block)
    }
}
