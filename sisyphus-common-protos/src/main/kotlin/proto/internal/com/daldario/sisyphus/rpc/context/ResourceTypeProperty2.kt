/*
 * Second reference to Resource.type, same name and descriptor; get casts to Resource and returns
 * the type String.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceTypeProperty2 : PropertyReference1Impl(Resource::class, "type", "getType()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).type
  }
}
