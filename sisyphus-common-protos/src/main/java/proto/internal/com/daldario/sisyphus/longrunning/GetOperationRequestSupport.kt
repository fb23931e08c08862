/*
 * Gives GetOperationRequest its descriptor and constructors. The lazy descriptor is the
 * OperationsFileMeta message type named GetOperationRequest. Both invoke operators build a
 * GetOperationRequestImpl through newMutable.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class GetOperationRequestSupport :
    ProtoSupport<GetOperationRequest, MutableGetOperationRequest>("google.longrunning.GetOperationRequest") {
  override val descriptor: DescriptorProto by lazy {
    // first throws NoSuchElementException if no message type has that name.
    OperationsFileMeta.descriptor.messageType.first { it.name == "GetOperationRequest" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableGetOperationRequest = GetOperationRequestImpl()

  operator fun invoke(): GetOperationRequest {
    return newMutable()
  }

  operator fun invoke(block: MutableGetOperationRequest.() -> Unit): GetOperationRequest {
    val request = newMutable()
    request.block()
    return request
  }
}
