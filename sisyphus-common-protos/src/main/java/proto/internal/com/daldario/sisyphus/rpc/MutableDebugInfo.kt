/*
 * Writable counterpart of DebugInfo, with settable detail text, a stack entry list that has no
 * setter, and a clear method for each field.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.DebugInfo

interface MutableDebugInfo : MutableMessage<DebugInfo, MutableDebugInfo>, DebugInfo {
  override val stackEntries: List<String>

  override var detail: String

  fun clearStackEntries(): List<String>

  fun clearDetail(): String?
}
