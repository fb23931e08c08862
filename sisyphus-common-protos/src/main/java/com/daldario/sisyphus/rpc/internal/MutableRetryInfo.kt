/*
 * Mutable view of RetryInfo: retryDelay is a writable nullable Duration, cleared through
 * clearRetryDelay.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.rpc.RetryInfo

interface MutableRetryInfo : MutableMessage<RetryInfo, MutableRetryInfo>,
    RetryInfo {
  override var retryDelay: Duration?

  public fun clearRetryDelay(): Duration?
}
