/*
 * Supplies the type metadata for GeneratedCodeInfo, its nested Annotation message and that
 * message's Semantic enum, each as a support class giving its full proto name, its parent and its
 * descriptor. Each descriptor is found lazily by name inside the parent's descriptor, so the chain
 * starts from the DescriptorMetadata file descriptor. children() links each level to the one
 * below, forming the tree file, message, nested message, enum.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo

open class GeneratedCodeInfoSupport :
    MessageSupport<GeneratedCodeInfo, MutableGeneratedCodeInfo>() {
    override val name: String
        get() = ".google.protobuf.GeneratedCodeInfo"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * Resolved on first access by searching the file's top-level message types; first throws
     * NoSuchElementException if no message has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "GeneratedCodeInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableGeneratedCodeInfo {
        return GeneratedCodeInfoImpl()
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            GeneratedCodeInfo.Annotation
        )
    }

    open class AnnotationSupport :
        MessageSupport<GeneratedCodeInfo.Annotation, MutableGeneratedCodeInfo.MutableAnnotation>() {
        override val name: String
            get() = ".google.protobuf.GeneratedCodeInfo.Annotation"

        override val parent: GeneratedCodeInfo.Companion
            get() = GeneratedCodeInfo

        /**
         * Searches GeneratedCodeInfo's nested types, so reading it also forces the outer
         * descriptor to resolve first.
         */
        override val descriptor: DescriptorProto by lazy {
            GeneratedCodeInfo.descriptor.nestedType.first { it.name == "Annotation" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableGeneratedCodeInfo.MutableAnnotation {
            return GeneratedCodeInfoImpl.AnnotationImpl()
        }

        override fun children(): Array<ProtoSupport<*>> {
            return arrayOf(
                GeneratedCodeInfo.Annotation.Semantic
            )
        }

        /**
         * Abstract, unlike the two message supports; values() just hands back the generated enum
         * constants.
         */
        abstract class SemanticSupport : EnumSupport<GeneratedCodeInfo.Annotation.Semantic>() {
            override val name: String
                get() = ".google.protobuf.GeneratedCodeInfo.Annotation.Semantic"

            override val parent: GeneratedCodeInfo.Annotation.Companion
                get() = GeneratedCodeInfo.Annotation

            override val descriptor: EnumDescriptorProto by lazy {
                GeneratedCodeInfo.Annotation.descriptor.enumType.first {
                    it.name == "Semantic"
                }
            }

            override fun values(): Array<GeneratedCodeInfo.Annotation.Semantic> {
                return GeneratedCodeInfo.Annotation.Semantic.values()
            }
        }
    }
}
