/*
 * Reflective reference to Request.size, a long per the J descriptor; get returns it boxed as Any.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestSizeProperty : PropertyReference1Impl(Request::class, "size", "getSize()J") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).size
  }
}
