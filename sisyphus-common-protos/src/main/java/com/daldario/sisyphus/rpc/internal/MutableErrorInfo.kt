/*
 * Mutable view of ErrorInfo, with writable reason and domain strings and an editable metadata map.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.ErrorInfo

interface MutableErrorInfo : MutableMessage<ErrorInfo, MutableErrorInfo>,
    ErrorInfo {
  override var reason: String

  override var domain: String

  /**
   * Entries are edited in place, and clearMetadata returns a non-null Map.
   */
  override val metadata: MutableMap<String, String>

  public fun clearReason(): String?

  public fun clearDomain(): String?

  public fun clearMetadata(): Map<String, String>
}
