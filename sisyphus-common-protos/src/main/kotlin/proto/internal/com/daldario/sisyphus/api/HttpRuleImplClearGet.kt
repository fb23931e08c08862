package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable reference to get on the given HttpRuleImpl; set takes a String: null or a non-String
 * value fails the cast.
 */
private class HttpRuleImplClearGet(
    impl: HttpRuleImpl,
) : MutablePropertyReference0(impl) {
    override val name: String get() = "get"

    override fun getSignature(): String = "getGet()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRuleImpl::class.java)

    override fun get(): Any? = (this.receiver as HttpRuleImpl).get

    override fun set(value: Any?) {
        (this.receiver as HttpRuleImpl).get = value as String
    }
}
