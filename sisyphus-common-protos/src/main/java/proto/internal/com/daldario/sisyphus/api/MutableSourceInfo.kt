/*
 * Declares the mutable form of SourceInfo, whose sourceFiles list can be edited in place or
 * emptied through clearSourceFiles.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSourceInfo : MutableMessage<SourceInfo, MutableSourceInfo>, SourceInfo {
  override val sourceFiles: MutableList<Message<*, *>>

  fun clearSourceFiles(): MutableList<Message<*, *>>
}
