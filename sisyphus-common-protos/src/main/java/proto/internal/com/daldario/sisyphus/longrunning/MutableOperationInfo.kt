/*
 * Declares the writable view of operation info. The response and metadata type strings become
 * settable, and each one gets its own clear method.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableOperationInfo : MutableMessage<OperationInfo, MutableOperationInfo>, OperationInfo {
  override var responseType: String

  override var metadataType: String

  public fun clearResponseType(): String?

  public fun clearMetadataType(): String?
}
