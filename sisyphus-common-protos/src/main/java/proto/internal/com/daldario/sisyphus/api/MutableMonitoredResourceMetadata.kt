/*
 * Defines an editable form of MonitoredResourceMetadata. It holds a nullable Struct of system
 * labels next to a string-to-string map of user labels, and each has a clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResourceMetadata
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct

interface MutableMonitoredResourceMetadata :
    MutableMessage<MonitoredResourceMetadata, MutableMonitoredResourceMetadata>,
    MonitoredResourceMetadata {
    /**
     * Struct is nullable here, so callers must handle null.
     */
    override var systemLabels: Struct?

    override val userLabels: Map<String, String>

    fun clearSystemLabels(): Struct?

    fun clearUserLabels(): Map<String, String>
}
