/*
 * Writable view of Http: fullyDecodeReservedExpansion becomes a settable Boolean, while the
 * HttpRule list stays read-only and is reset with clearRules.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableHttp : MutableMessage<Http, MutableHttp>, Http {
  override val rules: List<HttpRule>

  override var fullyDecodeReservedExpansion: Boolean

  fun clearRules(): List<HttpRule>

  fun clearFullyDecodeReservedExpansion(): Boolean?
}
