/*
 * Registers PhpSettings with the runtime: it names the message, gives ClientMetadata as its owning
 * file, finds its descriptor there by simple name on first use, and creates PhpSettingsImpl
 * instances as new mutable messages.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.PhpSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class PhpSettingsSupport : MessageSupport<PhpSettings, MutablePhpSettings>() {
    override val name: String
        get() = ".google.api.PhpSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    override val descriptor: DescriptorProto
        by lazy {
            ClientMetadata.descriptor.messageType.first { it.name == "PhpSettings" }
        }

    @InternalProtoApi
    override fun newMutable(): MutablePhpSettings = PhpSettingsImpl()
}
