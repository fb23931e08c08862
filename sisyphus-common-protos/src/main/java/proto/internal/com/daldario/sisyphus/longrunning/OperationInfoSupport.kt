/*
 * Creates OperationInfo messages, either empty or configured by a builder block, and supplies
 * their descriptor, which is looked up lazily by name in OperationsFileMeta.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class OperationInfoSupport :
        ProtoSupport<OperationInfo, MutableOperationInfo>("google.longrunning.OperationInfo") {
    /**
     * If no message named "OperationInfo" exists, first throws NoSuchElementException; lazy delays
     * the lookup until first use.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsFileMeta.descriptor.messageType.first { it.name == "OperationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOperationInfo {
        return OperationInfoImpl()
    }

    operator fun invoke(): OperationInfo {
        return newMutable()
    }

    /**
     * The block runs on the mutable instance, which is then returned typed as the read-only
     * OperationInfo.
     */
    inline operator fun invoke(block: MutableOperationInfo.() -> Unit): OperationInfo {
        val message = newMutable()
        message.apply(block)
        return message
    }
}
