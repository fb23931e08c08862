package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class QuotaSupport : ProtoSupport<Quota, MutableQuota>("google.api.Quota") {

    /**
     * Resolved lazily by name from the file descriptor. first throws if "Quota" is missing.
     */
    override val descriptor: DescriptorProto by lazy { QuotaFileMeta.descriptor.messageType.first { it.name == "Quota" } }

    @InternalProtoApi
    override fun newMutable(): MutableQuota {
        return QuotaImpl()
    }

    operator fun invoke(): Quota {
        return newMutable()
    }

    /**
     * Returns the same object the block mutated, exposed as the read-only Quota type.
     */
    inline operator fun invoke(block: (MutableQuota) -> Unit): Quota {
        return newMutable().apply(block)
    }
}
