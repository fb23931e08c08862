/*
 * Defines an editable form of MonitoredResourceDescriptor by joining MutableMessage with the
 * read-only descriptor type. Name, type, display name, description and launch stage can be
 * assigned directly. Labels stay a val list. Each field has a clear method, which returns a
 * nullable value for scalars and a non-null list for labels.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMonitoredResourceDescriptor :
    MutableMessage<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor>,
    MonitoredResourceDescriptor {
    override var name: String

    override var type: String

    override var displayName: String

    override var description: String

    /**
     * The list element type is the read-only LabelDescriptor, not a mutable form of it.
     */
    override val labels: List<LabelDescriptor>

    override var launchStage: LaunchStage

    fun clearName(): String?

    fun clearType(): String?

    fun clearDisplayName(): String?

    fun clearDescription(): String?

    fun clearLabels(): List<LabelDescriptor>

    /**
     * LaunchStage is the same enum type that MutableMetricDescriptor uses.
     */
    fun clearLaunchStage(): LaunchStage?
}
