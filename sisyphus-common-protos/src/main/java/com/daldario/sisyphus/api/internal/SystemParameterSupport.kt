/*
 * Gives the runtime what it needs for the single parameter message: its qualified name, its
 * descriptor, SystemParameterMetadata as its file, and new SystemParameterImpl objects.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class SystemParameterSupport : MessageSupport<SystemParameter, MutableSystemParameter>() {
    override val name: String
        get() = ".google.api.SystemParameter"

    /**
     * Found by name among the file's message types on first use and then reused; first throws if
     * the name is not found.
     */
    override val descriptor: DescriptorProto by lazy { SystemParameterMetadata.descriptor.messageType.first { it.name == "SystemParameter" } }

    override val parent: FileSupport
        get() = SystemParameterMetadata

    @InternalProtoApi
    override fun newMutable(): MutableSystemParameter {
        return SystemParameterImpl()
    }
}
