/*
 * Reflective reference to Request.time whose descriptor names a Timestamp return type; get casts
 * the receiver to Request and returns that Timestamp.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import kotlin.jvm.internal.PropertyReference1Impl

internal object RequestTimeProperty : PropertyReference1Impl(Request::class, "time", "getTime()Lcom/daldario/sisyphus/protobuf/primitives/Timestamp;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Request).time
  }
}
