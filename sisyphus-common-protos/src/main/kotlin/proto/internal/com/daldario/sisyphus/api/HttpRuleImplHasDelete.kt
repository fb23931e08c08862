package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one HttpRuleImpl, so get and set act on its delete; set takes a String only.
 */
internal class HttpRuleImplHasDelete(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).delete

  override val name: String
    get() = "delete"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  override fun getSignature(): String = "getDelete()Ljava/lang/String;"

  override fun set(value: Any?) {
    (receiver as HttpRuleImpl).delete = value as String
  }
}
