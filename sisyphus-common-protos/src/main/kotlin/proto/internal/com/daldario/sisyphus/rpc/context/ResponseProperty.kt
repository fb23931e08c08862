/*
 * Kotlin property reference for the response property of AttributeContext, whose value is an
 * AttributeContext.Response.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResponseProperty : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "response"

  /**
   * ${'$'} yields a literal dollar, so the descriptor names the nested class
   * AttributeContext$Response.
   */
  override fun getSignature() =
      "getResponse()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Response;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).response
}
