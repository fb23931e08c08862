package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one HttpRuleImpl; get and set act on its put, and set takes a String only.
 */
internal class HttpRuleImplHasPut(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).put

  override val name: String
    get() = "put"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  override fun getSignature(): String = "getPut()Ljava/lang/String;"

  override fun set(value: Any?) {
    (receiver as HttpRuleImpl).put = value as String
  }
}
