/*
 * Mutable view of BackendRule that makes its string, Double, Boolean and PathTranslation fields
 * settable and gives each a clear method returning the matching nullable type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableBackendRule :
  MutableMessage<BackendRule, MutableBackendRule>,
  BackendRule {
  /**
   * Nullable and typed with a star projection, so any Authentication variant can be assigned; it
   * is the only nullable property here.
   */
  override var authentication: BackendRule.Authentication<*>?

  override var selector: String

  override var address: String

  override var deadline: Double

  override var minDeadline: Double

  override var operationDeadline: Double

  override var pathTranslation: BackendRule.PathTranslation

  override var jwtAudience: String

  override var disableAuth: Boolean

  override var protocol: String

  fun clearAuthentication(): BackendRule.Authentication<*>?

  fun clearSelector(): String?

  fun clearAddress(): String?

  fun clearDeadline(): Double?

  fun clearMinDeadline(): Double?

  fun clearOperationDeadline(): Double?

  fun clearPathTranslation(): BackendRule.PathTranslation?

  fun clearJwtAudience(): String?

  fun clearDisableAuth(): Boolean?

  fun clearProtocol(): String?
}
