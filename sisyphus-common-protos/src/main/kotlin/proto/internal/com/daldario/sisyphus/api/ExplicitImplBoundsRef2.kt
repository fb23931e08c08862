/*
 * Reads bounds of Distribution.BucketOptions.Explicit through an unbound property reference; the
 * instance comes in on each get call and must be an Explicit.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExplicitImplBoundsRef2 : PropertyReference1() {
  override fun get(receiver: Any?): Any? = (receiver as Distribution.BucketOptions.Explicit).bounds

  override val name: String
    get() = "bounds"

  /**
   * The raw java.util.List in the descriptor reflects JVM type erasure.
   */
  override fun getSignature(): String = "getBounds()Ljava/util/List;"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Explicit::class.java)
  }
}
