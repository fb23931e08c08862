/*
 * Unbound read-only reference to delete on HttpRule: each get call reads delete from the given
 * receiver, which must be a non-null HttpRule.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty15 : PropertyReference1() {
    override val name: String get() = "delete"

    override fun getSignature(): String = "getDelete()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).delete
}
