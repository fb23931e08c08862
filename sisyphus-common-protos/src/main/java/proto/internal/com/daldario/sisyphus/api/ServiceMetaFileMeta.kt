/*
 * Describes the service_meta proto file and, once the object is first used, registers it, maps the
 * sisyphus.api.ServiceMetadata type name to its Kotlin class and adds the service-options
 * extension.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceMetadata
import com.daldario.sisyphus.api.ServiceOptionsExtensionsInServiceMeta
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

object ServiceMetaFileMeta : ProtoFileMeta {
    override val name: String = "sisyphus/api/service_meta.proto"

    /**
     * Kotlin runs initialisers and init blocks in textual order, so the descriptor is read before
     * registration starts.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("sisyphus.api.ServiceMetadata", ServiceMetadata::class)
        ServiceOptions.registerExtension(ServiceOptionsExtensionsInServiceMeta)
    }
}
