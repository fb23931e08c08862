package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one HttpRuleImpl; the property is named get, so its getter is getGet. set takes a
 * String only.
 */
internal class HttpRuleImplHasGet(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).get

  override val name: String
    get() = "get"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  override fun getSignature(): String = "getGet()Ljava/lang/String;"

  override fun set(value: Any?) {
    (receiver as HttpRuleImpl).get = value as String
  }
}
