/*
 * Reflective reference to Response.size, a long per the J descriptor; get returns it boxed after
 * casting to Response.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Response
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResponseSizeProperty : PropertyReference1Impl(Response::class, "size", "getSize()J") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Response).size
  }
}
