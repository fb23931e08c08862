/*
 * Second reference to Resource.service with the same descriptor; get casts the receiver to
 * Resource and returns its service String.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceServiceProperty2 : PropertyReference1Impl(Resource::class, "service", "getService()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).service
  }
}
