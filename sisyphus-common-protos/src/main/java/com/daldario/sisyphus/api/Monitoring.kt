package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MonitoringSupport
import com.daldario.sisyphus.api.internal.MutableMonitoring
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Monitoring configuration of the service.
 * The example below shows how to configure monitored resources and metrics
 * for monitoring. In the example, a monitored resource and two metrics are
 * defined. The `library.googleapis.com/book/returned_count` metric is sent
 * to both producer and consumer projects, whereas the
 * `library.googleapis.com/book/overdue_count` metric is only sent to the
 * consumer project.
 *     monitored_resources:
 *     - type: library.googleapis.com/branch
 *       labels:
 *       - key: /city
 *         description: The city where the library branch is located in.
 *       - key: /name
 *         description: The name of the branch.
 *     metrics:
 *     - name: library.googleapis.com/book/returned_count
 *       metric_kind: DELTA
 *       value_type: INT64
 *       labels:
 *       - key: /customer_id
 *     - name: library.googleapis.com/book/overdue_count
 *       metric_kind: GAUGE
 *       value_type: INT64
 *       labels:
 *       - key: /customer_id
 *     monitoring:
 *       producer_destinations:
 *       - monitored_resource: library.googleapis.com/branch
 *         metrics:
 *         - library.googleapis.com/book/returned_count
 *       consumer_destinations:
 *       - monitored_resource: library.googleapis.com/branch
 *         metrics:
 *         - library.googleapis.com/book/returned_count
 *         - library.googleapis.com/book/overdue_count
 */
@ProtobufDefinition(".google.api.Monitoring")
interface Monitoring : Message<Monitoring, MutableMonitoring> {
    /**
     * Monitoring configurations for sending metrics to the producer project.
     * There can be multiple producer destinations. A monitored resource type may
     * appear in multiple monitoring destinations if different aggregations are
     * needed for different sets of metrics associated with that monitored
     * resource type. A monitored resource and metric pair may only be used once
     * in the Monitoring configuration.
     */
    val producerDestinations: List<MonitoringDestination>

    /**
     * Monitoring configurations for sending metrics to the consumer project.
     * There can be multiple consumer destinations. A monitored resource type may
     * appear in multiple monitoring destinations if different aggregations are
     * needed for different sets of metrics associated with that monitored
     * resource type. A monitored resource and metric pair may only be used once
     * in the Monitoring configuration.
     */
    val consumerDestinations: List<MonitoringDestination>

    /**
     * Configuration of a specific monitoring destination (the producer project
     * or the consumer project).
     */
    @ProtobufDefinition(".google.api.Monitoring.MonitoringDestination")
    interface MonitoringDestination : Message<MonitoringDestination, MutableMonitoring.MutableMonitoringDestination> {
        /**
         * The monitored resource type. The type must be defined in
         * [Service.monitored_resources][google.api.Service.monitored_resources] section.
         */
        val monitoredResource: String

        /**
         * Metrics to send to the destination. The metrics must be defined in the
         * [Service.metrics][google.api.Service.metrics] section.
         */
        val metrics: List<String>

        // Presence of the resource type string. Nothing here checks that the type is defined in
        // the service's monitored resources.
        fun hasMonitoredResource(): Boolean

        // True only when at least one metric name is listed. Metric names are plain strings and
        // are not resolved against the service's metric definitions here.
        fun hasMetrics(): Boolean

        // This companion belongs to the nested MonitoringDestination. Its field numbers 1 and 2
        // are independent of those in the outer Monitoring companion.
        companion object : MonitoringSupport.MonitoringDestinationSupport() {
            const val MONITORED_RESOURCE_FIELD_NAME: String = "monitored_resource"

            const val MONITORED_RESOURCE_FIELD_NUMBER: Int = 1

            const val METRICS_FIELD_NAME: String = "metrics"

            const val METRICS_FIELD_NUMBER: Int = 2
        }
    }

    /**
     * True only for a non-empty list. The rule that a resource and metric pair is used once across
     * the whole configuration is not checked here.
     */
    fun hasProducerDestinations(): Boolean

    /**
     * Same as producer destinations: duplicates between the two lists, or within one list, are not
     * rejected by this interface.
     */
    fun hasConsumerDestinations(): Boolean

    companion object : MonitoringSupport() {
        const val PRODUCER_DESTINATIONS_FIELD_NAME: String = "producer_destinations"

        const val PRODUCER_DESTINATIONS_FIELD_NUMBER: Int = 1

        const val CONSUMER_DESTINATIONS_FIELD_NAME: String = "consumer_destinations"

        const val CONSUMER_DESTINATIONS_FIELD_NUMBER: Int = 2
    }
}
