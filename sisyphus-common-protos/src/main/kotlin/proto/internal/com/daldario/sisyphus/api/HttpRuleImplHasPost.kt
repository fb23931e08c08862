package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound to one HttpRuleImpl; get and set act on its post, and set takes a String only.
 */
internal class HttpRuleImplHasPost(impl: HttpRuleImpl) : MutablePropertyReference0(impl) {
  override fun get(): Any? = (receiver as HttpRuleImpl).post

  override val name: String
    get() = "post"

  override fun getOwner(): KDeclarationContainer = (HttpRuleImpl::class)

  override fun getSignature(): String = "getPost()Ljava/lang/String;"

  override fun set(value: Any?) {
    (receiver as HttpRuleImpl).post = value as String
  }
}
