/*
 * Kotlin property reference for the response property of AttributeContext, whose value is an
 * AttributeContext.Response.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResponsePropertyB : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "response"

  override fun getSignature() =
      "getResponse()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Response;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  /**
   * Casting throws for a null receiver or one that is not an AttributeContext.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).response
}
