/*
 * Describes the proto message ClientLibrarySettings to the runtime by naming it, tying it to the
 * ClientMetadata file, taking its descriptor from that file's descriptor on first use, and
 * creating new mutable instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibrarySettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ClientLibrarySettingsSupport : MessageSupport<ClientLibrarySettings, MutableClientLibrarySettings>() {
    override val name: String = ".google.api.ClientLibrarySettings"

    override val parent: FileSupport
        get() = ClientMetadata

    override val descriptor: DescriptorProto by lazy {
        // Only the file's top-level message types are searched; first throws
        // NoSuchElementException if none is named ClientLibrarySettings.
        ClientMetadata.descriptor.messageType.first { it.name == "ClientLibrarySettings" }
    }

    /**
     * Every call builds a fresh ClientLibrarySettingsImpl, so separate callers never share one
     * mutable instance through this method.
     */
    @InternalProtoApi override fun newMutable(): MutableClientLibrarySettings = ClientLibrarySettingsImpl()
}
