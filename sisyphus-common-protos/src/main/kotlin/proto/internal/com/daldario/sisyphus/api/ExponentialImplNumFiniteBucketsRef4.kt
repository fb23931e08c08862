/*
 * Reads numFiniteBuckets of Distribution.BucketOptions.Exponential through an unbound property
 * reference, with the instance passed on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExponentialImplNumFiniteBucketsRef4 : PropertyReference1() {
  /**
   * A receiver that is not an Exponential fails the cast; the int result is boxed.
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
