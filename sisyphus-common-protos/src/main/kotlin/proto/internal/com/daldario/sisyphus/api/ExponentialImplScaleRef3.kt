/*
 * Reads scale of Distribution.BucketOptions.Exponential through an unbound property reference,
 * taking the instance on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExponentialImplScaleRef3 : PropertyReference1() {
  /**
   * Because get returns Any?, the double value is boxed.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as Distribution.BucketOptions.Exponential).scale

  override val name: String
    get() = "scale"

  /**
   * D in the descriptor marks a primitive double return.
   */
  override fun getSignature(): String = "getScale()D"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Exponential::class.java)
  }
}
