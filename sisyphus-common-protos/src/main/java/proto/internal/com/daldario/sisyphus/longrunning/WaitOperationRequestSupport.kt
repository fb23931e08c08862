/*
 * Serves as the entry point for WaitOperationRequest under the type name
 * "google.longrunning.WaitOperationRequest". It creates WaitOperationRequestImpl instances and
 * finds the descriptor in OperationsFileMeta. Each invoke returns a new message, and one form
 * first runs a builder block on it.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class WaitOperationRequestSupport : ProtoSupport<WaitOperationRequest, MutableWaitOperationRequest>("google.longrunning.WaitOperationRequest") {
  /**
   * Lazy, so the search runs once, on first access. first throws if no message type has this name.
   */
  override val descriptor: DescriptorProto by lazy { OperationsFileMeta.descriptor.messageType.first { it.name == "WaitOperationRequest" } }

  @InternalProtoApi
  override fun newMutable(): MutableWaitOperationRequest = WaitOperationRequestImpl()

  operator fun invoke(): WaitOperationRequest {
    val result = newMutable()
    return result
  }

  inline operator fun invoke(block: MutableWaitOperationRequest.() -> Unit): WaitOperationRequest {
    val result = newMutable()
    result.block()
    return result
  }
}
