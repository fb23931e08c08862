/*
 * Mutable view of RequestInfo with writable requestId and servingData, each cleared through a
 * method with a nullable result.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.RequestInfo

interface MutableRequestInfo : MutableMessage<RequestInfo, MutableRequestInfo>,
    RequestInfo {
  override var requestId: String

  override var servingData: String

  public fun clearRequestId(): String?

  public fun clearServingData(): String?
}
