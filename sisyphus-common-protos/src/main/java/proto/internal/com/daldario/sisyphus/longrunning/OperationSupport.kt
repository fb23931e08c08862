/*
 * Creates Operation messages backed by OperationImpl, either empty or configured by a builder
 * block, and supplies their descriptor, which is looked up lazily by name in OperationsFileMeta.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class OperationSupport :
        ProtoSupport<Operation, MutableOperation>("google.longrunning.Operation") {
    /**
     * If no message named "Operation" exists, first throws NoSuchElementException, and it does so
     * on the first access.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsFileMeta.descriptor.messageType.first { it.name == "Operation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOperation {
        return OperationImpl()
    }

    operator fun invoke(): Operation {
        return newMutable()
    }

    /**
     * Applies the block to the mutable instance before returning it as Operation.
     */
    inline operator fun invoke(block: MutableOperation.() -> Unit): Operation {
        val message = newMutable()
        message.apply(block)
        return message
    }
}
