/*
 * Bound mutable reference to the pattern field of the HttpRuleImpl passed at construction; get and
 * set always act on that captured receiver.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class HttpRuleImplClearPattern(
    impl: HttpRuleImpl,
) : MutablePropertyReference0(impl) {
    override val name: String get() = "pattern"

    /**
     * The escaped dollar keeps the nested Pattern class name in JVM form rather than starting a
     * string template.
     */
    override fun getSignature(): String = "getPattern()Lcom/daldario/sisyphus/api/HttpRule\$Pattern;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRuleImpl::class.java)

    override fun get(): Any? = (this.receiver as HttpRuleImpl).pattern

    /**
     * With the star projection, null clears the field and any HttpRule.Pattern is accepted; other
     * types throw ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as HttpRuleImpl).pattern = value as HttpRule.Pattern<*>?
    }
}
