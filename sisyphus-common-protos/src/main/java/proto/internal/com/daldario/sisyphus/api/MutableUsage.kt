/*
 * Declares the mutable form of Usage. Requirements and rules become editable lists,
 * producerNotificationChannel becomes writable, and each of the three fields gets its own clear
 * method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableUsage : MutableMessage<Usage, MutableUsage>, Usage {
  override val requirements: MutableList<String>

  override val rules: MutableList<UsageRule>

  override var producerNotificationChannel: String

  fun clearRequirements(): MutableList<String>

  fun clearRules(): MutableList<UsageRule>

  fun clearProducerNotificationChannel(): String?
}
