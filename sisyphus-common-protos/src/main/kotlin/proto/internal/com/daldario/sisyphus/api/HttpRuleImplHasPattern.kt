/*
 * Reflective property reference bound to one HttpRuleImpl; get and set act on its pattern, and set
 * accepts null or any HttpRule.Pattern.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class HttpRuleImplHasPattern(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).pattern

  override val name: String
    get() = "pattern"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  /**
   * The dollar sign is escaped so Kotlin keeps it literal, which names the nested class
   * HttpRule$Pattern in the JVM descriptor.
   */
  override fun getSignature(): String = "getPattern()Lcom/daldario/sisyphus/api/HttpRule\$Pattern;"

  override fun set(value: Any?) {
    (receiver as HttpRuleImpl).pattern = value as HttpRule.Pattern<*>?
  }
}
