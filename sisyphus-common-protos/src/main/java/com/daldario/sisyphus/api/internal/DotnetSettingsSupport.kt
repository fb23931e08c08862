/*
 * Describes the DotnetSettings message to the runtime: qualified name, owning ClientMetadata file,
 * descriptor, and a factory returning a fresh DotnetSettingsImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.DotnetSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class DotnetSettingsSupport : MessageSupport<DotnetSettings, MutableDotnetSettings>() {
    override val name: String
        get() = ".google.api.DotnetSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    /**
     * Looked up once, on first use, by name among ClientMetadata's message types; first throws
     * NoSuchElementException when the name is absent.
     */
    override val descriptor: DescriptorProto by lazy { ClientMetadata.descriptor.messageType.first { it.name == "DotnetSettings" } }

    @InternalProtoApi
    override fun newMutable(): MutableDotnetSettings {
        return DotnetSettingsImpl()
    }
}
