/*
 * Unbound reflective reference to HttpRule.patch, the read-only counterpart of the bound
 * HttpRuleImplHasPatch; get casts its receiver to HttpRule and returns patch.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

internal object HttpRuleImplPatchProperty : PropertyReference1() {
  override fun get(receiver: Any?): Any? = (receiver as HttpRule).patch

  override val name: String
    get() = "patch"

  override fun getOwner(): KDeclarationContainer = (HttpRule::class)

  override fun getSignature(): String = "getPatch()Ljava/lang/String;"
}
