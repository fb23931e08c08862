/*
 * A bound mutable property reference to the linearBuckets property of one BucketOptionsImpl: name,
 * signature and owner describe the property, while get and set read and write it on the receiver
 * passed to the constructor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl
import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class ClearLinearBucketsRef(impl: DistributionImpl.BucketOptionsImpl) :
    MutablePropertyReference0(impl) {
  override val name: String
    get() = "linearBuckets"

  override fun getSignature(): String =
      "getLinearBuckets()Lcom/daldario/sisyphus/api/Distribution\$BucketOptions\$Linear;"

  /**
   * Owner is BucketOptionsImpl rather than Distribution.BucketOptions, because the constructor
   * only takes the implementation as the bound receiver.
   */
  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DistributionImpl.BucketOptionsImpl::class.java)
  }

  override fun get(): Any? = (receiver as DistributionImpl.BucketOptionsImpl).linearBuckets

  /**
   * The nullable cast lets null through and stores it; a value that is not a Linear throws
   * ClassCastException before anything is written.
   */
  override fun set(value: Any?) {
    (receiver as DistributionImpl.BucketOptionsImpl).linearBuckets =
        value as Distribution.BucketOptions.Linear?
  }
}
