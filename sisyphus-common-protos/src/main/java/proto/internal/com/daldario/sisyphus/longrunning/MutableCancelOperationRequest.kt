package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage

/**
 * Mutable form of CancelOperationRequest, usable wherever the read-only type is expected.
 */
public interface MutableCancelOperationRequest : MutableMessage<CancelOperationRequest, MutableCancelOperationRequest>, CancelOperationRequest {
  /**
   * The name of the operation resource to be cancelled.
   */
  override var name: String

  public fun clearName(): String?
}
