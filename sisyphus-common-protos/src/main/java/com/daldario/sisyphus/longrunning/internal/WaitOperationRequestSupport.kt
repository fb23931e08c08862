/*
 * Describes the WaitOperationRequest message to the protobuf runtime: its fully qualified name,
 * the OperationsMetadata file it belongs to, its descriptor, and a factory for empty mutable
 * instances.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class WaitOperationRequestSupport :
    MessageSupport<WaitOperationRequest, MutableWaitOperationRequest>() {
    override val name: String
        get() = ".google.longrunning.WaitOperationRequest"

    override val parent: FileSupport
        get() = OperationsMetadata

    /**
     * Found once, on first access, by scanning the parent file's message types; first throws if no
     * type has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsMetadata.descriptor.messageType.first {
            it.name == "WaitOperationRequest"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableWaitOperationRequest {
        return WaitOperationRequestImpl()
    }
}
