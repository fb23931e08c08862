/*
 * Supplies the ConfigChange message type's name and descriptor, links it to the file-level
 * metadata object, and creates its mutable instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ConfigChangeSupport : MessageSupport<ConfigChange, MutableConfigChange>() {
    override val parent: FileSupport
        get() = ConfigChangeMetadata

    override val descriptor: DescriptorProto by lazy {
        // Found by name among the file's message types on first access. first throws
        // NoSuchElementException if no entry matches.
        ConfigChangeMetadata.descriptor.messageType.first { it.name == "ConfigChange" }
    }

    override val name: String
        get() = ".google.api.ConfigChange"

    @InternalProtoApi
    override fun newMutable(): MutableConfigChange {
        // Each call returns a new ConfigChangeImpl with every field unset.
        return ConfigChangeImpl()
    }
}
