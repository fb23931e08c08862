package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * File meta for file [google/api/log.proto].
 */
public object LogFileMeta : ProtoFileMeta {
    /**
     * File name of the file, relative to root of source tree.
     */
    override val name: String = "google/api/log.proto"

    /**
     * Raw protobuf file descriptor.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * This block runs after descriptor is assigned, because Kotlin initializes members in
     * declaration order. Registration therefore never sees a missing descriptor.
     */
    init {
        ProtoTypes.registerFileMeta(this)

        ProtoTypes.registerProtoType("google.api.LogDescriptor", LogDescriptor::class)
    }
}
