/*
 * Ties the LocalizedText message type to its file-level metadata, giving its qualified name and
 * descriptor and creating fresh mutable instances backed by LocalizedTextImpl.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.LocalizedText

open class LocalizedTextSupport : MessageSupport<LocalizedText, MutableLocalizedText>() {
    override val name: String
        get() = ".google.type.LocalizedText"

    override val parent: FileSupport
        get() = LocalizedTextMetadata

    /**
     * Resolved once, on first access, by scanning the parent file's message types; first throws if
     * none is named LocalizedText.
     */
    override val descriptor: DescriptorProto by lazy {
        LocalizedTextMetadata.descriptor.messageType.first {
            it.name == "LocalizedText"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableLocalizedText {
        return LocalizedTextImpl()
    }
}
