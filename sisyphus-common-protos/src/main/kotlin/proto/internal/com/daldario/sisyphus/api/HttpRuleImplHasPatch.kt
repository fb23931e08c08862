package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one HttpRuleImpl's patch; set casts to String, so null or a non-String value throws
 * ClassCastException.
 */
internal class HttpRuleImplHasPatch(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).patch

  override val name: String
    get() = "patch"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  override fun getSignature(): String = "getPatch()Ljava/lang/String;"

  override fun set(`value`: Any?) {
    (receiver as HttpRuleImpl).patch = value as String
  }
}
