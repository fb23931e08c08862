package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MetricDescriptorSupport
import com.daldario.sisyphus.api.internal.MutableMetricDescriptor
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration

/**
 * Names the proto message this interface represents. It must stay the full name with its leading
 * dot, matching the other definitions in this package.
 */
@ProtobufDefinition(".google.api.MetricDescriptor")
interface MetricDescriptor : Message<MetricDescriptor, MutableMetricDescriptor> {
    val name: String

    /**
     * Declared second but carried as field 8. Declaration order here does not follow field
     * numbers, so go by the constants in the companion.
     */
    val type: String

    val labels: List<LabelDescriptor>

    /**
     * An unset kind reads as UNSPECIFIED (number 0), not null. Use hasMetricKind() to tell an
     * explicit zero from absence if that matters.
     */
    val metricKind: MetricKind

    val valueType: ValueType

    val unit: String

    val description: String

    val displayName: String

    /**
     * A message field, so it is nullable. Null means the sub-message was not set, which
     * hasMetadata() also reports.
     */
    val metadata: MetricDescriptorMetadata?

    val launchStage: LaunchStage

    /**
     * Field 13. Numbers 9 and 11 belong to no field in this interface, and no listed number may be
     * reused for a different field.
     */
    val monitoredResourceTypes: List<String>

    /**
     * Optional. Metadata which can be used to guide usage of the metric.
     */
    @ProtobufDefinition(".google.api.MetricDescriptor.MetricDescriptorMetadata")
    interface MetricDescriptorMetadata : Message<MetricDescriptorMetadata, MutableMetricDescriptor.MutableMetricDescriptorMetadata> {
        /**
         * Deprecated. Must use the
         * [MetricDescriptor.launch_stage][google.api.MetricDescriptor.launch_stage]
         * instead.
         */
        @Deprecated(message = "launchStage has been marked as deprecated")
        val launchStage: LaunchStage

        /**
         * The sampling period of metric data points.  For metrics which are written
         * periodically, consecutive data points are stored at this time interval,
         * excluding data loss due to errors.  Metrics with a higher granularity have
         * a smaller sampling period.
         */
        val samplePeriod: Duration?

        /**
         * The delay of data points caused by ingestion. Data points older than this
         * age are guaranteed to be ingested and available to be read, excluding
         * data loss due to errors.
         */
        val ingestDelay: Duration?

        fun hasLaunchStage(): Boolean

        fun hasSamplePeriod(): Boolean

        fun hasIngestDelay(): Boolean

        companion object : MetricDescriptorSupport.MetricDescriptorMetadataSupport() {
            /**
             * This launch_stage is field 1 of the nested message and is separate from the
             * top-level launch_stage (field 12). Setting one does not fill the other.
             */
            const val LAUNCH_STAGE_FIELD_NAME: String = "launch_stage"

            const val LAUNCH_STAGE_FIELD_NUMBER: Int = 1

            const val SAMPLE_PERIOD_FIELD_NAME: String = "sample_period"

            const val SAMPLE_PERIOD_FIELD_NUMBER: Int = 2

            const val INGEST_DELAY_FIELD_NAME: String = "ingest_delay"

            const val INGEST_DELAY_FIELD_NUMBER: Int = 3
        }
    }

    /**
     * The kind of measurement. It describes how the data is reported.
     */
    @ProtobufDefinition(".google.api.MetricDescriptor.MetricKind")
    enum class MetricKind(override val number: Int, override val proto: String) : ProtoEnum<MetricKind> {
        /**
         * Must keep number 0. That is the proto3 default, so any unset or unknown-zero kind
         * decodes to this entry.
         */
        UNSPECIFIED(0, "METRIC_KIND_UNSPECIFIED"),
        /**
         * An instantaneous measurement of a value.
         */
        GAUGE(1, "GAUGE"),
        /**
         * The change in a value during a time interval.
         */
        DELTA(2, "DELTA"),
        /**
         * A value accumulated over a time interval.  Cumulative
         * measurements in a time series should have the same start time
         * and increasing end times, until an event resets the cumulative
         * value to zero and sets a new start time for the following
         * points.
         */
        CUMULATIVE(3, "CUMULATIVE");

