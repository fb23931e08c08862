/*
 * Reads growthFactor of Distribution.BucketOptions.Exponential through an unbound property
 * reference, with the instance passed on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExponentialImplGrowthFactorRef5 : PropertyReference1() {
  /**
   * A receiver that is not an Exponential fails the cast; the double result is boxed.
   */
  override fun get(receiver: Any?): Any? = (receiver as
      Distribution.BucketOptions.Exponential).growthFactor

  override val name: String
    get() = "growthFactor"

  override fun getSignature(): String = "getGrowthFactor()D"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Exponential::class.java)
  }
}
