/*
 * Writable form of QuotaLimit. The strings and the three Long fields defaultLimit, maxLimit and
 * freeTier are settable vars, values is a MutableMap from String to Long, and every field has a
 * clear method.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableQuotaLimit :
  MutableMessage<QuotaLimit, MutableQuotaLimit>,
  QuotaLimit {
  public override var name: String

  public override var description: String

  public override var defaultLimit: Long

  public override var maxLimit: Long

  public override var freeTier: Long

  public override var duration: String

  public override var metric: String

  public override var unit: String

  /**
   * The only map field, declared val, so entries are changed in place rather than by assigning a
   * new map.
   */
  public override val values: MutableMap<String, Long>

  public override var displayName: String

  public fun clearName(): String?

  public fun clearDescription(): String?

  public fun clearDefaultLimit(): Long?

  public fun clearMaxLimit(): Long?

  public fun clearFreeTier(): Long?

  public fun clearDuration(): String?

  public fun clearMetric(): String?

  public fun clearUnit(): String?

  public fun clearValues(): MutableMap<String, Long>

  public fun clearDisplayName(): String?
}
