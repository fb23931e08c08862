/*
 * Unbound read-only reference to the get property of HttpRule; get(receiver) reads it from
 * whichever HttpRule is passed.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty2 : PropertyReference1() {
    override val name: String get() = "get"

    override fun getSignature(): String = "getGet()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).get
}
