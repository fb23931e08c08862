/*
 * Support object for the Any message: it names the type, points to AnyMetadata as the owning file
 * and creates new mutable instances as AnyImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.Any
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class AnySupport : MessageSupport<Any, MutableAny>() {
    override val name: String
        get() = ".google.protobuf.Any"

    override val parent: FileSupport
        get() = AnyMetadata

    /**
     * Resolved lazily from the file descriptor; first throws NoSuchElementException if no message
     * named Any is present.
     */
    override val descriptor: DescriptorProto by lazy {
        AnyMetadata.descriptor.messageType.first { it.name == "Any" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAny = AnyImpl()
}
