/*
 * Describes the CommonLanguageSettings message to the runtime: its fully qualified proto name, the
 * ClientMetadata file that owns it, its descriptor, and a factory for new mutable instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class CommonLanguageSettingsSupport : MessageSupport<CommonLanguageSettings, MutableCommonLanguageSettings>() {
    public override val name: String
        get() = ".google.api.CommonLanguageSettings"

    public override val parent: FileSupport
        get() = ClientMetadata

    /**
     * Looked up by name among the file's message types on first access; first throws if no such
     * type exists.
     */
    public override val descriptor: DescriptorProto by lazy {
        ClientMetadata.descriptor.messageType.first {
            it.name == "CommonLanguageSettings"
        }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableCommonLanguageSettings = CommonLanguageSettingsImpl()
}
