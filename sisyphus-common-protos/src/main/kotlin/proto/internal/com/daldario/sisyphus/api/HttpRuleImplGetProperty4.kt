/*
 * Unbound read-only reference to post on HttpRule: each get call casts its argument to HttpRule
 * and returns that object's post.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private object HttpRuleImplGetProperty4 : PropertyReference1() {
    override val name: String get() = "post"

    override fun getSignature(): String = "getPost()Ljava/lang/String;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRule::class.java)

    override fun get(receiver: Any?): Any? = (receiver as HttpRule).post
}
