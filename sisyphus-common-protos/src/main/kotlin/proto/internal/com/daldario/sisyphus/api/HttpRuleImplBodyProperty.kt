/*
 * Unbound reflective reference to HttpRule.body: get reads body from whichever receiver it is
 * passed, and getSignature gives the JVM getter name and descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

internal object HttpRuleImplBodyProperty : PropertyReference1() {
  override fun get(receiver: Any?): Any? = (receiver as HttpRule).body

  override val name: String
    get() = "body"

  override fun getOwner(): KDeclarationContainer = (HttpRule::class)

  override fun getSignature(): String = "getBody()Ljava/lang/String;"
}
