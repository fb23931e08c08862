/*
 * Describes the ".google.api.QuotaLimit" message type under QuotaMetadata and creates its mutable
 * instances as QuotaLimitImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class QuotaLimitSupport : MessageSupport<QuotaLimit, MutableQuotaLimit>() {
    override val name: String
        get() = ".google.api.QuotaLimit"

    override val parent: FileSupport
        get() = QuotaMetadata

    /**
     * Found on first access by scanning the parent file's message types for "QuotaLimit"; first
     * throws if none matches.
     */
    override val descriptor: DescriptorProto by lazy { QuotaMetadata.descriptor.messageType.first { it.name == "QuotaLimit" } }

    @InternalProtoApi
    override fun newMutable(): MutableQuotaLimit {
        return QuotaLimitImpl()
    }
}
