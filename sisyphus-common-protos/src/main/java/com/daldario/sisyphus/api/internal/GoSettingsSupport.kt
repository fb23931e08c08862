/*
 * Binds the .google.api.GoSettings message to its file, ClientMetadata, exposes its descriptor,
 * and creates empty GoSettingsImpl instances as its mutable form.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.GoSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class GoSettingsSupport : MessageSupport<GoSettings, MutableGoSettings>() {
    override val name: String
        get() = ".google.api.GoSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    /**
     * Looked up once, on first access, by name among ClientMetadata's message types; first throws
     * NoSuchElementException if the name is absent.
     */
    override val descriptor: DescriptorProto by lazy {
        ClientMetadata.descriptor.messageType.first { it.name == "GoSettings" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableGoSettings = GoSettingsImpl()
}
