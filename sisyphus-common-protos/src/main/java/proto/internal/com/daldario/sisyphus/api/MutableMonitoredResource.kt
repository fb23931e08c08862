/*
 * Defines an editable form of MonitoredResource. The type string is a var. The labels map is only
 * exposed as a val, and clearLabels is the one operation declared for it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMonitoredResource :
    MutableMessage<MonitoredResource, MutableMonitoredResource>,
    MonitoredResource {
    override var type: String

    override val labels: Map<String, String>

    fun clearType(): String?

    fun clearLabels(): Map<String, String>
}
