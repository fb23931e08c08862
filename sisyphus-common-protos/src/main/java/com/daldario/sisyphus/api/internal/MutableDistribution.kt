/*
 * Declares the writable view of a distribution message and of its nested range, exemplar and
 * bucket option messages. Each view extends both the read-only type and MutableMessage, which is
 * parameterized by the read-only type and the mutable type. Scalar and message fields are
 * redeclared as var so they can be assigned. Repeated fields stay val but widen to MutableList, so
 * their entries are edited in place. Each field has its own clear function.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Timestamp

interface MutableDistribution : MutableMessage<Distribution, MutableDistribution>, Distribution {
  override var count: Long

  override var mean: Double

  override var sumOfSquaredDeviation: Double

  override var range: Distribution.Range?

  override var bucketOptions: Distribution.BucketOptions?

  override val bucketCounts: MutableList<Long>

  override val exemplars: MutableList<Distribution.Exemplar>

  /**
   * Every clear function for a singular field declares a nullable result of the field's type, even
   * where the field itself is non-null, as with count; repeated fields instead return a
   * MutableList.
   */
  fun clearCount(): Long?

  fun clearMean(): Double?

  fun clearSumOfSquaredDeviation(): Double?

  fun clearRange(): Distribution.Range?

  fun clearBucketOptions(): Distribution.BucketOptions?

  fun clearBucketCounts(): MutableList<Long>

  fun clearExemplars(): MutableList<Distribution.Exemplar>

  interface MutableRange : MutableMessage<Distribution.Range, MutableRange>, Distribution.Range {
    override var min: Double

    override var max: Double

    fun clearMin(): Double?

    fun clearMax(): Double?
  }

  interface MutableExemplar : MutableMessage<Distribution.Exemplar, MutableExemplar>, Distribution.Exemplar {
    override var value: Double

    override var timestamp: Timestamp?

    override val attachments: MutableList<Message<*, *>>

    fun clearValue(): Double?

    fun clearTimestamp(): Timestamp?

    fun clearAttachments(): MutableList<Message<*, *>>
  }

  /**
   * The three bucket variants each have a var and a clear function, while options, typed as a
   * star-projected Options, can be assigned but has no clear function here.
   */
  interface MutableBucketOptions : MutableMessage<Distribution.BucketOptions, MutableBucketOptions>,
      Distribution.BucketOptions {
    override var linearBuckets: Distribution.BucketOptions.Linear?

    override var exponentialBuckets: Distribution.BucketOptions.Exponential?

    override var explicitBuckets: Distribution.BucketOptions.Explicit?

    override var options: Distribution.BucketOptions.Options<*>?

    fun clearLinearBuckets(): Distribution.BucketOptions.Linear?

    fun clearExponentialBuckets(): Distribution.BucketOptions.Exponential?

    fun clearExplicitBuckets(): Distribution.BucketOptions.Explicit?

    interface MutableLinear : MutableMessage<Distribution.BucketOptions.Linear, MutableLinear>,
        Distribution.BucketOptions.Linear {
      override var numFiniteBuckets: Int

      override var width: Double

      override var offset: Double

      fun clearNumFiniteBuckets(): Int?

      fun clearWidth(): Double?

      fun clearOffset(): Double?
    }

    interface MutableExponential : MutableMessage<Distribution.BucketOptions.Exponential, MutableExponential>,
        Distribution.BucketOptions.Exponential {
      override var numFiniteBuckets: Int

      override var growthFactor: Double

      override var scale: Double

      fun clearNumFiniteBuckets(): Int?

      fun clearGrowthFactor(): Double?

      fun clearScale(): Double?
    }

    /**
     * Unlike the linear and exponential forms, which size their buckets with numFiniteBuckets, the
     * explicit form holds only a list of Double bounds edited in place.
     */
    interface MutableExplicit : MutableMessage<Distribution.BucketOptions.Explicit, MutableExplicit>,
        Distribution.BucketOptions.Explicit {
      override val bounds: MutableList<Double>

      fun clearBounds(): MutableList<Double>
    }
  }
}
