/*
 * Reads numFiniteBuckets of Distribution.BucketOptions.Exponential through an unbound property
 * reference, taking the instance on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExponentialImplNumFiniteBucketsRef1 : PropertyReference1() {
  /**
   * Because get returns Any?, the int value is boxed.
   */
  override fun get(receiver: Any?): Any? = (receiver as
      Distribution.BucketOptions.Exponential).numFiniteBuckets

  override val name: String
    get() = "numFiniteBuckets"

  override fun getSignature(): String = "getNumFiniteBuckets()I"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Exponential::class.java)
  }
}
