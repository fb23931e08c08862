/*
 * Acts as the companion-side factory for OffsetPaging and lazily picks its message descriptor out
 * of the paging file descriptor. The invoke operators create an OffsetPagingImpl, optionally run a
 * configuration block on it, and return it under the read-only type.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.OffsetPaging
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class OffsetPagingSupport :
    ProtoSupport<OffsetPaging, MutableOffsetPaging>("sisyphus.api.paging.OffsetPaging") {
    override val descriptor: DescriptorProto by lazy {
        // first throws if the file descriptor has no message named "OffsetPaging".
        PagingFileMeta.descriptor.messageType.first { it.name == "OffsetPaging" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOffsetPaging = OffsetPagingImpl()

    operator fun invoke(): OffsetPaging = newMutable()

    inline operator fun invoke(block: MutableOffsetPaging.() -> Unit): OffsetPaging = newMutable().apply(block)
}
