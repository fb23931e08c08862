/*
 * Kotlin property reference for the destination property of AttributeContext, whose value is an
 * AttributeContext.Peer.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object DestinationPropertyB : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "destination"

  override fun getSignature() =
      "getDestination()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Peer;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  /**
   * Casting throws for a null receiver or one that is not an AttributeContext.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as
      com.daldario.sisyphus.rpc.context.AttributeContext).destination
}
