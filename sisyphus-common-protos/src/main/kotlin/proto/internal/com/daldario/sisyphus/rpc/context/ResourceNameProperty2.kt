/*
 * Second reference to Resource.name, identical in name and descriptor; get casts to Resource and
 * returns the name.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceNameProperty2 : PropertyReference1Impl(Resource::class, "name", "getName()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).name
  }
}
