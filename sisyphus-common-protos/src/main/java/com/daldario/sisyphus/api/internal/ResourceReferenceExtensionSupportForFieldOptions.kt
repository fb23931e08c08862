/*
 * Serializes and parses the resource_reference extension, field 1055 on FieldOptions, whose value
 * is a ResourceReference message. write emits the tag and then the message; read builds a fresh
 * mutable ResourceReference from the reader and wraps it as a MessageExtension.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

object ResourceReferenceExtensionSupportForFieldOptions : ExtensionSupport<ResourceReference>() {
    override val number: Int
        get() = 1055

    override val name: String
        get() = ".google.protobuf.FieldOptions.resource_reference@google.api"

    override val parent: ResourceMetadata
        get() = ResourceMetadata

    /**
     * Matched by number only and recomputed on each access; first throws if the file declares no
     * extension numbered 1055.
     */
    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first { it.number == number }

    override val extendee: FieldOptions.Companion
        get() = FieldOptions

    override fun default(): ResourceReference? {
        return null
    }

    override fun write(writer: Writer, value: ResourceReference) {
        // 8442 is (1055 << 3) | 2, which is field 1055 with the length-delimited wire type.
        writer.tag(8442).message(value)
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<ResourceReference>?): MessageExtension<ResourceReference> {
        val reference = ResourceReference.newMutable().apply{
            readFrom(reader)
        }
        return wrap(reference)
    }
}
