/*
 * Reflective reference to Resource.type; get casts the receiver to Resource and returns the type
 * String it holds.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceTypeProperty : PropertyReference1Impl(Resource::class, "type", "getType()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).type
  }
}
