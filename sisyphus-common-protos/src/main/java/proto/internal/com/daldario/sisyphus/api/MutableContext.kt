/*
 * Mutable view of Context that exposes rules as a mutable list of ContextRule, with a clear method
 * returning a non-null List.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableContext :
  MutableMessage<Context, MutableContext>,
  Context {
  override val rules: MutableList<ContextRule>

  fun clearRules(): List<ContextRule>
}
