/*
 * Reflective reference to Request.query, described by the getter signature getQuery returning
 * String; get reads it from a Request receiver.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestQueryProperty : PropertyReference1Impl(Request::class, "query", "getQuery()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).query
  }
}
