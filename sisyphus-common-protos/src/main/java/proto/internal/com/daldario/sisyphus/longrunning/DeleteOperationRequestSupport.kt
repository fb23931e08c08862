/*
 * Gives DeleteOperationRequest its descriptor and constructors. The descriptor is found on first
 * access by name among OperationsFileMeta's message types. Both invoke operators create a
 * DeleteOperationRequestImpl through newMutable and hand it back as the read-only type.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class DeleteOperationRequestSupport :
    ProtoSupport<DeleteOperationRequest, MutableDeleteOperationRequest>("google.longrunning.DeleteOperationRequest") {
  override val descriptor: DescriptorProto by lazy {
    OperationsFileMeta.descriptor.messageType.first { it.name == "DeleteOperationRequest" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableDeleteOperationRequest = DeleteOperationRequestImpl()

  operator fun invoke(): DeleteOperationRequest {
    return newMutable()
  }

  /**
   * The block edits the new instance, and that same instance is returned.
   */
  operator fun invoke(block: MutableDeleteOperationRequest.() -> Unit): DeleteOperationRequest {
    val request = newMutable()
    request.block()
    return request
  }
}
