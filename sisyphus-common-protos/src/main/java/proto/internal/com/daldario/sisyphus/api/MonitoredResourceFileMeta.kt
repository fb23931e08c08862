/*
 * Describes the google/api/monitored_resource.proto file: it holds the parsed file descriptor and,
 * when the object is first initialized, registers itself and maps the three message names to their
 * Kotlin classes in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.api.MonitoredResourceMetadata
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

@Suppress("TYPE_ALIAS")
public object MonitoredResourceFileMeta : ProtoFileMeta {
    override val name: String = "google/api/monitored_resource.proto"

    /**
     * Property initializers run before init in textual order, so the descriptor is already set
     * when registerFileMeta(this) runs.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.api.MonitoredResourceDescriptor", MonitoredResourceDescriptor::class)
        ProtoTypes.registerProtoType("google.api.MonitoredResource", MonitoredResource::class)
        ProtoTypes.registerProtoType("google.api.MonitoredResourceMetadata", MonitoredResourceMetadata::class)
    }
}
