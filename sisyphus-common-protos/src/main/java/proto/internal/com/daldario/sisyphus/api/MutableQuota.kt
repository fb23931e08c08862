/*
 * Defines an editable form of Quota. Its two fields, limits and metricRules, are both val lists,
 * and each has its own clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableQuota :
    MutableMessage<Quota, MutableQuota>,
    Quota {
    override val limits: List<QuotaLimit>

    /**
     * This list uses the same MetricRule type that MutableMetricRule edits.
     */
    override val metricRules: List<MetricRule>

    fun clearLimits(): List<QuotaLimit>

    fun clearMetricRules(): List<MetricRule>
}
