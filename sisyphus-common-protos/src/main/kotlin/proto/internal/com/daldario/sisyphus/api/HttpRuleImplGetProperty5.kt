/*
 * Unbound read-only reference to delete on HttpRule; get takes the receiver per call, and a null
 * or non-HttpRule argument throws.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty5 : PropertyReference1() {
    override val name: String get() = "delete"

    override fun getSignature(): String = "getDelete()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).delete
}
