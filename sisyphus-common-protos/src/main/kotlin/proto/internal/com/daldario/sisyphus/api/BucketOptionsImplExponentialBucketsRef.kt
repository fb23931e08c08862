/*
 * Reads the exponentialBuckets property of Distribution.BucketOptions through an unbound property
 * reference: no receiver is stored, so each get call supplies the instance to read.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object BucketOptionsImplExponentialBucketsRef : PropertyReference1() {
  /**
   * A receiver of any other type, or null, fails the cast with an exception.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as Distribution.BucketOptions).exponentialBuckets

  override val name: String
    get() = "exponentialBuckets"

  override fun getSignature(): String =
      "getExponentialBuckets()Lcom/daldario/sisyphus/api/Distribution\$BucketOptions\$Exponential;"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions::class.java)
  }
}
