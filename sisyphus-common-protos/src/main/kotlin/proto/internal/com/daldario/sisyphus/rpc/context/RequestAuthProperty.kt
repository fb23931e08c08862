/*
 * Reflective reference to Request.auth, keyed by its JVM getter descriptor; get casts the receiver
 * to Request and returns the Auth.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestAuthProperty : PropertyReference1Impl(Request::class, "auth", "getAuth()Lcom/daldario/sisyphus/rpc/context/AttributeContext${'$'}Auth;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).auth
  }
}
