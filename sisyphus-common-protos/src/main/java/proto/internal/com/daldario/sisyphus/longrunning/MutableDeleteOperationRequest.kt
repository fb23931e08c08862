package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage

/**
 * Mutable form of DeleteOperationRequest, usable wherever the read-only type is expected.
 */
public interface MutableDeleteOperationRequest : MutableMessage<DeleteOperationRequest, MutableDeleteOperationRequest>, DeleteOperationRequest {
  /**
   * The name of the operation resource to be deleted.
   */
  override var name: String

  public fun clearName(): String?
}
