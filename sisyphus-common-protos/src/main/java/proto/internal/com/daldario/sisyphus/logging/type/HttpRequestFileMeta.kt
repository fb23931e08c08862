package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Meta class for file google/logging/type/http_request.proto.
 */
public object HttpRequestFileMeta : ProtoFileMeta {
    /**
     * The name of the file.
     */
    override val name: String = "google/logging/type/http_request.proto"

    /**
     * The descriptor of the file.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Runs once, on first access to this object, after name and descriptor are set, so
     * registration sees the loaded file descriptor.
     */
    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.logging.type.HttpRequest", HttpRequest::class)
    }
}
