/*
 * Gives ListOperationsResponse its factory: newMutable creates a ListOperationsResponseImpl, and
 * the invoke operators return it empty or filled by a builder block. The descriptor is found
 * lazily by name in the operations file metadata.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("UNUSED")
abstract class ListOperationsResponseSupport :
    ProtoSupport<ListOperationsResponse, MutableListOperationsResponse>(
        "google.longrunning.ListOperationsResponse",
    ) {
    val descriptor: DescriptorProto by lazy {
        OperationsFileMeta.descriptor.messageType.first {
            it.name == "ListOperationsResponse"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableListOperationsResponse {
        return ListOperationsResponseImpl()
    }

    operator fun invoke(): ListOperationsResponse {
        return newMutable()
    }

    /**
     * The block runs on the mutable instance, and that same object is returned under the read-only
     * type.
     */
    operator fun invoke(block: MutableListOperationsResponse.() -> Unit): ListOperationsResponse {
        val it = newMutable()
        block(it)
        return it
    }
}
