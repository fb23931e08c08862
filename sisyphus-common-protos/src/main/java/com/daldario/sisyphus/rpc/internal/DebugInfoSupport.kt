/*
 * Links the DebugInfo message to the runtime: it gives the type's full name, names
 * ErrorDetailsMetadata as its file and creates DebugInfoImpl instances as the mutable form.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.DebugInfo

/**
 * Describes additional debugging info.
 */
open class DebugInfoSupport : MessageSupport<DebugInfo, MutableDebugInfo>() {
    override val name: String
        get() = ".google.rpc.DebugInfo"

    override val parent: FileSupport
        get() = ErrorDetailsMetadata

    @InternalProtoApi
    override fun newMutable(): MutableDebugInfo = DebugInfoImpl()

    /**
     * Found once, on first access, among the file's message types by name; first throws if none
     * matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ErrorDetailsMetadata.descriptor.messageType.first { it.name == "DebugInfo" }
    }
}
