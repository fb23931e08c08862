/*
 * Supplies the runtime metadata for the FieldDescriptorProto message and its two nested enums:
 * qualified names, parent links, descriptors and new mutable instances. Descriptors are resolved
 * lazily by name, forming a chain where the enum descriptors depend on the message descriptor,
 * which depends on the DescriptorMetadata file descriptor. children() links the message to the
 * enum companions, giving a file → message → enum tree.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto

open class FieldDescriptorProtoSupport : MessageSupport<FieldDescriptorProto, MutableFieldDescriptorProto>() {
    override val name: String
        get() = ".google.protobuf.FieldDescriptorProto"

    override val parent: FileSupport
        get() = DescriptorMetadata

    @InternalProtoApi
    override fun newMutable(): MutableFieldDescriptorProto {
        return FieldDescriptorProtoImpl()
    }

    /**
     * Computed once, on first access, by scanning the file's top-level message types by simple
     * name; first() throws NoSuchElementException if no match exists.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "FieldDescriptorProto" }
    }

    /**
     * Returns the nested enums' companions so a walk from this message reaches them, Type first
     * and then Label.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            FieldDescriptorProto.Type.Companion,
            FieldDescriptorProto.Label.Companion,
        )
    }

    abstract class TypeSupport : EnumSupport<FieldDescriptorProto.Type>() {
        override val name: String
            get() = ".google.protobuf.FieldDescriptorProto.Type"

        /**
         * The parent is the message companion rather than a file because this enum is nested
         * inside FieldDescriptorProto.
         */
        override val parent: FieldDescriptorProto.Companion
            get() = FieldDescriptorProto.Companion

        /**
         * Searches the enums nested in the message descriptor, not the file's top-level enums, so
         * the first access also forces the message descriptor to load.
         */
        override val descriptor: EnumDescriptorProto by lazy {
            FieldDescriptorProto.Companion.descriptor.enumType.first { it.name == "Type" }
        }

        override fun values(): Array<FieldDescriptorProto.Type> {
            return FieldDescriptorProto.Type.values()
        }
    }

    abstract class LabelSupport : EnumSupport<FieldDescriptorProto.Label>() {
        override val name: String
            get() = ".google.protobuf.FieldDescriptorProto.Label"

        override val parent: FieldDescriptorProto.Companion
            get() = FieldDescriptorProto.Companion

        /**
         * Same lookup as Type, matched on the simple name "Label".
         */
        override val descriptor: EnumDescriptorProto by lazy {
            FieldDescriptorProto.Companion.descriptor.enumType.first { it.name == "Label" }
        }

        override fun values(): Array<FieldDescriptorProto.Label> {
            return FieldDescriptorProto.Label.values()
        }
    }

}
