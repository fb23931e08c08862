/*
 * Describes the NodeSettings message type: its fully qualified proto name, its owning file
 * ClientMetadata, its descriptor, and how to create an empty editable instance.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.NodeSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class NodeSettingsSupport : MessageSupport<NodeSettings, MutableNodeSettings>() {
    override val name: String
        get() = ".google.api.NodeSettings"

    override val parent: FileSupport
        get() = ClientMetadata

    /**
     * Looked up once, on first access. The call to first throws if ClientMetadata has no message
     * type named NodeSettings.
     */
    override val descriptor: DescriptorProto by lazy { ClientMetadata.descriptor.messageType.first { it.name == "NodeSettings" } }

    @InternalProtoApi
    override fun newMutable(): MutableNodeSettings {
        return NodeSettingsImpl()
    }
}
