/*
 * Read-only view of .google.api.Quota, which holds a list of QuotaLimit definitions and a list of
 * MetricRule entries. MutableQuota is its editable form.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableQuota
import com.daldario.sisyphus.api.internal.QuotaSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.Quota")
interface Quota : Message<Quota, MutableQuota> {
    val limits: List<QuotaLimit>

    fun hasLimits(): Boolean

    val metricRules: List<MetricRule>

    fun hasMetricRules(): Boolean

    companion object : QuotaSupport() {
        /**
         * Tags start at 3, and numbers 1 and 2 are not declared in this message.
         */
        const val LIMITS_FIELD_NAME: String = "limits"
        const val LIMITS_FIELD_NUMBER: Int = 3
        const val METRIC_RULES_FIELD_NAME: String = "metric_rules"
        const val METRIC_RULES_FIELD_NUMBER: Int = 4
    }
}
