/*
 * Describes the Documentation message to the runtime: its qualified name, owning file metadata,
 * descriptor, and a factory returning a fresh DocumentationImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class DocumentationSupport : MessageSupport<Documentation, MutableDocumentation>() {
    override val name: String
        get() = ".google.api.Documentation"

    override val parent: FileSupport
        get() = DocumentationMetadata

    /**
     * Resolved lazily by name from the file's message types; first throws NoSuchElementException
     * when the name is absent.
     */
    override val descriptor: DescriptorProto by lazy { DocumentationMetadata.descriptor.messageType.first { it.name == "Documentation" } }

    @InternalProtoApi
    override fun newMutable(): MutableDocumentation {
        return DocumentationImpl()
    }
}
