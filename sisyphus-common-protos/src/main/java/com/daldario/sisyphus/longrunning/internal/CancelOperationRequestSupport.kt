/*
 * Describes the cancel-operation request message to the runtime: its fully qualified protobuf
 * name, OperationsMetadata as its parent file, and a fresh CancelOperationRequestImpl from
 * newMutable.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class CancelOperationRequestSupport() :
    MessageSupport<CancelOperationRequest, MutableCancelOperationRequest>() {
    public override val name: String
        get() = ".google.longrunning.CancelOperationRequest"

    override val parent: FileSupport
        get() = OperationsMetadata

    /**
     * Found on first access by matching the message name among the file's message types; first
     * throws if none matches.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsMetadata.descriptor.messageType.first { it.name == "CancelOperationRequest" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableCancelOperationRequest = CancelOperationRequestImpl()
}
