/*
 * Second reflective reference to Resource.labels with the same name and descriptor; get returns
 * the receiver's labels map after casting it to Resource.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import kotlin.jvm.internal.PropertyReference1Impl

internal object ResourceLabelsProperty2 : PropertyReference1Impl(Resource::class, "labels", "getLabels()Ljava/util/Map;") {
  override fun get(receiver: Any?): Any? {
    return (receiver as Resource).labels
  }
}
