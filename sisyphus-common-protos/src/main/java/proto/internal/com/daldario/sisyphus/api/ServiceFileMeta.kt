/*
 * Metadata object for google/api/service.proto that, on first access, registers itself and maps
 * the google.api.Service type name to the Service class.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Service
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object ServiceFileMeta : ProtoFileMeta {
    override val name: String = "google/api/service.proto"

    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Property initializers run first, so name and descriptor are set before this object is
     * registered.
     */
    init {
        ProtoTypes.registerFileMeta(this)

        ProtoTypes.registerProtoType("google.api.Service", Service::class)

    }
}
