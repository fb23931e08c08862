/*
 * Supplies the type metadata for the FileDescriptorProto message: its fully qualified name, its
 * owning file and its descriptor entry. newMutable creates empty instances, which the other
 * message classes use when they parse nested descriptors.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

open class FileDescriptorProtoSupport :
    MessageSupport<FileDescriptorProto, MutableFileDescriptorProto>() {
    override val name: String
        get() = ".google.protobuf.FileDescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * The descriptor is resolved on first access by scanning the parent file's message types by
     * simple name. If no entry matches, first throws NoSuchElementException.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "FileDescriptorProto" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFileDescriptorProto {
        return FileDescriptorProtoImpl()
    }
}
