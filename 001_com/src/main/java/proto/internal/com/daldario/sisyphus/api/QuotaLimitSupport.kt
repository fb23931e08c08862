package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class QuotaLimitSupport : ProtoSupport<QuotaLimit, MutableQuotaLimit>("google.api.QuotaLimit") {

    /**
     * Looked up by name on first use. first throws if the file descriptor has no "QuotaLimit"
     * message.
     */
    override val descriptor: DescriptorProto by lazy { QuotaFileMeta.descriptor.messageType.first { it.name == "QuotaLimit" } }

    @InternalProtoApi
    override fun newMutable(): MutableQuotaLimit {
        return QuotaLimitImpl()
    }

    operator fun invoke(): QuotaLimit {
        return newMutable()
    }

    /**
     * The block configures the new mutable instance, which is then returned typed as the read-only
     * QuotaLimit.
     */
    inline operator fun invoke(block: (MutableQuotaLimit) -> Unit): QuotaLimit {
        return newMutable().apply(block)
    }
}
