/*
 * Registers the Advice message with the runtime: its full proto name, ConfigChangeMetadata as the
 * file that owns it, its descriptor, and a factory that creates AdviceImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class AdviceSupport : MessageSupport<Advice, MutableAdvice>() {
    override val name: String
        get() = ".google.api.Advice"

    override val parent: FileSupport
        get() = ConfigChangeMetadata

    override val descriptor: DescriptorProto by lazy {
        // Computed on first use by searching the parent file's message types by name; `first`
        // throws if none is named "Advice".
        ConfigChangeMetadata.descriptor.messageType.first { it.name == "Advice" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAdvice = AdviceImpl()
}
