package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MetricRuleSupport
import com.daldario.sisyphus.api.internal.MutableMetricRule
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Bind API methods to metrics.  Binding a method to a metric causes that
 * metric's configured quota, billing, and monitoring behaviors that apply to
 * the method call.
 * Used by metric-based quotas only.
 */
@ProtobufDefinition(".google.api.MetricRule")
interface MetricRule : Message<MetricRule, MutableMetricRule> {
    /**
     * Selects the methods to which this rule applies.
     * Refer to [selector][google.api.DocumentationRule.selector] for syntax details.
     */
    val selector: String

    /**
     * Metrics to update when the selected methods are called, and the associated
     * cost applied to each metric.
     * The key of the map is the metric name, and the values are the amount
     * increased for the metric against which the quota limits are defined.
     * The value must not be negative.
     */
    val metricCosts: Map<String, Long>

    /**
     * Reports whether the selector was set. The selector syntax is not checked by this interface.
     */
    fun hasSelector(): Boolean

    /**
     * True only when the map has at least one entry. Values are Long, and negative costs are not
     * rejected by the type.
     */
    fun hasMetricCosts(): Boolean

    /**
     * The _FIELD_NAME constants use the proto snake_case spelling, not the Kotlin property names.
     */
    companion object : MetricRuleSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val METRIC_COSTS_FIELD_NAME: String = "metric_costs"

        const val METRIC_COSTS_FIELD_NUMBER: Int = 2
    }
}
