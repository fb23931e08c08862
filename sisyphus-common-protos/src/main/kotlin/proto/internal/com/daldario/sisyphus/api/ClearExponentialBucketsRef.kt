/*
 * Reads and writes exponentialBuckets on one DistributionImpl.BucketOptionsImpl through a bound,
 * mutable property reference; the instance given to the constructor is kept as the receiver for
 * get and set.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl
import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class ClearExponentialBucketsRef(impl: DistributionImpl.BucketOptionsImpl) :
    MutablePropertyReference0(impl) {
  override val name: String
    get() = "exponentialBuckets"

  override fun getSignature(): String =
      "getExponentialBuckets()Lcom/daldario/sisyphus/api/Distribution\$BucketOptions\$Exponential;"

  /**
   * The owner is the implementation class, while the getter descriptor names the Exponential type.
   */
  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DistributionImpl.BucketOptionsImpl::class.java)
  }

  override fun get(): Any? = (receiver as DistributionImpl.BucketOptionsImpl).exponentialBuckets

  /**
   * Null passes the nullable cast and is stored, so the field can be emptied; other types throw.
   */
  override fun set(value: Any?) {
    (receiver as DistributionImpl.BucketOptionsImpl).exponentialBuckets =
        value as Distribution.BucketOptions.Exponential?
  }
}
