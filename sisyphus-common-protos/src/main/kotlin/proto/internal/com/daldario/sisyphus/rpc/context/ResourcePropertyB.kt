/*
 * Kotlin property reference for the resource property of AttributeContext, whose value is an
 * AttributeContext.Resource.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResourcePropertyB : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "resource"

  override fun getSignature() =
      "getResource()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Resource;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  /**
   * Casting throws for a null receiver or one that is not an AttributeContext.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).resource
}
