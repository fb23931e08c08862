/*
 * Supplies the settings message's metadata, namely its qualified name, parent file and descriptor,
 * plus a factory for the mutable implementation.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.JavaSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class JavaSettingsSupport : MessageSupport<JavaSettings, MutableJavaSettings>() {
    override val name: String
        get() = ".google.api.JavaSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    /**
     * Found once, on first use, by matching the name among the parent file's message types. first
     * throws if no name matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ClientMetadata.descriptor.messageType.first { it.name == "JavaSettings" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableJavaSettings = JavaSettingsImpl()
}
