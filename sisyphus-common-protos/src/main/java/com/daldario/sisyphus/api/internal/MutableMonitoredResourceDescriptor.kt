/*
 * Writable form of MonitoredResourceDescriptor. Name, type, displayName, description and
 * launchStage are settable vars, labels is a MutableList edited in place, and each field has a
 * clear method that returns a nullable value for scalars.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableMonitoredResourceDescriptor :
  MutableMessage<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor>,
  MonitoredResourceDescriptor {
  public override var name: String

  public override var type: String

  public override var displayName: String

  public override var description: String

  /**
   * Unlike MutableMonitoredResource, labels here is an ordered list of LabelDescriptor rather than
   * a String map.
   */
  public override val labels: MutableList<LabelDescriptor>

  public override var launchStage: LaunchStage

  public fun clearName(): String?

  public fun clearType(): String?

  public fun clearDisplayName(): String?

  public fun clearDescription(): String?

  public fun clearLabels(): MutableList<LabelDescriptor>

  public fun clearLaunchStage(): LaunchStage?
}
