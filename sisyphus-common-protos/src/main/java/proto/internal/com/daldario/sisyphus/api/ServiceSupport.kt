/*
 * Factory and descriptor holder for google.api.Service. It creates ServiceImpl instances and lets
 * callers build one with a configuring block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Service
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class ServiceSupport :
    ProtoSupport<Service, MutableService>("google.api.Service") {
    /**
     * Looked up by name on first use; first throws NoSuchElementException if ServiceFileMeta has
     * no message named Service.
     */
    override val descriptor: DescriptorProto by lazy {
        ServiceFileMeta.descriptor.messageType.first { it.name == "Service" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableService = ServiceImpl()

    public operator fun invoke(): Service = newMutable()

    /**
     * The block runs on the mutable instance before it is returned as a read-only Service.
     */
    public operator fun invoke(block: MutableService.() -> Unit): Service =
        newMutable().also(block)
}
