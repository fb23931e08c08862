/*
 * Describes the Usage message type to the runtime: its qualified proto name, its owning file
 * metadata, its descriptor (looked up lazily by name and cached) and a factory for UsageImpl
 * instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class UsageSupport : MessageSupport<Usage, MutableUsage>() {
    override val name: String
        get() = ".google.api.Usage"

    override val parent: FileSupport
        get() = UsageMetadata

    override val descriptor: DescriptorProto by lazy {
        // If no message type named "Usage" is found, first throws NoSuchElementException.
        UsageMetadata.descriptor.messageType.first { it.name == "Usage" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableUsage = UsageImpl()
}
