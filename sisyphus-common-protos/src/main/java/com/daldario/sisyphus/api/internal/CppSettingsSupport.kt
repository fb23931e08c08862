/*
 * Supplies the type name, descriptor and instance factory for CppSettings. Its parent file support
 * is ClientMetadata.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CppSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class CppSettingsSupport : MessageSupport<CppSettings, MutableCppSettings>() {
    override val name: String
        get() = ".google.api.CppSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    override val descriptor: DescriptorProto by lazy {
        // The descriptor is found on first access by scanning ClientMetadata's message types for
        // the name CppSettings; first throws if none matches.
        ClientMetadata.descriptor.messageType.first { it.name == "CppSettings" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableCppSettings {
        return CppSettingsImpl()
    }
}
