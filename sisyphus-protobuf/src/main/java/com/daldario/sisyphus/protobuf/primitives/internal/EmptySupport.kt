/*
 * Gives the runtime the full name, owning file support, descriptor and mutable-instance factory of
 * google.protobuf.Empty.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Empty

open class EmptySupport : MessageSupport<Empty, MutableEmpty>() {
    override val name: String
        get() = ".google.protobuf.Empty"

    override val parent: FileSupport
        get() = EmptyMetadata

    /**
     * Found by name on first access; first throws if the file descriptor has no message named
     * Empty.
     */
    override val descriptor: DescriptorProto by lazy {
        EmptyMetadata.descriptor.messageType.first { it.name == "Empty" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableEmpty = EmptyImpl()
}
