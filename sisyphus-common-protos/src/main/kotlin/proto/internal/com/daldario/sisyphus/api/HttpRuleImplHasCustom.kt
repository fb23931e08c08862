/*
 * Reflective property reference bound to one HttpRuleImpl, so get and set act on that instance's
 * custom without taking a receiver argument.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import com.daldario.sisyphus.api.CustomHttpPattern
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HttpRuleImplHasCustom(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).custom

  override val name: String
    get() = "custom"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  override fun getSignature(): String = "getCustom()Lcom/daldario/sisyphus/api/CustomHttpPattern;"

  /**
   * The nullable cast lets null be assigned, while any other value that is not a CustomHttpPattern
   * throws ClassCastException.
   */
  override fun set(value: Any?) {
    (receiver as HttpRuleImpl).custom = value as CustomHttpPattern?
  }
}
