/*
 * Describes the GetOperationRequest message to the runtime: its fully qualified proto name, the
 * OperationsMetadata file it belongs to, a descriptor found by name in that file, and a factory
 * that creates a new empty ListOperationsRequestImpl-style mutable implementation,
 * GetOperationRequestImpl.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class GetOperationRequestSupport : MessageSupport<GetOperationRequest, MutableGetOperationRequest>() {
    public override val name: String
        get() = ".google.longrunning.GetOperationRequest"
    /**
     * The [FileSupport] this message immediately depend on.
     */
    override val parent: FileSupport
        get() = OperationsMetadata

    /**
     * The [DescriptorProto] for this message.
     */
    override val descriptor: DescriptorProto by lazy {
        // Found on first access only; first throws NoSuchElementException if the file descriptor
        // has no message type with this name.
        OperationsMetadata.descriptor.messageType.first { it.name == "GetOperationRequest" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableGetOperationRequest = GetOperationRequestImpl()
}
