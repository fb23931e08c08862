/*
 * Describes the Version message to the runtime. It supplies the fully qualified proto name and
 * names PluginMetadata as the owning file. It also provides a descriptor found by name among that
 * file's message types, and a factory that produces VersionImpl instances.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.compiler.Version
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class VersionSupport : MessageSupport<Version, MutableVersion>() {
    public override val name: String = ".google.protobuf.compiler.Version"

    public override val parent: FileSupport = PluginMetadata

    /**
     * Resolved on first access. first throws NoSuchElementException if no message type is named
     * "Version".
     */
    public override val descriptor: DescriptorProto by lazy {
        PluginMetadata.descriptor.messageType.first { it.name == "Version" }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableVersion = VersionImpl()
}
