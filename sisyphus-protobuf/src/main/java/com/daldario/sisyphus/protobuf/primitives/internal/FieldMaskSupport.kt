/*
 * Supplies the runtime metadata for FieldMask: its qualified name, FieldMaskMetadata as its parent
 * file, and new mutable instances backed by FieldMaskImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldMask

open class FieldMaskSupport : MessageSupport<FieldMask, MutableFieldMask>() {
    override val name: String
        get() = ".google.protobuf.FieldMask"

    override val parent: FileSupport
        get() = FieldMaskMetadata

    @InternalProtoApi
    override fun newMutable(): MutableFieldMask {
        return FieldMaskImpl()
    }

    /**
     * Resolved once, on first use, by name among the file's message types. Reading it also forces
     * the file descriptor to load.
     */
    override val descriptor: DescriptorProto by lazy {
        FieldMaskMetadata.descriptor.messageType.first { it.name == "FieldMask" }
    }
}
