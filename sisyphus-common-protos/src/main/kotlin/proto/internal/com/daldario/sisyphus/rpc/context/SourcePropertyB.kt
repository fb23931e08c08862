/*
 * Kotlin property reference for the source property of AttributeContext, whose value is an
 * AttributeContext.Peer.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object SourcePropertyB : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "source"

  override fun getSignature() =
      "getSource()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Peer;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  /**
   * Casting throws for a null receiver or one that is not an AttributeContext.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).source
}
