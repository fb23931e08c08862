/*
 * Describes the CodeGeneratorResponse message, its nested File message and its Feature enum to the
 * runtime by giving each a fully qualified proto name, a parent link and a descriptor. Each
 * descriptor is found lazily by name inside its parent's descriptor. The chain runs from the
 * PluginMetadata file descriptor down to CodeGeneratorResponse and then to its nested types, so
 * the first access to a nested descriptor loads every level above it. newMutable returns the
 * concrete implementation classes, and children lists the two nested supports.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

open class CodeGeneratorResponseSupport : MessageSupport<CodeGeneratorResponse, MutableCodeGeneratorResponse>() {
    override val name: String
        get() = ".google.protobuf.compiler.CodeGeneratorResponse"

    // Fully qualified because the nested FileSupport class shadows the library type here
    override val parent: com.daldario.sisyphus.protobuf.FileSupport
        get() = PluginMetadata

    /**
     * If no message is named CodeGeneratorResponse, first throws NoSuchElementException on the
     * first access. Once a value is found, lazy caches it for later reads.
     */
    override val descriptor: DescriptorProto by lazy {
        PluginMetadata.descriptor.messageType.first { it.name == "CodeGeneratorResponse" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableCodeGeneratorResponse {
        return CodeGeneratorResponseImpl()
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf<ProtoSupport<*>>(
            CodeGeneratorResponse.File,
            CodeGeneratorResponse.Feature
        )
    }

    open class FileSupport : MessageSupport<CodeGeneratorResponse.File, MutableCodeGeneratorResponse.MutableFile>() {
        override val name: String
            get() = ".google.protobuf.compiler.CodeGeneratorResponse.File"

        override val parent: CodeGeneratorResponse.Companion
            get() = CodeGeneratorResponse

        /**
         * This reads CodeGeneratorResponse.descriptor, so it depends on the outer lookup
         * succeeding. It searches nestedType, not messageType, because File is declared inside the
         * response message.
         */
        override val descriptor: DescriptorProto by lazy {
            CodeGeneratorResponse.descriptor.nestedType.first { it.name == "File" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableCodeGeneratorResponse.MutableFile {
            return CodeGeneratorResponseImpl.FileImpl()
        }
    }

    /**
     * The class is abstract, so the concrete Feature companion must extend it. Only values is
     * supplied here.
     */
    abstract class FeatureSupport : EnumSupport<CodeGeneratorResponse.Feature>() {
        override val name: String
            get() = ".google.protobuf.compiler.CodeGeneratorResponse.Feature"

        override val parent: CodeGeneratorResponse.Companion
            get() = CodeGeneratorResponse

        override val descriptor: EnumDescriptorProto by lazy {
            // Enums nested in a message are listed in enumType. A missing Feature entry throws on
            // the first access, as it does for the message lookups.
            CodeGeneratorResponse.descriptor.enumType.first { it.name == "Feature" }
        }

        override fun values(): Array<CodeGeneratorResponse.Feature> {
            return CodeGeneratorResponse.Feature.values()
        }
    }
}
