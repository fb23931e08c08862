/*
 * Unbound read-only reference to responseBody on HttpRule; the receiver is supplied per get call,
 * cast to HttpRule, and its responseBody returned.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty19 : PropertyReference1() {
    override val name: String get() = "responseBody"

    override fun getSignature(): String = "getResponseBody()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).responseBody
}
