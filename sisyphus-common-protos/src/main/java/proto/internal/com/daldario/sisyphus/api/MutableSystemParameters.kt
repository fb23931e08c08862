/*
 * Declares the mutable form of SystemParameters, exposing its rules as an editable list that
 * clearRules can empty.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSystemParameters : MutableMessage<SystemParameters, MutableSystemParameters>, SystemParameters {
  override val rules: MutableList<SystemParameterRule>

  fun clearRules(): MutableList<SystemParameterRule>
}
