/*
 * Mutable view of ContextRule with a settable selector and four mutable string lists, each field
 * paired with a clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableContextRule :
  MutableMessage<ContextRule, MutableContextRule>,
  ContextRule {
  override var selector: String

  override val requested: MutableList<String>

  override val provided: MutableList<String>

  override val allowedRequestExtensions: MutableList<String>

  override val allowedResponseExtensions: MutableList<String>

  /**
   * The selector clear returns String?, while the list clears return non-null Lists.
   */
  fun clearSelector(): String?

  fun clearRequested(): List<String>

  fun clearProvided(): List<String>

  fun clearAllowedRequestExtensions(): List<String>

  fun clearAllowedResponseExtensions(): List<String>
}
