/*
 * Mutable counterpart of JwtLocation, with header, query and valuePrefix as String vars.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableJwtLocation : MutableMessage<JwtLocation, MutableJwtLocation>, JwtLocation {
  /**
   * The name in needs backticks because it is a Kotlin keyword, so its clear method is named
   * clearIn.
   */
  override var `in`: JwtLocation.In<*>?

  override var header: String

  override var query: String

  override var valuePrefix: String

  fun clearIn(): JwtLocation.In<*>?

  fun clearHeader(): String?

  fun clearQuery(): String?

  fun clearValuePrefix(): String?
}
