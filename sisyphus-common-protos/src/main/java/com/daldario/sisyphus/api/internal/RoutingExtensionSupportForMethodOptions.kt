/*
 * Registers the routing extension of MethodOptions, whose value is a RoutingRule, and encodes and
 * decodes that value. Its descriptor is looked up in RoutingMetadata by field number, and
 * RoutingMetadata in turn lists this object among its children.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

@Suppress("CanSealedSubClassBeObject", "CanBeVal", "LocalVariableName", "PropertyName", "ClassName")
object RoutingExtensionSupportForMethodOptions : ExtensionSupport<RoutingRule>() {
    override val number: Int = 72295729

    override val name: String
        get() = ".google.protobuf.MethodOptions.routing@google.api"

    override val parent: RoutingMetadata
        get() = RoutingMetadata

    /**
     * Not cached: each access scans the file's extensions again for the matching number.
     */
    override val descriptor: FieldDescriptorProto
        get() = RoutingMetadata.descriptor.extension.first { it.number == 72295729 }

    override val extendee: MethodOptions.Companion
        get() = MethodOptions

    /**
     * No default, so an absent extension reads as null.
     */
    override fun default(): RoutingRule? {
        return null
    }

    override fun write(writer: Writer, value: RoutingRule) {
        // Tag 578365834 is 72295729 << 3 | 2, the length-delimited wire type for an embedded
        // message.
        writer.tag(578365834).message(value as Message<*, *>)
    }

    @InternalProtoApi
    override fun read(
        reader: Reader,
        number: Int,
        wire: Int,
        extension: MessageExtension<RoutingRule>?
    ): MessageExtension<RoutingRule> {
        // Each read builds a new RoutingRule from the reader; the number, wire type and any
        // existing extension passed in are not used.
        return RoutingRule.newMutable()
            .also { it.readFrom(reader) }
            .let { wrap(it) }
    }
}
