/*
 * Describes the long code property of AttributeContext.Response as a Kotlin property reference,
 * matching the JVM getter descriptor getCode()J.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResponseCodeProperty : kotlin.jvm.internal.PropertyReference1() {
  override fun getName() = "code"

  override fun getSignature() = "getCode()J"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext.Response::class.java)

  /**
   * The cast throws on a null or non-Response receiver.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext.Response).code
}
