/*
 * Describes and encodes the string extension numbered 1050 on ServiceOptions, which ClientMetadata
 * declares. Each value is written as a single length-delimited field and read back as one string
 * wrapped as an extension value, with an empty string as the default.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

/**
 * This object provided basic reflection operations about [ServiceOptions.oauthScopes].
 */
object OauthScopesExtensionSupportForServiceOptions : ExtensionSupport<String>() {
    /**
     * Field number of [ServiceOptions.oauthScopes].
     */
    override val number: Int = 1050

    override val name: String
        get() = ".google.protobuf.ServiceOptions.oauth_scopes@google.api"

    override val parent: ClientMetadata
        get() = ClientMetadata

    /**
     * Not cached: each access scans the ClientMetadata extensions for number 1050 and throws if
     * none matches.
     */
    override val descriptor: FieldDescriptorProto
        get() = ClientMetadata.descriptor.extension.first { it.number == 1050 }

    override val extendee: ServiceOptions.Companion
        get() = ServiceOptions

    override fun default(): String {
        return ""
    }

    override fun write(writer: Writer, value: String) {
        // Tag 8402 is (1050 << 3) | 2: the field number with the length-delimited wire type.
        writer.tag(8402).string(value)
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<String>?): MessageExtension<String> {
        // The extension argument is not used; each read wraps a new string, so the last occurrence
        // read is the value produced.
        return wrap(reader.string())
    }
}
