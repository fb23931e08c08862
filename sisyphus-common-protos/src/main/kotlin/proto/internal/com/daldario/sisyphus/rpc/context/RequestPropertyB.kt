/*
 * Kotlin property reference for the request property of AttributeContext, whose value is an
 * AttributeContext.Request.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object RequestPropertyB : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "request"

  override fun getSignature() =
      "getRequest()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Request;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  /**
   * Casting throws for a null receiver or one that is not an AttributeContext.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).request
}
