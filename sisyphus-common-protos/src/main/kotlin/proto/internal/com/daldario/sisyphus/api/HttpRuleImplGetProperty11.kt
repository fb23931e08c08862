/*
 * Read-only reference to selector with no bound receiver: get takes an HttpRule per call and
 * returns its selector, failing the cast on null or other types.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty11 : PropertyReference1() {
    override val name: String get() = "selector"

    override fun getSignature(): String = "getSelector()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).selector
}
