/*
 * Wraps the custom field of one HttpRuleImpl as a bound mutable property reference, so reflective
 * callers can read or replace that field on the instance captured at construction.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import com.daldario.sisyphus.api.CustomHttpPattern
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class HttpRuleImplClearCustom(
    impl: HttpRuleImpl,
) : MutablePropertyReference0(impl) {
    override val name: String get() = "custom"

    override fun getSignature(): String = "getCustom()Lcom/daldario/sisyphus/api/CustomHttpPattern;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRuleImpl::class.java)

    override fun get(): Any? = (this.receiver as HttpRuleImpl).custom

    /**
     * The cast to nullable CustomHttpPattern? lets null clear the field; a value of any other type
     * throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as HttpRuleImpl).custom = value as CustomHttpPattern?
    }
}
