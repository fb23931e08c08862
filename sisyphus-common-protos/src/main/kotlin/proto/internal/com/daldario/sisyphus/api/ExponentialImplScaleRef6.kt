/*
 * Reads scale of Distribution.BucketOptions.Exponential through an unbound property reference,
 * with the instance passed on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExponentialImplScaleRef6 : PropertyReference1() {
  /**
   * A receiver that is not an Exponential fails the cast; the double result is boxed.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as Distribution.BucketOptions.Exponential).scale

  override val name: String
    get() = "scale"

  override fun getSignature(): String = "getScale()D"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Exponential::class.java)
  }
}
