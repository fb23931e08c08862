package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * File meta for file [google/api/logging.proto].
 */
public object LoggingFileMeta : ProtoFileMeta {
    /**
     * File name of the file, relative to root of source tree.
     */
    override val name: String = "google/api/logging.proto"

    /**
     * Raw protobuf file descriptor.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * This block runs after descriptor is read, since initializers execute in declaration order.
     * The nested type is registered under its dotted full name, matching its support's name.
     */
    init {
        ProtoTypes.registerFileMeta(this)

        ProtoTypes.registerProtoType("google.api.Logging", Logging::class)

        ProtoTypes.registerProtoType("google.api.Logging.LoggingDestination", Logging.LoggingDestination::class)
    }
}
