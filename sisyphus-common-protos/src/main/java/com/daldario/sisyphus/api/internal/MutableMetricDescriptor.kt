/*
 * Writable form of MetricDescriptor. It joins the read-only interface with MutableMessage, whose
 * second type argument is this interface itself. Scalar and enum fields become vars, and repeated
 * fields become MutableLists edited in place. Every field has a clear method, and a nested
 * interface gives the metadata message the same shape.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

public interface MutableMetricDescriptor :
  MutableMessage<MetricDescriptor, MutableMetricDescriptor>,
  MetricDescriptor {
  public override var name: String

  public override var type: String

  /**
   * A val, so the list reference stays fixed and callers add or remove elements rather than assign
   * a new list.
   */
  public override val labels: MutableList<LabelDescriptor>

  public override var metricKind: MetricDescriptor.MetricKind

  public override var valueType: MetricDescriptor.ValueType

  public override var unit: String

  public override var description: String

  public override var displayName: String

  public override var metadata: MetricDescriptor.MetricDescriptorMetadata?

  public override var launchStage: LaunchStage

  public override val monitoredResourceTypes: MutableList<String>

  /**
   * The scalar clears from clearName to clearLaunchStage return nullable types, so callers must
   * handle null. The list clears return a non-null MutableList.
   */
  public fun clearName(): String?

  public fun clearType(): String?

  public fun clearLabels(): MutableList<LabelDescriptor>

  public fun clearMetricKind(): MetricDescriptor.MetricKind?

  public fun clearValueType(): MetricDescriptor.ValueType?

  public fun clearUnit(): String?

  public fun clearDescription(): String?

  public fun clearDisplayName(): String?

  public fun clearMetadata(): MetricDescriptor.MetricDescriptorMetadata?

  public fun clearLaunchStage(): LaunchStage?

  public fun clearMonitoredResourceTypes(): MutableList<String>

  public interface MutableMetricDescriptorMetadata :
    MutableMessage<MetricDescriptor.MetricDescriptorMetadata, MutableMetricDescriptorMetadata>,
    MetricDescriptor.MetricDescriptorMetadata {
    // Only this nested launchStage is deprecated. The outer launchStage is not, so Kotlin callers
    // get a warning only here.
    @Deprecated("launchStage has been marked as deprecated")
    public override var launchStage: LaunchStage

    public override var samplePeriod: Duration?

    public override var ingestDelay: Duration?

    public fun clearLaunchStage(): LaunchStage?

    public fun clearSamplePeriod(): Duration?

    public fun clearIngestDelay(): Duration?
  }
}
