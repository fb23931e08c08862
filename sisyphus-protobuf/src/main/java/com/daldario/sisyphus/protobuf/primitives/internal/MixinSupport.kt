/*
 * Describes the Mixin message type of the API file: its qualified name, ApiMetadata as owner, a
 * lazily found descriptor, and a factory that returns MixinImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Mixin

open class MixinSupport : MessageSupport<Mixin, MutableMixin>() {
    override val name: String
        get() = ".google.protobuf.Mixin"

    override val parent: FileSupport
        get() = ApiMetadata

    /**
     * first throws if no top-level message in the file is named Mixin.
     */
    override val descriptor: DescriptorProto by lazy {
        ApiMetadata.descriptor.messageType.first { it.name == "Mixin" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMixin = MixinImpl()
}
