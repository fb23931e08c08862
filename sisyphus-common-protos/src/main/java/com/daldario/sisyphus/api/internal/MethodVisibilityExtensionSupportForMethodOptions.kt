/*
 * Encodes and decodes the method_visibility extension of MethodOptions, a single VisibilityRule
 * message at field 72295727. Its descriptor is taken from VisibilityMetadata's extensions. write
 * sends the rule as one length-delimited embedded message. read parses one occurrence into a fresh
 * mutable VisibilityRule and wraps it as the extension value.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

@Suppress("UNCHECKED_CAST")
internal object MethodVisibilityExtensionSupportForMethodOptions : ExtensionSupport<VisibilityRule>() {

    override val number: Int = 72295727

    override val name: String = ".google.protobuf.MethodOptions.method_visibility@google.api"

    override val parent: VisibilityMetadata = VisibilityMetadata

    /**
     * Found by field number among VisibilityMetadata's extensions, and searched again on every
     * access.
     */
    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first {
            // Matching the extendee as well as the number picks out this field even if
            // VisibilityMetadata declares extensions with the same number on other options types.
            it.number == number && it.extendee == ".google.protobuf.MethodOptions"
        }

    override val extendee: MethodOptions.Companion = MethodOptions.Companion

    /**
     * Null stands for an absent option.
     */
    override fun default(): VisibilityRule? {
        return null
    }

    override fun write(writer: Writer, value: VisibilityRule) {
        val encodeValue = value as VisibilityRule
        // Tag 578365818 is (72295727 << 3) | 2: field 72295727 with the length-delimited wire type
        // for the embedded message.
        writer.tag(578365818).message(encodeValue)
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<VisibilityRule>?): MessageExtension<VisibilityRule> {
        // The passed-in extension is not consulted, so each call returns a rule built only from
        // the bytes of this occurrence.
        return wrap(
            VisibilityRule.newMutable()
                .apply {
                    readFrom(reader)
                }
            )
    }
}
