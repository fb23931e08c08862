/*
 * Describes the .google.longrunning.Operation message type. It points to OperationsMetadata as its
 * parent file, finds its descriptor by name in that file's descriptor, and builds new mutable
 * messages as OperationImpl.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class OperationSupport : MessageSupport<Operation, MutableOperation>() {

    override val name: String
        get() = ".google.longrunning.Operation"

    override val parent: FileSupport
        get() = OperationsMetadata

    /**
     * Looked up once on first access; first throws NoSuchElementException if no message type named
     * Operation is present.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsMetadata.descriptor.messageType.first { it.name == "Operation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOperation {
        return OperationImpl()
    }
}
