/*
 * Kotlin property reference for the api property of AttributeContext, read through get.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

internal object ApiProperty : kotlin.jvm.internal.PropertyReference1() {
  override val name: String get() = "api"

  /**
   * The ${'$'} template puts a literal dollar into the string, giving the JVM nested-class name
   * AttributeContext$Api.
   */
  override fun getSignature() =
      "getApi()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Api;"

  override fun getOwner() =
      kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.daldario.sisyphus.rpc.context.AttributeContext::class.java)

  override fun get(receiver: Any?): Any? =
      (receiver as com.daldario.sisyphus.rpc.context.AttributeContext).api
}
