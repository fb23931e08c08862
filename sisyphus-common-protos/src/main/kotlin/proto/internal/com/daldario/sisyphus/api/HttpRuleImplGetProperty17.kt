/*
 * Unbound read-only reference to custom on HttpRule, typed as CustomHttpPattern in its signature;
 * get reads it from the receiver passed, which must be an HttpRule.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty17 : PropertyReference1() {
    override val name: String get() = "custom"

    override fun getSignature(): String = "getCustom()Lcom/daldario/sisyphus/api/CustomHttpPattern;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).custom
}
