/*
 * Declares the writable view of a get-operation request by making the name settable and adding a
 * way to clear it.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableGetOperationRequest : MutableMessage<GetOperationRequest, MutableGetOperationRequest>, GetOperationRequest {
  /**
   * The name of the operation resource.
   */
  override var name: String

  public fun clearName(): String?
}
