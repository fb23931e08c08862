/*
 * Reads width of Distribution.BucketOptions.Linear through an unbound property reference, with the
 * instance passed on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object LinearImplWidthRef5 : PropertyReference1() {
  /**
   * A receiver that is not a Linear fails the cast; the double result is boxed.
   */
  override fun get(receiver: Any?): Any? = (receiver as Distribution.BucketOptions.Linear).width

  override val name: String
    get() = "width"

  override fun getSignature(): String = "getWidth()D"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Linear::class.java)
  }
}