        /**
         * The companion extends MetricKindSupport and is cast here to EnumSupport<MetricKind>. The
         * cast fails at runtime if that supertype ever stops implementing EnumSupport.
         */
        override fun support(): EnumSupport<MetricKind> = Companion as EnumSupport<MetricKind>

        companion object : MetricDescriptorSupport.MetricKindSupport()
    }

    /**
     * The value type of a metric.
     */
    @ProtobufDefinition(".google.api.MetricDescriptor.ValueType")
    enum class ValueType(override val number: Int, override val proto: String) : ProtoEnum<ValueType> {
        /**
         * Must keep number 0, for the same reason as MetricKind.UNSPECIFIED. The GAUGE-only limits
         * on BOOL and STRING are documented here but not checked.
         */
        UNSPECIFIED(0, "VALUE_TYPE_UNSPECIFIED"),
        /**
         * The value is a boolean.
         * This value type can be used only if the metric kind is `GAUGE`.
         */
        BOOL(1, "BOOL"),
        /**
         * The value is a signed 64-bit integer.
         */
        INT64(2, "INT64"),
        /**
         * The value is a double precision floating point number.
         */
        DOUBLE(3, "DOUBLE"),
        /**
         * The value is a text string.
         * This value type can be used only if the metric kind is `GAUGE`.
         */
        STRING(4, "STRING"),
        /**
         * The value is a [`Distribution`][google.api.Distribution].
         */
        DISTRIBUTION(5, "DISTRIBUTION"),
        /**
         * The value is money.
         */
        MONEY(6, "MONEY");

        /**
         * The same unchecked companion cast as MetricKind.support().
         */
        override fun support(): EnumSupport<ValueType> = Companion as EnumSupport<ValueType>

        companion object : MetricDescriptorSupport.ValueTypeSupport()
    }

    fun hasName(): Boolean

    fun hasType(): Boolean

    fun hasLabels(): Boolean

    fun hasMetricKind(): Boolean

    fun hasValueType(): Boolean

    fun hasUnit(): Boolean

    fun hasDescription(): Boolean

    fun hasDisplayName(): Boolean

    fun hasMetadata(): Boolean

    fun hasLaunchStage(): Boolean

    fun hasMonitoredResourceTypes(): Boolean

    /**
     * Wire numbers: name 1, labels 2, metric_kind 3, value_type 4, unit 5, description 6,
     * display_name 7, type 8, metadata 10, launch_stage 12, monitored_resource_types 13.
     */
    companion object : MetricDescriptorSupport() {
        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 1

        const val TYPE_FIELD_NAME: String = "type"

        const val TYPE_FIELD_NUMBER: Int = 8

        const val LABELS_FIELD_NAME: String = "labels"

        const val LABELS_FIELD_NUMBER: Int = 2

        const val METRIC_KIND_FIELD_NAME: String = "metric_kind"

        const val METRIC_KIND_FIELD_NUMBER: Int = 3

        const val VALUE_TYPE_FIELD_NAME: String = "value_type"

        const val VALUE_TYPE_FIELD_NUMBER: Int = 4

        const val UNIT_FIELD_NAME: String = "unit"

        const val UNIT_FIELD_NUMBER: Int = 5

        const val DESCRIPTION_FIELD_NAME: String = "description"

        const val DESCRIPTION_FIELD_NUMBER: Int = 6

        const val DISPLAY_NAME_FIELD_NAME: String = "display_name"

        const val DISPLAY_NAME_FIELD_NUMBER: Int = 7

        const val METADATA_FIELD_NAME: String = "metadata"

        const val METADATA_FIELD_NUMBER: Int = 10

        const val LAUNCH_STAGE_FIELD_NAME: String = "launch_stage"

        const val LAUNCH_STAGE_FIELD_NUMBER: Int = 12

        const val MONITORED_RESOURCE_TYPES_FIELD_NAME: String = "monitored_resource_types"

        const val MONITORED_RESOURCE_TYPES_FIELD_NUMBER: Int = 13
    }
}
