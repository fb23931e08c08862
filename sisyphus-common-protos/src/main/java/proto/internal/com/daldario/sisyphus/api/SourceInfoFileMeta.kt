/*
 * Singleton describing google/api/source_info.proto, which registers itself and the SourceInfo
 * type with ProtoTypes when first accessed.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object SourceInfoFileMeta : ProtoFileMeta {
    public override val name: String = "google/api/source_info.proto"

    public override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Property initializers run before this block, so the descriptor has already been read when
     * the file meta is registered.
     */
    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.api.SourceInfo", SourceInfo::class)
    }
}
