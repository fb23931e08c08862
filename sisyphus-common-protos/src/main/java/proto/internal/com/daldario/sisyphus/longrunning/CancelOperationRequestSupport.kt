/*
 * Acts as the factory and metadata holder for the cancel-operation request message. It pairs the
 * full protobuf type name with a descriptor and with constructors that return new
 * CancelOperationRequestImpl instances.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("UNCHECKED_CAST")
abstract class CancelOperationRequestSupport : ProtoSupport<CancelOperationRequest, MutableCancelOperationRequest>("google.longrunning.CancelOperationRequest") {
    /**
     * Computed once, on first access, from the message types of the file descriptor. If no message
     * type has that name, first throws.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsFileMeta.descriptor.messageType.first { it.name == "CancelOperationRequest" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableCancelOperationRequest {
        return CancelOperationRequestImpl()
    }

    operator fun invoke(): CancelOperationRequest {
        return newMutable()
    }

    /**
     * Runs the block on a new mutable message and returns that same object, typed as the read-only
     * message.
     */
    inline operator fun invoke(block: MutableCancelOperationRequest.() -> Unit): CancelOperationRequest {
        return newMutable().apply(block)
    }
}
