/*
 * Unbound read-only reference to additionalBindings on HttpRule, whose signature types it as
 * java.util.List; get casts each receiver to HttpRule before reading.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty20 : PropertyReference1() {
    override val name: String get() = "additionalBindings"

    override fun getSignature(): String = "getAdditionalBindings()Ljava/util/List;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).additionalBindings
}
