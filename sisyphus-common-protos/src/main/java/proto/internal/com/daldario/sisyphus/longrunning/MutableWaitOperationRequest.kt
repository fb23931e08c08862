package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

/**
 * name is non-null, but timeout may be null.
 */
public interface MutableWaitOperationRequest : MutableMessage<WaitOperationRequest, MutableWaitOperationRequest>, WaitOperationRequest {
  /**
   * The name of the operation resource to wait on.
   */
  override var name: String

  /**
   * The maximum duration to wait before timing out.
   */
  override var timeout: Duration?

  public fun clearName(): String?

  public fun clearTimeout(): Duration?
}
