package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleImpl
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound mutable reference to post on the given HttpRuleImpl; set takes a String: null or a non-String
 * value fails the cast.
 */
private class HttpRuleImplClearPost(
    impl: HttpRuleImpl,
) : MutablePropertyReference0(impl) {
    override val name: String get() = "post"

    override fun getSignature(): String = "getPost()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRuleImpl::class.java)

    override fun get(): Any? = (this.receiver as HttpRuleImpl).post

    override fun set(value: Any?) {
        (this.receiver as HttpRuleImpl).post = value as String
    }
}
