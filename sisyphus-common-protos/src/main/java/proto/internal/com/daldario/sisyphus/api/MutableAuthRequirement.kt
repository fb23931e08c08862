/*
 * Mutable view of AuthRequirement with settable providerId and audiences strings, each paired with
 * a clear method that returns String?.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableAuthRequirement :
  MutableMessage<AuthRequirement, MutableAuthRequirement>,
  AuthRequirement {
  override var providerId: String

  override var audiences: String

  fun clearProviderId(): String?

  fun clearAudiences(): String?
}
