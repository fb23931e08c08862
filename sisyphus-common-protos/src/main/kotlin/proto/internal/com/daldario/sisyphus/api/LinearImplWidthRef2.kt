/*
 * Reads width of Distribution.BucketOptions.Linear through an unbound property reference, taking
 * the instance on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object LinearImplWidthRef2 : PropertyReference1() {
  /**
   * Because get returns Any?, the double value is boxed.
   */
  override fun get(receiver: Any?): Any? = (receiver as Distribution.BucketOptions.Linear).width

  override val name: String
    get() = "width"

  /**
   * D in the descriptor marks a primitive double return.
   */
  override fun getSignature(): String = "getWidth()D"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Linear::class.java)
  }
}
