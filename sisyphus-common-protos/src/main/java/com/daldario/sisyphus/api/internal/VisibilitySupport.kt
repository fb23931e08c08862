/*
 * Identifies Visibility by its qualified name and parent file, finds its descriptor on first
 * access by scanning the file's message types for the exact name Visibility, so VisibilityRule is
 * not matched, and creates empty VisibilityImpl instances for newMutable.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Visibility
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class VisibilitySupport : MessageSupport<Visibility, MutableVisibility>() {
    override val name: String
        get() = ".google.api.Visibility"

    override val parent: FileSupport
        get() = VisibilityMetadata

    override val descriptor: DescriptorProto by lazy {
        VisibilityMetadata.descriptor.messageType.first { it.name == "Visibility" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableVisibility {
        return VisibilityImpl()
    }
}
