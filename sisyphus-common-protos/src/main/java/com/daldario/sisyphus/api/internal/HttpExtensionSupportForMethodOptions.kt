/*
 * Defines the http extension on MethodOptions, number 72295728, whose value is an HttpRule, and
 * supplies its name, parent file, descriptor and wire encoding. write emits one length-delimited
 * entry, and read decodes one HttpRule into a wrapped extension.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

object HttpExtensionSupportForMethodOptions : ExtensionSupport<HttpRule>() {
    override val name: String
        get() = ".google.protobuf.MethodOptions.http@google.api"

    override val parent: AnnotationsMetadata
        get() = AnnotationsMetadata

    override val extendee: MethodOptions.Companion
        get() = MethodOptions.Companion

    override val number: Int
        get() = 72295728

    override fun default(): HttpRule? = null

    /**
     * Recomputed on every access by scanning the parent file's extensions for the one whose number
     * matches.
     */
    override val descriptor: FieldDescriptorProto
        get() = parent.descriptor.extension.first { it.number == this.number }

    /**
     * The tag is (72295728 shl 3) or 2 = 578365826, which still fits in an Int.
     */
    override fun write(
        writer: Writer,
        value: HttpRule,
    ) {
        // wire type 2: length-delimited
        writer
            .tag((this.number shl 3) or 2)
            .message(value)
    }

    @InternalProtoApi
    override fun read(
        reader: Reader,
        number: Int,
        wire: Int,
        extension: MessageExtension<HttpRule>?,
    ): MessageExtension<HttpRule> {
        // Each read decodes into a new HttpRule. The number, wire and extension arguments are not
        // used, so an earlier value is never merged into.
        val rule: MutableHttpRule = HttpRule.Companion.newMutable()
        rule.readFrom(reader)
        return wrap(rule)
    }
}
