/*
 * Describes the field_visibility extension on FieldOptions, which carries a VisibilityRule message
 * under field number 72295727, and handles its wire encoding. Writing emits a length-delimited tag
 * and then the message; reading parses a fresh rule and wraps it.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

internal object FieldVisibilityExtensionSupportForFieldOptions : ExtensionSupport<com.daldario.sisyphus.api.VisibilityRule>() {
    override val number: Int
        get() = 72295727

    override val name: String
        get() = ".google.protobuf.FieldOptions.field_visibility@google.api"

    override val parent: VisibilityMetadata
        get() = VisibilityMetadata

    /**
     * Not cached: each access rescans the file's extensions and must match both the number and the
     * extendee.
     */
    override val descriptor: FieldDescriptorProto
        get() = VisibilityMetadata.descriptor.extension.first { it.number == number && it.extendee == ".google.protobuf.FieldOptions" }

    override val extendee: FieldOptions.Companion
        get() = FieldOptions

    /**
     * With no default, an absent extension reads as null.
     */
    override fun default(): com.daldario.sisyphus.api.VisibilityRule? {
        return null
    }

    override fun write(writer: Writer, value: com.daldario.sisyphus.api.VisibilityRule) {
        // Tag of field 72295727 with length-delimited wire type
        writer.tag(578365818).message(value)
    }

    @InternalProtoApi
    override fun read(
        reader: Reader,
        number: Int,
        wire: Int,
        extension: MessageExtension<com.daldario.sisyphus.api.VisibilityRule>?
    ): MessageExtension<com.daldario.sisyphus.api.VisibilityRule> {
        // The number, wire and previous extension arguments are not consulted, so each call parses
        // a new rule from the stream.
        return wrap(VisibilityRule.newMutable().apply { readFrom(reader) })
    }
}
