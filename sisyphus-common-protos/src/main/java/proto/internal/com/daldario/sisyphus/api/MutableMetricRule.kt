/*
 * Defines an editable form of MetricRule. The selector can be reassigned, while metricCosts is a
 * read-only map property whose only declared change operation is clearMetricCosts.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMetricRule :
    MutableMessage<MetricRule, MutableMetricRule>,
    MetricRule {
    override var selector: String

    override val metricCosts: Map<String, Long>

    fun clearSelector(): String?

    fun clearMetricCosts(): Map<String, Long>
}
