/*
 * Writable form of MonitoredResourceMetadata. systemLabels is a nullable Struct var and userLabels
 * is a MutableMap of strings edited in place. Each has a clear method, and clearSystemLabels
 * returns Struct?.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResourceMetadata
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct

public interface MutableMonitoredResourceMetadata :
  MutableMessage<MonitoredResourceMetadata, MutableMonitoredResourceMetadata>,
  MonitoredResourceMetadata {
  public override var systemLabels: Struct?

  public override val userLabels: MutableMap<String, String>

  public fun clearSystemLabels(): Struct?

  public fun clearUserLabels(): MutableMap<String, String>
}
