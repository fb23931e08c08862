/*
 * Reflective reference to Resource.labels; get casts the receiver to Resource, not Request, and
 * returns the labels map.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceLabelsProperty : PropertyReference1Impl(Resource::class, "labels", "getLabels()Ljava/util/Map;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).labels
  }
}
