/*
 * Supplies runtime metadata for the FeatureSet message and its six nested enums. The message
 * support's parent is the DescriptorMetadata file, and it builds empty mutable instances. Each
 * enum support's parent is FeatureSet.Companion; it finds its EnumDescriptorProto in FeatureSet's
 * enumType list by short name and returns the constants of the matching Kotlin enum. children()
 * lists the six enum companions, so a walk from the message reaches each enum. The enum supports
 * are abstract and can only be used through subclasses.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FeatureSet

open class FeatureSetSupport : MessageSupport<FeatureSet, MutableFeatureSet>() {
    override val name: String get() = ".google.protobuf.FeatureSet"

    override val parent: FileSupport get() = DescriptorMetadata

    /**
     * Resolved once from the file descriptor. It throws NoSuchElementException on first access if
     * no top-level message is named FeatureSet.
     */
    override val descriptor: DescriptorProto by lazy { DescriptorMetadata.descriptor.messageType.first { it.name == "FeatureSet" } }

    @InternalProtoApi
    override fun newMutable(): MutableFeatureSet {
        return FeatureSetImpl()
    }

    /**
     * A new array is built on each call, listing the enums in the same order as the support
     * classes declared below.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf<ProtoSupport<*>>(
            FeatureSet.FieldPresence.Companion,
            FeatureSet.EnumType.Companion,
            FeatureSet.RepeatedFieldEncoding.Companion,
            FeatureSet.Utf8Validation.Companion,
            FeatureSet.MessageEncoding.Companion,
            FeatureSet.JsonFormat.Companion,
        )
    }

    /**
     * Name, parent, descriptor and values() here follow the same pattern as the other five enum
     * supports; only the enum's short name differs.
     */
    abstract class FieldPresenceSupport : EnumSupport<FeatureSet.FieldPresence>() {
        override val name: String get() = ".google.protobuf.FeatureSet.FieldPresence"

        override val parent: FeatureSet.Companion get() = FeatureSet.Companion

        /**
         * Reads FeatureSet.Companion.descriptor, so the first access also resolves the message
         * descriptor. The string must equal the enum's proto name exactly, or first() throws.
         */
        override val descriptor: EnumDescriptorProto by lazy { FeatureSet.Companion.descriptor.enumType.first { it.name == "FieldPresence" } }

        override fun values(): Array<FeatureSet.FieldPresence> {
            // A Kotlin enum's values() returns a new array on each call, with constants in
            // declaration order.
            return FeatureSet.FieldPresence.values()
        }
    }

    abstract class EnumTypeSupport : EnumSupport<FeatureSet.EnumType>() {
        override val name: String get() = ".google.protobuf.FeatureSet.EnumType"

        override val parent: FeatureSet.Companion get() = FeatureSet.Companion

        override val descriptor: EnumDescriptorProto by lazy { FeatureSet.Companion.descriptor.enumType.first { it.name == "EnumType" } }

        override fun values(): Array<FeatureSet.EnumType> {
            return FeatureSet.EnumType.values()
        }
    }

    abstract class RepeatedFieldEncodingSupport : EnumSupport<FeatureSet.RepeatedFieldEncoding>() {
        override val name: String get() = ".google.protobuf.FeatureSet.RepeatedFieldEncoding"

        override val parent: FeatureSet.Companion get() = FeatureSet.Companion

        /**
         * As with the other enum lookups, a missing RepeatedFieldEncoding entry fails only when
         * this property is first read, not when the class loads.
         */
        override val descriptor: EnumDescriptorProto by lazy { FeatureSet.Companion.descriptor.enumType.first { it.name == "RepeatedFieldEncoding" } }

        override fun values(): Array<FeatureSet.RepeatedFieldEncoding> {
            return FeatureSet.RepeatedFieldEncoding.values()
        }
    }

    abstract class Utf8ValidationSupport : EnumSupport<FeatureSet.Utf8Validation>() {
        override val name: String get() = ".google.protobuf.FeatureSet.Utf8Validation"

        override val parent: FeatureSet.Companion get() = FeatureSet.Companion

        override val descriptor: EnumDescriptorProto by lazy { FeatureSet.Companion.descriptor.enumType.first { it.name == "Utf8Validation" } }

        override fun values(): Array<FeatureSet.Utf8Validation> {
            return FeatureSet.Utf8Validation.values()
        }
    }

    abstract class MessageEncodingSupport : EnumSupport<FeatureSet.MessageEncoding>() {
        override val name: String get() = ".google.protobuf.FeatureSet.MessageEncoding"

        override val parent: FeatureSet.Companion get() = FeatureSet.Companion

        /**
         * The short name is matched against FeatureSet's nested enumType entries, not against the
         * file's top-level enums.
         */
        override val descriptor: EnumDescriptorProto by lazy { FeatureSet.Companion.descriptor.enumType.first { it.name == "MessageEncoding" } }

        override fun values(): Array<FeatureSet.MessageEncoding> {
            return FeatureSet.MessageEncoding.values()
        }
    }

    abstract class JsonFormatSupport : EnumSupport<FeatureSet.JsonFormat>() {
        override val name: String get() = ".google.protobuf.FeatureSet.JsonFormat"

        override val parent: FeatureSet.Companion get() = FeatureSet.Companion

        /**
         * JsonFormat is the last of the six lookups and is matched the same way: by exact short
         * name within FeatureSet's enumType list.
         */
        override val descriptor: EnumDescriptorProto by lazy { FeatureSet.Companion.descriptor.enumType.first { it.name == "JsonFormat" } }

        override fun values(): Array<FeatureSet.JsonFormat> {
            return FeatureSet.JsonFormat.values()
        }
    }
}
