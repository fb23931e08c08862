/*
 * Unbound reflective reference to HttpRule.custom, whose get reads custom from the receiver passed
 * in.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

internal object HttpRuleImplCustomProperty : PropertyReference1() {
  /**
   * A receiver that is not an HttpRule, including null, fails the cast and throws.
   */
  override fun get(receiver: Any?): Any? = (receiver as HttpRule).custom

  override val name: String
    get() = "custom"

  override fun getOwner(): KDeclarationContainer = (HttpRule::class)

  override fun getSignature(): String = "getCustom()Lcom/daldario/sisyphus/api/CustomHttpPattern;"
}
