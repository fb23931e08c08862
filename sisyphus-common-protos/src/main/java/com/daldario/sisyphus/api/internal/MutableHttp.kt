/*
 * Writable view of HTTP configuration: the rule list is edited in place and the decoding flag can
 * be assigned, each with its own clear function.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableHttp : MutableMessage<Http, MutableHttp>, Http {
  override val rules: MutableList<HttpRule>

  override var fullyDecodeReservedExpansion: Boolean

  fun clearRules(): MutableList<HttpRule>

  fun clearFullyDecodeReservedExpansion(): Boolean?
}
