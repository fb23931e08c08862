/*
 * Describes the headers property of AttributeContext.Response as a Kotlin property reference whose
 * getter descriptor declares a java.util.Map result.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResponseHeadersProperty : kotlin.jvm.internal.PropertyReference1() {
  override fun getName() = "headers"

  override fun getSignature() = "getHeaders()Ljava/util/Map;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext.Response::class.java)

  /**
   * The cast throws on a null or non-Response receiver.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext.Response).headers
}
