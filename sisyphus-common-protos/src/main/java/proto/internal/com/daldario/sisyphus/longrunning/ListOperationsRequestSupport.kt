/*
 * Gives ListOperationsRequest its factory: newMutable creates a ListOperationsRequestImpl, and the
 * two invoke operators return that instance either empty or after a builder block has filled it.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("UNUSED")
abstract class ListOperationsRequestSupport :
    ProtoSupport<ListOperationsRequest, MutableListOperationsRequest>(
        "google.longrunning.ListOperationsRequest",
    ) {
    val descriptor: DescriptorProto by lazy {
        // The lookup runs once, on first access, and first throws NoSuchElementException if no
        // message type has this name.
        OperationsFileMeta.descriptor.messageType.first {
            it.name == "ListOperationsRequest"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableListOperationsRequest {
        return ListOperationsRequestImpl()
    }

    operator fun invoke(): ListOperationsRequest {
        return newMutable()
    }

    operator fun invoke(block: MutableListOperationsRequest.() -> Unit): ListOperationsRequest {
        val it = newMutable()
        block(it)
        return it
    }
}
