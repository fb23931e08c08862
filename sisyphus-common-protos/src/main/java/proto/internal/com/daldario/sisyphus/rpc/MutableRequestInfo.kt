/*
 * Writable counterpart of RequestInfo with settable requestId and servingData strings and a clear
 * method for each.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.RequestInfo

interface MutableRequestInfo : MutableMessage<RequestInfo, MutableRequestInfo>, RequestInfo {
  override var requestId: String

  override var servingData: String

  fun clearRequestId(): String?

  fun clearServingData(): String?
}
