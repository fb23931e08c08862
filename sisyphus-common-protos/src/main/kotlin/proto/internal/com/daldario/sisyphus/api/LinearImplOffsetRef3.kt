/*
 * Reads offset of Distribution.BucketOptions.Linear through an unbound property reference, taking
 * the instance on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object LinearImplOffsetRef3 : PropertyReference1() {
  /**
   * Because get returns Any?, the double value is boxed.
   */
  override fun get(receiver: Any?): Any? = (receiver as Distribution.BucketOptions.Linear).offset

  override val name: String
    get() = "offset"

  /**
   * D in the descriptor marks a primitive double return.
   */
  override fun getSignature(): String = "getOffset()D"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Linear::class.java)
  }
}
