/*
 * Builds google.rpc.ErrorInfo messages: each invoke gets a fresh mutable instance from newMutable,
 * optionally fills it through a block, and returns it typed as ErrorInfo.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.ErrorInfo

public abstract class ErrorInfoSupport : ProtoSupport<ErrorInfo, MutableErrorInfo>("google.rpc.ErrorInfo") {
    public open val descriptor: DescriptorProto by lazy {
        // Resolved once, on first access; first throws if no message type is named ErrorInfo.
        ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "ErrorInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableErrorInfo {
        return ErrorInfoImpl()
    }

    public operator fun invoke(): ErrorInfo {
        return newMutable()
    }

    public inline operator fun invoke(block: MutableErrorInfo.() -> Unit): ErrorInfo {
        val message = newMutable()
        // The block edits the same object that is returned, so its changes are kept.
        message.block()
        return message
    }
}
