/*
 * Mutable counterpart of Distribution and of each nested message it uses: Exemplar, Range, and
 * BucketOptions with its Linear, Exponential and Explicit layouts. Every nested interface extends
 * both MutableMessage and the matching read-only type, so a mutable instance can be passed
 * wherever the read-only message is expected. Scalar and message fields become vars. Repeated
 * fields stay read-only List vals and are emptied through their clear methods.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Timestamp

interface MutableDistribution : MutableMessage<Distribution, MutableDistribution>, Distribution {
  override var count: Long

  override var mean: Double

  override var sumOfSquaredDeviation: Double

  override var range: Distribution.Range?

  override var bucketOptions: Distribution.BucketOptions?

  override val bucketCounts: List<Long>

  /**
   * Like bucketCounts, exemplars has no setter in this interface. clearExemplars returns a
   * non-null List, while the scalar clear methods above return nullable values.
   */
  override val exemplars: List<Distribution.Exemplar>

  fun clearCount(): Long?

  fun clearMean(): Double?

  fun clearSumOfSquaredDeviation(): Double?

  fun clearRange(): Distribution.Range?

  fun clearBucketOptions(): Distribution.BucketOptions?

  fun clearBucketCounts(): List<Long>

  fun clearExemplars(): List<Distribution.Exemplar>

  /**
   * Mutable form of one exemplar: a Double value, an optional Timestamp, and attachments typed as
   * Message<*, *>, which accepts any message type.
   */
  interface MutableExemplar : MutableMessage<Distribution.Exemplar, MutableExemplar>, Distribution.Exemplar {
    override var value: Double

    override var timestamp: Timestamp?

    override val attachments: List<com.daldario.sisyphus.protobuf.Message<*, *>>

    fun clearValue(): Double?

    fun clearTimestamp(): Timestamp?

    fun clearAttachments(): List<com.daldario.sisyphus.protobuf.Message<*, *>>
  }

  interface MutableBucketOptions : MutableMessage<Distribution.BucketOptions, MutableBucketOptions>,
      Distribution.BucketOptions {
    /**
     * options is typed as the generic Options<*> wrapper and sits beside three typed vars for the
     * linear, exponential and explicit layouts; how setting one affects the others is left to the
     * implementing class.
     */
    override var options: Distribution.BucketOptions.Options<*>?

    override var linearBuckets: Distribution.BucketOptions.Linear?

    override var exponentialBuckets: Distribution.BucketOptions.Exponential?

    override var explicitBuckets: Distribution.BucketOptions.Explicit?

    fun clearOptions(): Distribution.BucketOptions.Options<*>?

    fun clearLinearBuckets(): Distribution.BucketOptions.Linear?

    fun clearExponentialBuckets(): Distribution.BucketOptions.Exponential?

    fun clearExplicitBuckets(): Distribution.BucketOptions.Explicit?

    interface MutableExplicit : MutableMessage<Distribution.BucketOptions.Explicit, MutableExplicit>,
        Distribution.BucketOptions.Explicit {
      override val bounds: List<Double>

      fun clearBounds(): List<Double>
    }

    interface MutableExponential : MutableMessage<Distribution.BucketOptions.Exponential, MutableExponential>,
        Distribution.BucketOptions.Exponential {
      /**
       * The bucket count is an Int, while growthFactor and scale are Doubles; MutableLinear below
       * declares the same count with width and offset instead.
       */
      override var numFiniteBuckets: Int

      override var growthFactor: Double

      override var scale: Double

      fun clearNumFiniteBuckets(): Int?

      fun clearGrowthFactor(): Double?

      fun clearScale(): Double?
    }

    interface MutableLinear : MutableMessage<Distribution.BucketOptions.Linear, MutableLinear>,
        Distribution.BucketOptions.Linear {
      override var numFiniteBuckets: Int

      override var width: Double

      override var offset: Double

      fun clearNumFiniteBuckets(): Int?

      fun clearWidth(): Double?

      fun clearOffset(): Double?
    }
  }

  interface MutableRange : MutableMessage<Distribution.Range, MutableRange>, Distribution.Range {
    override var min: Double

    override var max: Double

    fun clearMin(): Double?

    fun clearMax(): Double?
  }
}
