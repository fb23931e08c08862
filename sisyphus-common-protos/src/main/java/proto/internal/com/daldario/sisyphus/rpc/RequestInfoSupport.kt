/*
 * Provides the descriptor for RequestInfo, found by name among the file metadata's message types,
 * and factory operators that create a RequestInfoImpl, optionally configured by a block.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.RequestInfo

/**
 * Used to provide a request_id that the server can use to debug,
 * such as a UUID.
 */
public abstract class RequestInfoSupport :
    ProtoSupport<RequestInfo, MutableRequestInfo>("google.rpc.RequestInfo") {
    /**
     * Resolved on first access. first throws if no message type is named RequestInfo.
     */
    override val descriptor: DescriptorProto by lazy {
        ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "RequestInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableRequestInfo {
        return RequestInfoImpl()
    }

    public operator fun invoke(): RequestInfo = newMutable()

    /**
     * Runs block on the new mutable message and returns it as a RequestInfo.
     */
    public inline operator fun invoke(block: MutableRequestInfo.() -> Unit): RequestInfo = newMutable().apply(block)
}
