package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.MethodOptionsExtensionsInOperations
import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.MutableMessage

/**
 * Extensions for `MethodOptions`.
 */
public interface MutableMethodOptionsExtensionsInOperations : MutableMessage<MethodOptionsExtensionsInOperations, MutableMethodOptionsExtensionsInOperations>, MethodOptionsExtensionsInOperations {
  /**
   * Required information for every async method.
   */
  override var operationInfo: OperationInfo?

  public fun clearOperationInfo(): OperationInfo?
}
