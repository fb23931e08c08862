/*
 * Reflective reference to Resource.service; get casts its receiver to Resource, throwing
 * ClassCastException for other types, and returns service.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceServiceProperty : PropertyReference1Impl(Resource::class, "service", "getService()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).service
  }
}
