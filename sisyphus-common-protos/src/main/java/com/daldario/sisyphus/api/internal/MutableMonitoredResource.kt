/*
 * Writable form of MonitoredResource with the same shape as MutableMetric: a settable type String
 * and a MutableMap of labels, each with its own clear method.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableMonitoredResource :
  MutableMessage<MonitoredResource, MutableMonitoredResource>,
  MonitoredResource {
  public override var type: String

  public override val labels: MutableMap<String, String>

  public fun clearType(): String?

  public fun clearLabels(): MutableMap<String, String>
}
