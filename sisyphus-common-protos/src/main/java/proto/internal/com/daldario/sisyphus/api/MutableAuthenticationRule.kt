/*
 * Mutable view of AuthenticationRule: selector, oauth and allowWithoutCredential are settable,
 * requirements is a mutable list, and each field has a clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableAuthenticationRule :
  MutableMessage<AuthenticationRule, MutableAuthenticationRule>,
  AuthenticationRule {
  override var selector: String

  /**
   * This is the only nullable settable field here, so its type allows assigning null.
   */
  override var oauth: OAuthRequirements?

  override var allowWithoutCredential: Boolean

  override val requirements: MutableList<AuthRequirement>

  fun clearSelector(): String?

  fun clearOauth(): OAuthRequirements?

  fun clearAllowWithoutCredential(): Boolean?

  fun clearRequirements(): List<AuthRequirement>
}
