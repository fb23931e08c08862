/*
 * Declares the mutable form of UsageRule, with a writable selector, two writable Boolean flags and
 * one clear method per field that returns a nullable value.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableUsageRule : MutableMessage<UsageRule, MutableUsageRule>, UsageRule {
  override var selector: String

  override var allowUnregisteredCalls: Boolean

  override var skipServiceControl: Boolean

  fun clearSelector(): String?

  fun clearAllowUnregisteredCalls(): Boolean?

  fun clearSkipServiceControl(): Boolean?
}
