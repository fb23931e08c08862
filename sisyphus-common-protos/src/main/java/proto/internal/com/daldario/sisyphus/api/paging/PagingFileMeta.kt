/*
 * A singleton holding the paging proto file's descriptor, which it registers along with both
 * message classes under their full proto names.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.NameAnchorPaging
import com.daldario.sisyphus.api.paging.OffsetPaging
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object PagingFileMeta : ProtoFileMeta {
    override val name: String = "sisyphus/api/paging/paging.proto"

    /**
     * Property initializers run before the init block, so the descriptor is already read when it
     * gets registered.
     */
    override val descriptor: FileDescriptorProto = this.readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("sisyphus.api.paging.NameAnchorPaging", NameAnchorPaging::class)
        ProtoTypes.registerProtoType("sisyphus.api.paging.OffsetPaging", OffsetPaging::class)
    }
}
