/*
 * Describes the size property of AttributeContext.Response as a Kotlin property reference; the J
 * in getSize()J marks a long, which get returns boxed.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResponseSizeProperty : kotlin.jvm.internal.PropertyReference1() {
  override fun getName() = "size"

  override fun getSignature() = "getSize()J"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext.Response::class.java)

  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext.Response).size
}
