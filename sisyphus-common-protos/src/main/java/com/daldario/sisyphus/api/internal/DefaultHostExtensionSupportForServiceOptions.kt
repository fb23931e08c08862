/*
 * Defines default_host, a string extension of ServiceOptions with number 1049, under the
 * ClientMetadata file. It defaults to the empty string and is both written and read as a single
 * length-delimited string.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

internal object DefaultHostExtensionSupportForServiceOptions :
    ExtensionSupport<String>() {
    override val parent: ClientMetadata
        get() = ClientMetadata

    override val name: String
        get() = ".google.protobuf.ServiceOptions.default_host@google.api"

    override val number: Int
        get() = 1049

    /**
     * This property is not lazy, so it searches the parent's extension list on every access.
     */
    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first { it.number == number }

    override fun default(): String {
        return ""
    }

    /**
     * 8394 is (1049 shl 3) or 2, that is 1049 * 8 + 2, which pairs the field number with the
     * length-delimited wire type.
     */
    override fun write(
        writer: Writer,
        value: String
    ) {
        // field 1049, length-delimited
        writer.tag(8394)
            .string(value)
    }

    override val extendee: ServiceOptions.Companion
        get() = ServiceOptions

    @InternalProtoApi
    override fun read(
        reader: Reader,
        number: Int,
        wire: Int,
        extension: MessageExtension<String>?
    ): MessageExtension<String> {
        // The number, the wire type and any earlier extension value are ignored. Each read wraps
        // only the newly decoded string.
        return wrap(reader.string())
    }
}
