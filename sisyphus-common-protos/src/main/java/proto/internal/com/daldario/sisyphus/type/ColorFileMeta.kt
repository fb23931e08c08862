/*
 * On first access, registers this file's descriptor with ProtoTypes and binds the
 * google.type.Color proto name to the Color class.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Color

// @formatter:off
// TargetFile: google/type/color.proto

object ColorFileMeta : ProtoFileMeta {
    override val name: String = "google/type/color.proto"

    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Runs after name and descriptor are set, so ProtoTypes receives a fully built object.
     */
    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType(
            "google.type.Color",
            Color::class
        )
    }
}
