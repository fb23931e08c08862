package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Quaternion

/**
 * Metadata of quaternion.proto.
 */
object QuaternionFileMeta : ProtoFileMeta {
    /**
     * The path of google/type/quaternion.proto.
     */
    override val name: String = "google/type/quaternion.proto"

    /**
     * The [FileDescriptorProto] of google/type/quaternion.proto.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Registry all of types in google/type/quaternion.proto to [ProtoTypes].
     *
     * It was called on the first access of [QuaternionFileMeta].
     */
    init {
        // descriptor is initialized above this block, so registerFileMeta receives a fully read
        // descriptor.
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.type.Quaternion", Quaternion::class)
    }
}
