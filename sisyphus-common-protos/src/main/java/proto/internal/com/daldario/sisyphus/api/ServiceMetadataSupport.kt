/*
 * Companion-style entry point for ServiceMetadata that creates ServiceMetadataImpl instances and
 * finds the message's descriptor in the service_meta file.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceMetadata
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class ServiceMetadataSupport :
        ProtoSupport<ServiceMetadata, MutableServiceMetadata>("sisyphus.api.ServiceMetadata") {
    /**
     * Resolved on first access; first throws NoSuchElementException if the file has no message
     * named ServiceMetadata.
     */
    val descriptor: DescriptorProto by
            lazy { ServiceMetaFileMeta.descriptor.messageType.first { it.name == "ServiceMetadata" } }

    @InternalProtoApi
    override fun newMutable(): MutableServiceMetadata {
        return ServiceMetadataImpl()
    }

    operator fun invoke(): ServiceMetadata {
        return newMutable()
    }

    /**
     * Runs block on a new mutable message and then returns it as a ServiceMetadata.
     */
    inline operator fun invoke(block: MutableServiceMetadata.() -> Unit): ServiceMetadata {
        val message = newMutable()
        message.block()
        return message
    }
}
