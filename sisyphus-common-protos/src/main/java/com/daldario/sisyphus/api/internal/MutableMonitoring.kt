/*
 * Writable form of Monitoring, holding two MutableLists of destinations, one for producers and one
 * for consumers, each with its own clear method. The nested MutableMonitoringDestination makes a
 * destination's monitoredResource settable and its metrics list editable.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableMonitoring :
  MutableMessage<Monitoring, MutableMonitoring>,
  Monitoring {
  /**
   * Elements are typed as the read-only MonitoringDestination, so editing an element's fields
   * requires the nested mutable type.
   */
  public override val producerDestinations: MutableList<Monitoring.MonitoringDestination>

  public override val consumerDestinations: MutableList<Monitoring.MonitoringDestination>

  public fun clearProducerDestinations(): MutableList<Monitoring.MonitoringDestination>

  public fun clearConsumerDestinations(): MutableList<Monitoring.MonitoringDestination>

  public interface MutableMonitoringDestination :
    MutableMessage<Monitoring.MonitoringDestination, MutableMonitoringDestination>,
    Monitoring.MonitoringDestination {
    public override var monitoredResource: String

    public override val metrics: MutableList<String>

    public fun clearMonitoredResource(): String?

    public fun clearMetrics(): MutableList<String>
  }
}
