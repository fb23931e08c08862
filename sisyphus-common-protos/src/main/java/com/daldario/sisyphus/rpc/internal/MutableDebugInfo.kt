/*
 * Mutable view of DebugInfo: stackEntries is an editable list and detail a writable string, each
 * with its own clear method.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.DebugInfo

interface MutableDebugInfo : MutableMessage<DebugInfo, MutableDebugInfo>, DebugInfo {
  override val stackEntries: MutableList<String>

  override var detail: String

  public fun clearStackEntries(): List<String>

  public fun clearDetail(): String?
}
