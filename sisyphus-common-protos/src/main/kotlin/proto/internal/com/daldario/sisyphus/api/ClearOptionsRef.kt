/*
 * Reads and writes options on one DistributionImpl.BucketOptionsImpl through a bound, mutable
 * property reference; the instance given to the constructor is the receiver for both get and set.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl
import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class ClearOptionsRef(impl: DistributionImpl.BucketOptionsImpl) :
    MutablePropertyReference0(impl) {
  override val name: String
    get() = "options"

  override fun getSignature(): String =
      "getOptions()Lcom/daldario/sisyphus/api/Distribution\$BucketOptions\$Options;"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(DistributionImpl.BucketOptionsImpl::class.java)
  }

  override fun get(): Any? = (receiver as DistributionImpl.BucketOptionsImpl).options

  /**
   * The star projection accepts an Options with any type argument, and null passes the cast too,
   * emptying the field.
   */
  override fun set(value: Any?) {
    (receiver as DistributionImpl.BucketOptionsImpl).options =
        value as Distribution.BucketOptions.Options<*>?
  }
}
