/*
 * Reads and writes explicitBuckets on one DistributionImpl.BucketOptionsImpl through a bound,
 * mutable property reference; the constructor argument becomes the receiver that get and set cast
 * back.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl
import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class ClearExplicitBucketsRef(impl: DistributionImpl.BucketOptionsImpl) :
    MutablePropertyReference0(impl) {
  override val name: String
    get() = "explicitBuckets"

  override fun getSignature(): String =
      "getExplicitBuckets()Lcom/daldario/sisyphus/api/Distribution\$BucketOptions\$Explicit;"

  /**
   * The owner is the implementation class rather than Distribution.BucketOptions.
   */
  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DistributionImpl.BucketOptionsImpl::class.java)
  }

  override fun get(): Any? = (receiver as DistributionImpl.BucketOptionsImpl).explicitBuckets

  /**
   * The nullable cast lets null through, so set can empty the field; a value of any other type
   * throws.
   */
  override fun set(value: Any?) {
    (receiver as DistributionImpl.BucketOptionsImpl).explicitBuckets =
        value as Distribution.BucketOptions.Explicit?
  }
}
