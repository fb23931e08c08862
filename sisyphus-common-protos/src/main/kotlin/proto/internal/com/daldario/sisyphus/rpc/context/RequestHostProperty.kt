/*
 * Reflective reference to Request.host whose get casts any receiver to Request, so a receiver of
 * another type throws ClassCastException.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestHostProperty : PropertyReference1Impl(Request::class, "host", "getHost()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).host
  }
}
