/*
 * Kotlin property reference for the time property of AttributeContext.Response, whose value is a
 * protobuf primitives Timestamp.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ResponseTimePropertyB : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "time"

  override fun getSignature() =
      "getTime()Lcom/daldario/sisyphus/protobuf/primitives/Timestamp;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext.Response::class.java)

  /**
   * Casting throws for a null receiver or one that is not an AttributeContext.Response.
   */
  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext.Response).time
}
