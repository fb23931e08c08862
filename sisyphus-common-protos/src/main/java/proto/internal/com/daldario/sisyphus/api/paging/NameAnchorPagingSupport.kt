/*
 * Entry point for building sisyphus.api.paging.NameAnchorPaging messages. Invoke returns a new
 * NameAnchorPagingImpl, optionally filled by a block first, and descriptor lazily picks the
 * matching message type out of PagingFileMeta's file descriptor.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.NameAnchorPaging
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class NameAnchorPagingSupport :
    ProtoSupport<NameAnchorPaging, MutableNameAnchorPaging>("sisyphus.api.paging.NameAnchorPaging") {
    operator fun invoke(): NameAnchorPaging = newMutable()

    inline operator fun invoke(block: (MutableNameAnchorPaging) -> Unit): NameAnchorPaging = newMutable().apply(block)

    @InternalProtoApi
    public override fun newMutable(): MutableNameAnchorPaging = NameAnchorPagingImpl()

    public override val descriptor: DescriptorProto by lazy {
        // The first call throws NoSuchElementException if no message type has this name.
        PagingFileMeta.descriptor.messageType.first { it.name == "NameAnchorPaging" }
    }
}
