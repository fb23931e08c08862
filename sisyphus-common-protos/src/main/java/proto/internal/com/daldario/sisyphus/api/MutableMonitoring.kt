/*
 * Defines an editable form of Monitoring. It holds two separate lists of destinations, producer
 * and consumer, and each has its own clear method. The nested interface gives the destination
 * entries their own editable form.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMonitoring :
    MutableMessage<Monitoring, MutableMonitoring>,
    Monitoring {
    override val producerDestinations: List<Monitoring.MonitoringDestination>

    override val consumerDestinations: List<Monitoring.MonitoringDestination>

    fun clearProducerDestinations(): List<Monitoring.MonitoringDestination>

    fun clearConsumerDestinations(): List<Monitoring.MonitoringDestination>

    /**
     * The outer lists are typed with the read-only Monitoring.MonitoringDestination. Code that
     * holds the outer lists needs an object of this nested type to edit a single destination.
     */
    interface MutableMonitoringDestination :
        MutableMessage<Monitoring.MonitoringDestination, MutableMonitoringDestination>,
        Monitoring.MonitoringDestination {
        override var monitoredResource: String

        // Metric names are plain strings, and this interface gives no way to assign a different
        // list.
        override val metrics: List<String>

        fun clearMonitoredResource(): String?

        fun clearMetrics(): List<String>
    }
}
