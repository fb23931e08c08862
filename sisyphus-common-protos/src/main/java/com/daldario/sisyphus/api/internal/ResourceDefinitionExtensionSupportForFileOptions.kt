package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileOptions

/**
 * The repeated resource_definition extension of FileOptions. Its value is the list of
 * descriptors.
 */
object ResourceDefinitionExtensionSupportForFileOptions : ExtensionSupport<List<ResourceDescriptor>>() {
    override val number: Int
        get() = 1053

    override val name: String
        get() = ".google.protobuf.FileOptions.resource_definition@google.api"

    override val parent: ResourceMetadata
        get() = ResourceMetadata

    /**
     * Matched by field number among the file's extensions; 1053 is also the number of the
     * MessageOptions extension, so the extendee is checked as well.
     */
    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first { it.number == number && it.extendee == ".google.protobuf.FileOptions" }

    override val extendee: FileOptions.Companion
        get() = FileOptions

    /**
     * A new empty list on each call, so callers never share one instance.
     */
    override fun default(): List<ResourceDescriptor> {
        return mutableListOf()
    }

    override fun write(writer: Writer, value: List<ResourceDescriptor>) {
        // 8426 = (1053 << 3) | 2: one length-delimited entry per descriptor, never packed.
        value.forEach {
            writer.tag(8426).message(it)
        }
    }

    /**
     * Each occurrence on the wire is one descriptor, appended to the list read so far.
     */
    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<List<ResourceDescriptor>>?): MessageExtension<List<ResourceDescriptor>> {
        val list = extension?.value?.toMutableList() ?: mutableListOf()
        list += ResourceDescriptor.newMutable().apply {
            readFrom(reader)
        }
        return wrap(list)
    }
}
