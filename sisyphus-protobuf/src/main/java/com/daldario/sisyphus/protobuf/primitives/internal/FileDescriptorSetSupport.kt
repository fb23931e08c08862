/*
 * Supplies the runtime metadata for the FileDescriptorSet message: its full name, its parent file,
 * a descriptor that is looked up lazily in the parent file's descriptor, and a factory for new
 * mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorSet

open class FileDescriptorSetSupport :
    MessageSupport<FileDescriptorSet, MutableFileDescriptorSet>() {
    /**
     * The leading dot marks the name as fully qualified, as in protobuf descriptor type
     * references.
     */
    override val name: String
        get() = ".google.protobuf.FileDescriptorSet"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * Resolved lazily, by simple name, from the parent file's descriptor. `first` throws if no
     * message named "FileDescriptorSet" is there.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "FileDescriptorSet" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFileDescriptorSet {
        // Each call builds a new instance, so mutable copies are not shared between callers.
        return FileDescriptorSetImpl()
    }
}
