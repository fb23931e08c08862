/*
 * Describes the Quota message to the protobuf runtime: its fully qualified name, the metadata file
 * it belongs to, a descriptor found lazily in that file, and a factory for empty mutable
 * instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class QuotaSupport : MessageSupport<Quota, MutableQuota>() {
    /**
     * The leading dot marks a fully qualified proto type name.
     */
    override val name: String
        get() = ".google.api.Quota"

    override val parent: FileSupport
        get() = QuotaMetadata

    /**
     * Resolved lazily by name from the file descriptor. first throws if "Quota" is missing.
     */
    override val descriptor: DescriptorProto by lazy { QuotaMetadata.descriptor.messageType.first { it.name == "Quota" } }

    @InternalProtoApi
    override fun newMutable(): MutableQuota {
        // Each call returns a new, empty QuotaImpl with both repeated lists empty.
        return QuotaImpl()
    }
}
