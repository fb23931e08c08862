/*
 * Ties the PythonSettings message to ClientMetadata: its descriptor is taken from that file's
 * parsed descriptor, and new mutable instances come from PythonSettingsImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.PythonSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Support for the .google.api.PythonSettings message, declared in client.proto.
 */
open class PythonSettingsSupport : MessageSupport<PythonSettings, MutablePythonSettings>() {
    override val name: String
        get() = ".google.api.PythonSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    override val descriptor: DescriptorProto by lazy {
        // Looked up once on first access; `first` throws if the file declares no message named
        // PythonSettings.
        ClientMetadata.descriptor.messageType.first { it.name == "PythonSettings" }
    }

    /**
     * Each call returns a new, separate instance.
     */
    @InternalProtoApi
    override fun newMutable(): MutablePythonSettings = PythonSettingsImpl()
}
