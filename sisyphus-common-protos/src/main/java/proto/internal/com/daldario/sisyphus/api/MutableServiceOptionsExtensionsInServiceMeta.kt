/*
 * Defines an editable form of ServiceOptionsExtensionsInServiceMeta. Its single field is a nested
 * ServiceMetadata message, which can be assigned or cleared.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceMetadata
import com.daldario.sisyphus.api.ServiceOptionsExtensionsInServiceMeta
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableServiceOptionsExtensionsInServiceMeta :
    MutableMessage<ServiceOptionsExtensionsInServiceMeta, MutableServiceOptionsExtensionsInServiceMeta>,
    ServiceOptionsExtensionsInServiceMeta {
    /**
     * Nullable, so callers must handle null. The element uses the read-only ServiceMetadata type,
     * not MutableServiceMetadata.
     */
    override var metadata: ServiceMetadata?

    fun clearMetadata(): ServiceMetadata?
}
