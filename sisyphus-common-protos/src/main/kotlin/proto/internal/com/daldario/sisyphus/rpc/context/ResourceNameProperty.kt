/*
 * Reflective reference to Resource.name; get casts the receiver to Resource and returns the name
 * String it holds.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceNameProperty : PropertyReference1Impl(Resource::class, "name", "getName()Ljava/lang/String;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).name
  }
}
