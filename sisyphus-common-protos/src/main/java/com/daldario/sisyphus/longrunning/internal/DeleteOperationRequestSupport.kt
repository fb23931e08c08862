/*
 * Describes the delete-operation request message to the runtime: its fully qualified protobuf
 * name, OperationsMetadata as its parent file, and a new DeleteOperationRequestImpl each time
 * newMutable is called.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class DeleteOperationRequestSupport() :
    MessageSupport<DeleteOperationRequest, MutableDeleteOperationRequest>() {
    public override val name: String
        get() = ".google.longrunning.DeleteOperationRequest"

    override val parent: FileSupport
        get() = OperationsMetadata

    /**
     * Resolved once, on first use, by name from the parent file's message types; first throws when
     * no entry matches.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsMetadata.descriptor.messageType.first { it.name == "DeleteOperationRequest" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDeleteOperationRequest = DeleteOperationRequestImpl()
}
