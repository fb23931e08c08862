package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MessageOptions

object ResourceExtensionSupportForMessageOptions : ExtensionSupport<ResourceDescriptor>() {
    override val number: Int
        get() = 1053

    override val name: String
        get() = ".google.protobuf.MessageOptions.resource@google.api"

    override val parent: ResourceMetadata
        get() = ResourceMetadata

    /**
     * Matched by field number and extendee among the file's extensions, since resource_definition
     * on FileOptions has the same number. This getter is not lazy, so the search repeats on every
     * access and throws if 1053 is absent.
     */
    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first { it.number == number && it.extendee == ".google.protobuf.MessageOptions" }

    override val extendee: MessageOptions.Companion
        get() = MessageOptions

    override fun default(): ResourceDescriptor? {
        return null
    }

    override fun write(writer: Writer, value: ResourceDescriptor) {
        // 8426 = (1053 << 3) | 2, which is field 1053 with wire type 2 (length-delimited), the
        // protobuf encoding for an embedded message.
        writer.tag(8426).message(value)
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<ResourceDescriptor>?): MessageExtension<ResourceDescriptor> {
        // Each read fills a new empty descriptor. The passed-in extension, number and wire are not
        // consulted.
        val descriptor = ResourceDescriptor.newMutable().apply{
            readFrom(reader)
        }
        return wrap(descriptor)
    }
}
