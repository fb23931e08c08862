package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable reference to patch on the given HttpRuleImpl; set takes a String: null or a non-String
 * value fails the cast.
 */
private class HttpRuleImplClearPatch(
    impl: HttpRuleImpl,
) : MutablePropertyReference0(impl) {
    override val name: String get() = "patch"

    override fun getSignature(): String = "getPatch()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRuleImpl::class.java)

    override fun get(): Any? = (this.receiver as HttpRuleImpl).patch

    override fun set(value: Any?) {
        (this.receiver as HttpRuleImpl).patch = value as String
    }
}
