/*
 * Reflective reference to Response.code, a long per the J descriptor; get casts to Response and
 * returns it boxed.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Response
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResponseCodeProperty : PropertyReference1Impl(Response::class, "code", "getCode()J") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Response).code
  }
}
