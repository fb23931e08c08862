/*
 * Reflective reference to Request.scheme; get casts its untyped receiver to Request and returns
 * the scheme String unchanged.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestSchemeProperty : PropertyReference1Impl(Request::class, "scheme", "getScheme()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).scheme
  }
}
