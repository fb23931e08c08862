/*
 * Encodes and decodes the method_signature extension of MethodOptions as a repeated string field
 * numbered 1051, with its descriptor taken from ClientMetadata's extensions. write sends each
 * string as its own tagged field. read handles one occurrence from the wire per call and appends
 * that string to the list held by the given extension, so the strings build up in wire order.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

@Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
internal object MethodSignatureExtensionSupportForMethodOptions : ExtensionSupport<List<String>>() {

    override val number: Int = 1051

    override val name: String = ".google.protobuf.MethodOptions.method_signature@google.api"

    override val parent: ClientMetadata = ClientMetadata

    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first {
            it.number == number
        }

    override val extendee: MethodOptions.Companion = MethodOptions.Companion

    /**
     * A new list is made on each call, so callers never share one instance.
     */
    override fun default(): List<String> {
        return mutableListOf()
    }

    /**
     * Each signature is written as its own field and is never packed. Tag 8410 is (1051 << 3) | 2:
     * field 1051 with the length-delimited wire type.
     */
    override fun write(writer: Writer, value: List<String>) {
        val encodeValue = value as List<String>
        encodeValue.forEach {
            writer.tag(8410).string(it)
        }
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<List<String>>?): MessageExtension<List<String>> {
        // With no prior list, a fresh one is started. For example, reading "a" and then "b" gives
        // ["a"] on the first call. Passing that result back in on the second call appends to the
        // same list, giving ["a", "b"].
        return wrap(
            (
                extension?.value as? MutableList<String>
                    ?: mutableListOf()
                ).also {
                it.add(reader.string())
            }
            )
    }
}
