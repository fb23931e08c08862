/*
 * Reads the bounds list of Distribution.BucketOptions.Explicit through an unbound property
 * reference that takes the instance on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object ExplicitImplBoundsRef1 : PropertyReference1() {
  override fun get(receiver: Any?): Any? = (receiver as Distribution.BucketOptions.Explicit).bounds

  override val name: String
    get() = "bounds"

  /**
   * The descriptor names the raw java.util.List, since the element type is erased on the JVM.
   */
  override fun getSignature(): String = "getBounds()Ljava/util/List;"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions.Explicit::class.java)
  }
}
