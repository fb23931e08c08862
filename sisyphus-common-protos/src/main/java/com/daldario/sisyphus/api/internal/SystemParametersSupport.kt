/*
 * Gives the runtime what it needs for the system parameters message: its fully qualified name, a
 * descriptor from SystemParameterMetadata, that metadata as its parent file, and new
 * SystemParametersImpl objects.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class SystemParametersSupport : MessageSupport<SystemParameters, MutableSystemParameters>() {
    override val name: String
        get() = ".google.api.SystemParameters"

    /**
     * Resolved once, on first access; first throws if no message type has this name.
     */
    override val descriptor: DescriptorProto by lazy { SystemParameterMetadata.descriptor.messageType.first { it.name == "SystemParameters" } }

    override val parent: FileSupport
        get() = SystemParameterMetadata

    @InternalProtoApi
    override fun newMutable(): MutableSystemParameters {
        return SystemParametersImpl()
    }
}
