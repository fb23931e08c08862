/*
 * Reflective reference to Response.headers; get casts the receiver to Response, not Request, and
 * returns its headers map.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Response
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResponseHeadersProperty : PropertyReference1Impl(Response::class, "headers", "getHeaders()Ljava/util/Map;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Response).headers
  }
}
