/*
 * Defines an editable form of ServiceMetadata with a single name field and a nullable-returning
 * clearName.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceMetadata
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableServiceMetadata :
    MutableMessage<ServiceMetadata, MutableServiceMetadata>,
    ServiceMetadata {
    override var name: String

    fun clearName(): String?
}
