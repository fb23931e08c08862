/*
 * Writable form of MetricRule: selector is a settable String and metricCosts is a MutableMap from
 * String to Long, edited in place, with a clear method for each.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableMetricRule :
  MutableMessage<MetricRule, MutableMetricRule>,
  MetricRule {
  public override var selector: String

  public override val metricCosts: MutableMap<String, Long>

  public fun clearSelector(): String?

  public fun clearMetricCosts(): MutableMap<String, Long>
}
