package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MetricSupport
import com.daldario.sisyphus.api.internal.MutableMetric
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A specific metric, identified by specifying values for all of the
 * labels of a [`MetricDescriptor`][google.api.MetricDescriptor].
 */
@ProtobufDefinition(".google.api.Metric")
interface Metric : Message<Metric, MutableMetric> {
    /**
     * An existing metric type, see
     * [google.api.MetricDescriptor][google.api.MetricDescriptor]. For example,
     * `custom.googleapis.com/invoice/paid/amount`.
     */
    val type: String

    /**
     * The set of label values that uniquely identify this metric. All
     * labels listed in the `MetricDescriptor` must be assigned values.
     */
    val labels: Map<String, String>

    fun hasType(): Boolean

    fun hasLabels(): Boolean

    /**
     * type is field 3 and labels field 2.
     */
    companion object : MetricSupport() {
        const val TYPE_FIELD_NAME: String = "type"

        const val TYPE_FIELD_NUMBER: Int = 3

        const val LABELS_FIELD_NAME: String = "labels"

        const val LABELS_FIELD_NUMBER: Int = 2
    }
}
