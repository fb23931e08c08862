/*
 * Unbound reflective reference to HttpRule.responseBody: get casts the receiver it is given to
 * HttpRule, and getSignature names the JVM getter getResponseBody, which returns a String.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

internal object HttpRuleImplResponseBodyProperty : PropertyReference1() {
  override fun get(receiver: Any?): Any? = (receiver as HttpRule).responseBody

  override val name: String
    get() = "responseBody"

  override fun getOwner(): KDeclarationContainer = (HttpRule::class)

  override fun getSignature(): String = "getResponseBody()Ljava/lang/String;"
}
