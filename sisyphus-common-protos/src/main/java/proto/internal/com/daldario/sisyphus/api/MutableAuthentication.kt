/*
 * Mutable view of Authentication whose rules and providers are mutable lists rather than settable
 * properties.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableAuthentication :
  MutableMessage<Authentication, MutableAuthentication>,
  Authentication {
  override val rules: MutableList<AuthenticationRule>

  override val providers: MutableList<AuthProvider>

  /**
   * List clears return a non-null List, not a nullable value.
   */
  fun clearRules(): List<AuthenticationRule>

  fun clearProviders(): List<AuthProvider>
}
