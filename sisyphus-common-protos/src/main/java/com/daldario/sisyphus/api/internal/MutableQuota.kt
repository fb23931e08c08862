/*
 * Writable form of Quota holding two MutableLists, limits of QuotaLimit and metricRules of
 * MetricRule. Both are edited in place, and each has its own clear method.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableQuota :
  MutableMessage<Quota, MutableQuota>,
  Quota {
  public override val limits: MutableList<QuotaLimit>

  public override val metricRules: MutableList<MetricRule>

  public fun clearLimits(): MutableList<QuotaLimit>

  public fun clearMetricRules(): MutableList<MetricRule>
}
