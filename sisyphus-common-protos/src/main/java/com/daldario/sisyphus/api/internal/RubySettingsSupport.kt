/*
 * Type-level support for RubySettings: its fully qualified proto name, ClientMetadata as its
 * parent file, its descriptor and a factory that creates RubySettingsImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RubySettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("UNCHECKED_CAST")
open class RubySettingsSupport : MessageSupport<RubySettings, MutableRubySettings>() {
    override val name: String
        get() = ".google.api.RubySettings"

    override val parent: FileSupport
        get() = ClientMetadata

    /**
     * Found once, on first use, by name among the file's message types; first throws if no type
     * matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ClientMetadata.descriptor.messageType.first { it.name == "RubySettings" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableRubySettings = RubySettingsImpl()
}
