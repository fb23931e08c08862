/*
 * Reflective reference to Request.headers; get casts the receiver to Request and returns the
 * headers map, so a receiver of any other type throws ClassCastException.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestHeadersProperty : PropertyReference1Impl(Request::class, "headers", "getHeaders()Ljava/util/Map;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).headers
  }
}
