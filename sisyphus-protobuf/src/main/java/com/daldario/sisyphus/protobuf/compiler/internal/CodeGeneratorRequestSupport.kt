/*
 * Supplies the metadata for CodeGeneratorRequest messages: the fully qualified type name, the
 * owning file, the descriptor found among that file's message types, and a factory for empty
 * mutable instances.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorRequest
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("unused", "NewApi")
open class CodeGeneratorRequestSupport :
    MessageSupport<CodeGeneratorRequest, MutableCodeGeneratorRequest>() {
    override val name: String
        get() = ".google.protobuf.compiler.CodeGeneratorRequest"
    override val parent: FileSupport
        get() = PluginMetadata
    /**
     * Resolved on first use; first throws NoSuchElementException if no message type carries this
     * name.
     */
    override val descriptor: DescriptorProto by lazy {
        // Matches the short name, while the name property holds the dotted, package-qualified
        // form.
        PluginMetadata.descriptor.messageType.first { it.name == "CodeGeneratorRequest" }
    }

    /**
     * Each call returns a separate instance with every field unset.
     */
    @InternalProtoApi
    override fun newMutable(): MutableCodeGeneratorRequest {
        return CodeGeneratorRequestImpl()
    }
}
