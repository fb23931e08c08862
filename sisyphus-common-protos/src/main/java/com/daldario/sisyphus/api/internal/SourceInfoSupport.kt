/*
 * Supplies the metadata for the SourceInfo message: its full name, its descriptor, the file it
 * belongs to, and a factory for new mutable instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class SourceInfoSupport : MessageSupport<SourceInfo, MutableSourceInfo>() {
    override val name: String
        get() = ".google.api.SourceInfo"

    /**
     * Found lazily by scanning the file descriptor's message types for the name "SourceInfo";
     * `first` throws if no type has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        SourceInfoMetadata.descriptor.messageType.first { it.name == "SourceInfo" }
    }

    override val parent: FileSupport
        get() = SourceInfoMetadata

    @InternalProtoApi
    override fun newMutable(): MutableSourceInfo {
        return SourceInfoImpl()
    }
}
