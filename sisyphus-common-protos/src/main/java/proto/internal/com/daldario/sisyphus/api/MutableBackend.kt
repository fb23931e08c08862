/*
 * Mutable view of Backend that exposes its rules as a mutable list, paired with a clear method
 * that returns a non-null List.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableBackend :
  MutableMessage<Backend, MutableBackend>,
  Backend {
  override val rules: MutableList<BackendRule>

  fun clearRules(): List<BackendRule>
}
