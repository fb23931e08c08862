/*
 * Reads linearBuckets of Distribution.BucketOptions through an unbound property reference, with
 * the instance supplied on each get call.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object BucketOptionsImplLinearBucketsRef : PropertyReference1() {
  override fun get(receiver: Any?): Any? =
      (receiver as Distribution.BucketOptions).linearBuckets

  override val name: String
    get() = "linearBuckets"

  /**
   * JVM getter descriptor; its return type is the nested Linear class of BucketOptions.
   */
  override fun getSignature(): String =
      "getLinearBuckets()Lcom/daldario/sisyphus/api/Distribution\$BucketOptions\$Linear;"

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinClass(Distribution.BucketOptions::class.java)
  }
}
