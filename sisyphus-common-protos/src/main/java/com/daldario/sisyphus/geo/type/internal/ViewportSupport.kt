/*
 * Serves as the base class of the Viewport companion: it links the message to ViewportMetadata as
 * its parent file and creates mutable instances backed by ViewportImpl.
 */
package com.daldario.sisyphus.geo.type.internal

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ViewportSupport : MessageSupport<Viewport, MutableViewport>() {
    override val name: String
        get() = ".google.geo.type.Viewport"

    override val parent: FileSupport
        get() = ViewportMetadata

    override val descriptor: DescriptorProto by lazy {
        // Lazily picks the message type named Viewport from the file descriptor; first throws
        // NoSuchElementException if no entry matches.
        ViewportMetadata.descriptor.messageType.first {
            it.name == "Viewport"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableViewport {
        return ViewportImpl()
    }
}
