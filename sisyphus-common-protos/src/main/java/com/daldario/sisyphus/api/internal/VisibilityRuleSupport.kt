/*
 * Identifies VisibilityRule by its qualified name and parent file, looks its descriptor up lazily
 * among that file's message types, and creates empty VisibilityRuleImpl instances; the lookup
 * throws NoSuchElementException if no type named VisibilityRule is present.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class VisibilityRuleSupport : MessageSupport<VisibilityRule, MutableVisibilityRule>() {
    override val name: String
        get() = ".google.api.VisibilityRule"

    override val parent: FileSupport
        get() = VisibilityMetadata

    override val descriptor: DescriptorProto by lazy {
        VisibilityMetadata.descriptor.messageType.first { it.name == "VisibilityRule" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableVisibilityRule {
        return VisibilityRuleImpl()
    }
}
