/*
 * Reflective reference to Request.reason; get casts its untyped receiver to Request and returns
 * the reason String it holds.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestReasonProperty : PropertyReference1Impl(Request::class, "reason", "getReason()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).reason
  }
}
