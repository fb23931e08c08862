/*
 * Mutable view of AuthProvider: the scalar string fields are settable, jwtLocations is a mutable
 * list, and each field has its own clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableAuthProvider :
  MutableMessage<AuthProvider, MutableAuthProvider>,
  AuthProvider {
  override var id: String

  override var issuer: String

  override var jwksUri: String

  override var audiences: String

  override var authorizationUrl: String

  override val jwtLocations: MutableList<JwtLocation>

  /**
   * Scalar clears return String?, while the list clear returns a non-null List.
   */
  fun clearId(): String?

  fun clearIssuer(): String?

  fun clearJwksUri(): String?

  fun clearAudiences(): String?

  fun clearAuthorizationUrl(): String?

  fun clearJwtLocations(): List<JwtLocation>
}
