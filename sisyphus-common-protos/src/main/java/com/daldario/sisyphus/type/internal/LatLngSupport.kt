/*
 * Ties the LatLng message type to its file-level metadata, supplying its qualified name, its
 * descriptor and fresh mutable instances.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.LatLng

open class LatLngSupport : MessageSupport<LatLng, MutableLatLng>() {
    override val name: String
        get() = ".google.type.LatLng"

    override val parent: FileSupport
        get() = LatlngMetadata

    /**
     * Resolved once, on first access, from the parent file's message types; first throws if none
     * is named LatLng.
     */
    override val descriptor: DescriptorProto by lazy {
        LatlngMetadata.descriptor.messageType.first {
            it.name == "LatLng"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableLatLng {
        return LatLngImpl()
    }
}
