/*
 * Defines an editable form of a metric descriptor message. It extends both the read-only
 * MetricDescriptor and MutableMessage, typed on that same pair, so one object can be read as the
 * message and also changed in place. Scalar and enum fields are redeclared as var. The label list
 * stays val, and every field gets a matching clear method. The nested metadata interface follows
 * the same pattern.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

interface MutableMetricDescriptor :
    MutableMessage<MetricDescriptor, MutableMetricDescriptor>,
    MetricDescriptor {
    override var name: String

    override var type: String

    /**
     * Declared val, so this interface gives no way to assign a different list. clearLabels is the
     * only list operation it offers.
     */
    override val labels: List<LabelDescriptor>

    override var metricKind: MetricDescriptor.MetricKind

    override var valueType: MetricDescriptor.ValueType

    override var unit: String

    override var description: String

    override var displayName: String

    /**
     * Nullable because it holds a nested message. Callers must handle null before they read
     * samplePeriod or ingestDelay.
     */
    override var metadata: MetricDescriptor.MetricDescriptorMetadata?

    override var launchStage: LaunchStage

    fun clearName(): String?

    fun clearType(): String?

    fun clearLabels(): List<LabelDescriptor>

    /**
     * Scalar and enum clear methods return a nullable type, while clearLabels returns a non-null
     * List. Callers handle the two kinds differently.
     */
    fun clearMetricKind(): MetricDescriptor.MetricKind?

    fun clearValueType(): MetricDescriptor.ValueType?

    fun clearUnit(): String?

    fun clearDescription(): String?

    fun clearDisplayName(): String?

    fun clearMetadata(): MetricDescriptor.MetricDescriptorMetadata?

    fun clearLaunchStage(): LaunchStage?

    interface MutableMetricDescriptorMetadata :
        MutableMessage<MetricDescriptor.MetricDescriptorMetadata, MutableMetricDescriptorMetadata>,
        MetricDescriptor.MetricDescriptorMetadata {
        // Any use of this property through the mutable metadata type produces a compiler
        // deprecation warning.
        @Deprecated("launchStage has been marked as deprecated")
        override var launchStage: LaunchStage

        override var samplePeriod: Duration?

        override var ingestDelay: Duration?

        fun clearLaunchStage(): LaunchStage?

        fun clearSamplePeriod(): Duration?

        fun clearIngestDelay(): Duration?
    }
}
