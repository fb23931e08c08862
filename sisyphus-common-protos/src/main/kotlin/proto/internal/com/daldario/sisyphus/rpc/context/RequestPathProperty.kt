/*
 * Reflective reference to Request.path; get returns the path String after casting the receiver,
 * which must be a Request.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestPathProperty : PropertyReference1Impl(Request::class, "path", "getPath()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).path
  }
}
