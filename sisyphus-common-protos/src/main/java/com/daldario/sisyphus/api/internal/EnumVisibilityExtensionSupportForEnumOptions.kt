/*
 * Defines extension 72295727 on EnumOptions, carrying a VisibilityRule message. The descriptor is
 * searched by number and extendee in VisibilityMetadata's extensions on every access. read parses
 * a new VisibilityRule and wraps it, without merging into the extension passed in.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto

public object EnumVisibilityExtensionSupportForEnumOptions : ExtensionSupport<VisibilityRule>() {
    override val number: Int = 72295727

    override val name: String
        get() = ".google.protobuf.EnumOptions.enum_visibility@google.api"

    override val parent: VisibilityMetadata
        get() = VisibilityMetadata

    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first { it.number == 72295727 && it.extendee == ".google.protobuf.EnumOptions" }

    override val extendee: EnumOptions.Companion
        get() = EnumOptions

    override fun default(): VisibilityRule? = null

    override fun write(writer: Writer, value: VisibilityRule) {
        // 578365818 = 72295727<<3|2, a length-delimited record holding the message.
        writer.tag(578365818).message(value)
    }

    @InternalProtoApi
    override fun read(
        reader: Reader,
        number: Int,
        wire: Int,
        extension: MessageExtension<VisibilityRule>?
    ): MessageExtension<VisibilityRule> {
        val message = VisibilityRule.newMutable()
        message.readFrom(reader)
        return wrap(message)
    }
}
