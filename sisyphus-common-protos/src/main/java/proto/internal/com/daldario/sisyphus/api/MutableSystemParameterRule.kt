/*
 * Declares the mutable form of SystemParameterRule. The selector becomes writable, parameters is
 * exposed as a list edited in place, and each field also gets a clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSystemParameterRule : MutableMessage<SystemParameterRule, MutableSystemParameterRule>,
    SystemParameterRule {
  override var selector: String

  override val parameters: MutableList<SystemParameter>

  fun clearSelector(): String?

  fun clearParameters(): MutableList<SystemParameter>
}
