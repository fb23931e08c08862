/*
 * Declares the read-only view of the google.api.Distribution protobuf message and its nested
 * messages Range, BucketOptions (with Linear, Exponential and Explicit) and Exemplar. The nesting
 * mirrors the proto schema: each nested interface names a MutableDistribution inner type as
 * Message's second argument, and its companion extends the matching nested DistributionSupport
 * class. Scalars and lists are non-null, while message-typed fields are nullable. BucketOptions
 * also offers its bucket kinds through the Options wrapper classes.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionSupport
import com.daldario.sisyphus.api.internal.MutableDistribution
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Timestamp

@ProtobufDefinition(".google.api.Distribution")
interface Distribution : Message<Distribution, MutableDistribution> {
    /**
     * count is a Long while mean and sumOfSquaredDeviation are Doubles, all 64-bit and non-null,
     * so an unset value cannot show up as null.
     */
    val count: Long

    val mean: Double

    val sumOfSquaredDeviation: Double

    /**
     * range and bucketOptions are nested messages typed as nullable, so callers must handle null
     * before reading min, max or a bucket kind.
     */
    val range: Range?

    val bucketOptions: BucketOptions?

    val bucketCounts: List<Long>

    val exemplars: List<Exemplar>

    fun hasCount(): Boolean

    fun hasMean(): Boolean

    fun hasSumOfSquaredDeviation(): Boolean

    fun hasRange(): Boolean

    fun hasBucketOptions(): Boolean

    fun hasBucketCounts(): Boolean

    fun hasExemplars(): Boolean

    /**
     * Range's numbers 1 and 2 belong to its own message, so they do not clash with Distribution's
     * numbers.
     */
    @ProtobufDefinition(".google.api.Distribution.Range")
    interface Range : Message<Range, MutableDistribution.MutableRange> {
        val min: Double

        val max: Double

        fun hasMin(): Boolean

        fun hasMax(): Boolean

        companion object : DistributionSupport.RangeSupport() {
            const val MIN_FIELD_NAME: String = "min"

            const val MIN_FIELD_NUMBER: Int = 1

            const val MAX_FIELD_NAME: String = "max"

            const val MAX_FIELD_NUMBER: Int = 2
        }
    }

    /**
     * BucketOptions exposes its bucket kind both as three nullable properties and as options,
     * typed Options<*>?, so callers can branch on the wrapper class.
     */
    @ProtobufDefinition(".google.api.Distribution.BucketOptions")
    interface BucketOptions : Message<BucketOptions, MutableDistribution.MutableBucketOptions> {
        val linearBuckets: Linear?

        val exponentialBuckets: Exponential?

        val explicitBuckets: Explicit?

        val options: Options<*>?

        fun hasLinearBuckets(): Boolean

        fun hasExponentialBuckets(): Boolean

        fun hasExplicitBuckets(): Boolean

        /**
         * Linear and Exponential both define NUM_FINITE_BUCKETS_FIELD_NUMBER as 1; each sits in
         * its own companion, so the names do not collide and are reached as, e.g.,
         * Linear.NUM_FINITE_BUCKETS_FIELD_NUMBER.
         */
        @ProtobufDefinition(".google.api.Distribution.BucketOptions.Linear")
        interface Linear : Message<Linear, MutableDistribution.MutableBucketOptions.MutableLinear> {
            val numFiniteBuckets: Int

            val width: Double

            val offset: Double

            fun hasNumFiniteBuckets(): Boolean

            fun hasWidth(): Boolean

            fun hasOffset(): Boolean

            companion object : DistributionSupport.BucketOptionsSupport.LinearSupport() {
                const val NUM_FINITE_BUCKETS_FIELD_NAME: String = "num_finite_buckets"

                const val NUM_FINITE_BUCKETS_FIELD_NUMBER: Int = 1

                const val WIDTH_FIELD_NAME: String = "width"

                const val WIDTH_FIELD_NUMBER: Int = 2

                const val OFFSET_FIELD_NAME: String = "offset"

                const val OFFSET_FIELD_NUMBER: Int = 3
            }
        }

        @ProtobufDefinition(".google.api.Distribution.BucketOptions.Exponential")
        interface Exponential : Message<Exponential, MutableDistribution.MutableBucketOptions.MutableExponential> {
            val numFiniteBuckets: Int

            val growthFactor: Double

            val scale: Double

            fun hasNumFiniteBuckets(): Boolean

            fun hasGrowthFactor(): Boolean

            fun hasScale(): Boolean

            companion object : DistributionSupport.BucketOptionsSupport.ExponentialSupport() {
                const val NUM_FINITE_BUCKETS_FIELD_NAME: String = "num_finite_buckets"

                const val NUM_FINITE_BUCKETS_FIELD_NUMBER: Int = 1

                const val GROWTH_FACTOR_FIELD_NAME: String = "growth_factor"

                const val GROWTH_FACTOR_FIELD_NUMBER: Int = 2

                const val SCALE_FIELD_NAME: String = "scale"

                const val SCALE_FIELD_NUMBER: Int = 3
            }
        }

        /**
         * Explicit holds its bucket bounds as a list of doubles in field 1; this interface sets no
         * ordering on them.
         */
        @ProtobufDefinition(".google.api.Distribution.BucketOptions.Explicit")
        interface Explicit : Message<Explicit, MutableDistribution.MutableBucketOptions.MutableExplicit> {
            val bounds: List<Double>

            fun hasBounds(): Boolean

            companion object : DistributionSupport.BucketOptionsSupport.ExplicitSupport() {
                const val BOUNDS_FIELD_NAME: String = "bounds"

                const val BOUNDS_FIELD_NUMBER: Int = 1
            }
        }

        /**
         * Numbers 1 to 3 here number BucketOptions' own fields, apart from Distribution's
         * numbering.
         */
        companion object : DistributionSupport.BucketOptionsSupport() {
            const val LINEAR_BUCKETS_FIELD_NAME: String = "linear_buckets"

            const val LINEAR_BUCKETS_FIELD_NUMBER: Int = 1

            const val EXPONENTIAL_BUCKETS_FIELD_NAME: String = "exponential_buckets"

            const val EXPONENTIAL_BUCKETS_FIELD_NUMBER: Int = 2

            const val EXPLICIT_BUCKETS_FIELD_NAME: String = "explicit_buckets"

            const val EXPLICIT_BUCKETS_FIELD_NUMBER: Int = 3
        }

        /**
         * Options extends OneOfValue, whose value property each data class overrides; the type
         * argument records the wrapped message type. Data-class equality compares wrappers through
         * the wrapped value's equals.
         */
        interface Options<T> : OneOfValue<T> {
            data class LinearBuckets(override val value: Linear) : Options<Linear>

            data class ExponentialBuckets(override val value: Exponential) : Options<Exponential>

            data class ExplicitBuckets(override val value: Explicit) : Options<Explicit>
        }
    }

    /**
     * attachments is typed List<Message<*, *>>, so it can hold messages of any type; readers must
     * check each entry's concrete type before use.
     */
    @ProtobufDefinition(".google.api.Distribution.Exemplar")
    interface Exemplar : Message<Exemplar, MutableDistribution.MutableExemplar> {
        val value: Double

        /**
         * timestamp is the only nullable property of Exemplar.
         */
        val timestamp: Timestamp?

        val attachments: List<Message<*, *>>

        fun hasValue(): Boolean

        fun hasTimestamp(): Boolean

        fun hasAttachments(): Boolean

        companion object : DistributionSupport.ExemplarSupport() {
            const val VALUE_FIELD_NAME: String = "value"

            const val VALUE_FIELD_NUMBER: Int = 1

            const val TIMESTAMP_FIELD_NAME: String = "timestamp"

            const val TIMESTAMP_FIELD_NUMBER: Int = 2

            const val ATTACHMENTS_FIELD_NAME: String = "attachments"

            const val ATTACHMENTS_FIELD_NUMBER: Int = 3
        }
    }

    /**
     * Distribution's numbers skip 5, 8 and 9: bucket_options is 6 and exemplars is 10. Renumbering
     * to close these gaps would make earlier encoded data decode into the wrong fields.
     */
    companion object : DistributionSupport() {
        const val COUNT_FIELD_NAME: String = "count"

        const val COUNT_FIELD_NUMBER: Int = 1

        const val MEAN_FIELD_NAME: String = "mean"

        const val MEAN_FIELD_NUMBER: Int = 2

        const val SUM_OF_SQUARED_DEVIATION_FIELD_NAME: String = "sum_of_squared_deviation"

        const val SUM_OF_SQUARED_DEVIATION_FIELD_NUMBER: Int = 3

        const val RANGE_FIELD_NAME: String = "range"

        const val RANGE_FIELD_NUMBER: Int = 4

        const val BUCKET_OPTIONS_FIELD_NAME: String = "bucket_options"

        const val BUCKET_OPTIONS_FIELD_NUMBER: Int = 6

        const val BUCKET_COUNTS_FIELD_NAME: String = "bucket_counts"

        const val BUCKET_COUNTS_FIELD_NUMBER: Int = 7

        const val EXEMPLARS_FIELD_NAME: String = "exemplars"

        const val EXEMPLARS_FIELD_NUMBER: Int = 10
    }
}
