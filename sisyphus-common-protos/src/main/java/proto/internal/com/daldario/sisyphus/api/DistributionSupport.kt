/*
 * Builds google.api.Distribution messages and their nested types: Range, BucketOptions with its
 * Linear, Exponential and Explicit forms, and Exemplar. Each support class passes the full
 * protobuf type name to ProtoSupport and makes a new mutable implementation in newMutable. Its
 * invoke operators return that object typed as the read-only message, either empty or after a
 * builder block has set its fields. Descriptors are looked up lazily by short name. The top-level
 * one comes from DistributionFileMeta's file descriptor, and each nested one comes from its
 * parent's descriptor, read through Distribution.descriptor or
 * Distribution.BucketOptions.descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class DistributionSupport: ProtoSupport<Distribution, MutableDistribution>("google.api.Distribution") {
  /**
   * Each call creates a new DistributionImpl, so every message built through invoke is a separate
   * instance.
   */
  @InternalProtoApi override fun newMutable(): MutableDistribution = DistributionImpl()

  /**
   * Computed on first read and then cached; first throws NoSuchElementException if the file
   * descriptor has no message named "Distribution".
   */
  open val descriptor: DescriptorProto by lazy { DistributionFileMeta.descriptor.messageType.first { it.name  == "Distribution" } }

  operator fun invoke(): Distribution = newMutable()

  /**
   * The block runs with the new mutable object as receiver, and apply returns that same object, so
   * whatever the block sets is what the caller gets back as a Distribution.
   */
  operator fun invoke(block: MutableDistribution.() -> Unit): Distribution = newMutable().apply(block)

  abstract class RangeSupport: ProtoSupport<Distribution.Range, MutableDistribution.MutableRange>("google.api.Distribution.Range") {
    @InternalProtoApi override fun newMutable(): MutableDistribution.MutableRange = DistributionImpl.RangeImpl()

    // Matches the short name "Range" among the parent's nested types, not the full name passed to
    // ProtoSupport.
    open val descriptor: DescriptorProto by lazy { Distribution.descriptor.nestedType.first { it.name  == "Range" } }

    operator fun invoke(): Distribution.Range = newMutable()

    operator fun invoke(block: MutableDistribution.MutableRange.() -> Unit): Distribution.Range = newMutable().apply(block)
  }

  abstract class BucketOptionsSupport: ProtoSupport<Distribution.BucketOptions, MutableDistribution.MutableBucketOptions>("google.api.Distribution.BucketOptions") {
    @InternalProtoApi override fun newMutable(): MutableDistribution.MutableBucketOptions = DistributionImpl.BucketOptionsImpl()

    open val descriptor: DescriptorProto by lazy { Distribution.descriptor.nestedType.first { it.name  == "BucketOptions" } }

    operator fun invoke(): Distribution.BucketOptions = newMutable()

    operator fun invoke(block: MutableDistribution.MutableBucketOptions.() -> Unit): Distribution.BucketOptions = newMutable().apply(block)

    /**
     * Linear is nested two levels deep, so its descriptor is searched under BucketOptions' nested
     * types rather than Distribution's.
     */
    abstract class LinearSupport: ProtoSupport<Distribution.BucketOptions.Linear, MutableDistribution.MutableBucketOptions.MutableLinear>("google.api.Distribution.BucketOptions.Linear") {
      @InternalProtoApi override fun newMutable(): MutableDistribution.MutableBucketOptions.MutableLinear = DistributionImpl.BucketOptionsImpl.LinearImpl()

      open val descriptor: DescriptorProto by lazy { Distribution.BucketOptions.descriptor.nestedType.first { it.name  == "Linear" } }

      operator fun invoke(): Distribution.BucketOptions.Linear = newMutable()

      operator fun invoke(block: MutableDistribution.MutableBucketOptions.MutableLinear.() -> Unit): Distribution.BucketOptions.Linear = newMutable().apply(block)
    }

    abstract class ExponentialSupport: ProtoSupport<Distribution.BucketOptions.Exponential, MutableDistribution.MutableBucketOptions.MutableExponential>("google.api.Distribution.BucketOptions.Exponential") {
      @InternalProtoApi override fun newMutable(): MutableDistribution.MutableBucketOptions.MutableExponential = DistributionImpl.BucketOptionsImpl.ExponentialImpl()

      open val descriptor: DescriptorProto by lazy { Distribution.BucketOptions.descriptor.nestedType.first { it.name  == "Exponential" } }

      operator fun invoke(): Distribution.BucketOptions.Exponential = newMutable()

      operator fun invoke(block: MutableDistribution.MutableBucketOptions.MutableExponential.() -> Unit): Distribution.BucketOptions.Exponential = newMutable().apply(block)
    }

    /**
     * Follows the same pattern as Linear and Exponential, each of which looks up its own short
     * name under BucketOptions.
     */
    abstract class ExplicitSupport: ProtoSupport<Distribution.BucketOptions.Explicit, MutableDistribution.MutableBucketOptions.MutableExplicit>("google.api.Distribution.BucketOptions.Explicit") {
      @InternalProtoApi override fun newMutable(): MutableDistribution.MutableBucketOptions.MutableExplicit = DistributionImpl.BucketOptionsImpl.ExplicitImpl()

      open val descriptor: DescriptorProto by lazy { Distribution.BucketOptions.descriptor.nestedType.first { it.name  == "Explicit" } }

      operator fun invoke(): Distribution.BucketOptions.Explicit = newMutable()

      operator fun invoke(block: MutableDistribution.MutableBucketOptions.MutableExplicit.() -> Unit): Distribution.BucketOptions.Explicit = newMutable().apply(block)
    }
  }

  abstract class ExemplarSupport: ProtoSupport<Distribution.Exemplar, MutableDistribution.MutableExemplar>("google.api.Distribution.Exemplar") {
    @InternalProtoApi override fun newMutable(): MutableDistribution.MutableExemplar = DistributionImpl.ExemplarImpl()

    /**
     * Exemplar is a direct child of Distribution, so its lookup reads Distribution.descriptor,
     * just as Range and BucketOptions do.
     */
    open val descriptor: DescriptorProto by lazy { Distribution.descriptor.nestedType.first { it.name  == "Exemplar" } }

    operator fun invoke(): Distribution.Exemplar = newMutable()

    operator fun invoke(block: MutableDistribution.MutableExemplar.() -> Unit): Distribution.Exemplar = newMutable().apply(block)
  }
}
