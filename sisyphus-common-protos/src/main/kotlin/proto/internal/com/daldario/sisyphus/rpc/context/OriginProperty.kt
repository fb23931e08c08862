/*
 * Kotlin property reference for the origin property of AttributeContext, whose value is an
 * AttributeContext.Peer.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object OriginProperty : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "origin"

  /**
   * ${'$'} yields a literal dollar, so the descriptor names the nested class
   * AttributeContext$Peer.
   */
  override fun getSignature() =
      "getOrigin()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Peer;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).origin
}
