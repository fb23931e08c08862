/*
 * Supplies the factory and schema lookup for google.rpc.DebugInfo messages, creating DebugInfoImpl
 * instances and taking the message descriptor from the error_details file descriptor.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.DebugInfo

abstract class DebugInfoSupport :
    ProtoSupport<DebugInfo, MutableDebugInfo>("google.rpc.DebugInfo") {
    /**
     * Resolved by name on first use only; first throws if the file descriptor holds no message
     * named DebugInfo.
     */
    override val descriptor: DescriptorProto by lazy {
        ErrorDetailsFileMeta.descriptor.messageType.first {
            it.name == "DebugInfo"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDebugInfo {
        return DebugInfoImpl()
    }

    operator fun invoke(): DebugInfo {
        return newMutable()
    }

    operator fun invoke(block: (MutableDebugInfo) -> Unit): DebugInfo = newMutable().also { block(it) }
}
