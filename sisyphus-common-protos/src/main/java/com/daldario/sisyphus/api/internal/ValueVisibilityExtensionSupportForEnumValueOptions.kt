/*
 * Registers field 72295727 as a VisibilityRule extension on EnumValueOptions. It supplies the
 * extension's name, owning metadata, descriptor, extendee, null default and encoding. Writing
 * emits the rule as a length-delimited message. Reading decodes a new VisibilityRule and wraps it.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto

object ValueVisibilityExtensionSupportForEnumValueOptions : ExtensionSupport<VisibilityRule>() {
    override val number: Int = 72295727

    override val name: String
        get() = ".google.protobuf.EnumValueOptions.value_visibility@google.api"

    override val parent: VisibilityMetadata
        get() = VisibilityMetadata

    override val descriptor: FieldDescriptorProto
        get() = VisibilityMetadata.descriptor.extension.first { it.number == 72295727 && it.extendee == ".google.protobuf.EnumValueOptions" }

    override val extendee: EnumValueOptions.Companion
        get() = EnumValueOptions

    /**
     * A null default means an enum value without this extension reports no rule rather than an
     * empty one.
     */
    override fun default(): VisibilityRule? = null

    override fun write(writer: Writer, value: VisibilityRule) {
        // tag = (72295727 shl 3) or wire type 2
        writer.tag(578365818).message(value)
    }

    /**
     * The extension argument and the wire type are not consulted. Each call returns a new wrapper
     * built only from the bytes just read.
     */
    @InternalProtoApi
    override fun read(
        reader: Reader,
        number: Int,
        wire: Int,
        extension: MessageExtension<VisibilityRule>?
    ): MessageExtension<VisibilityRule> = wrap(
        VisibilityRule.Companion.newMutable()
            .also { it.readFrom(reader) }
    )
}
