/*
 * Describes the message type to the runtime: its fully qualified name, the file metadata it
 * belongs to, its descriptor, and a factory that creates a new empty DocumentationRuleImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class DocumentationRuleSupport : MessageSupport<DocumentationRule, MutableDocumentationRule>() {
    override val name: String
        get() = ".google.api.DocumentationRule"

    override val parent: FileSupport
        get() = DocumentationMetadata

    /**
     * Found on first access by scanning the file's message types by name; first throws
     * NoSuchElementException if none matches.
     */
    override val descriptor: DescriptorProto by lazy { DocumentationMetadata.descriptor.messageType.first { it.name == "DocumentationRule" } }

    @InternalProtoApi
    override fun newMutable(): MutableDocumentationRule {
        return DocumentationRuleImpl()
    }
}
