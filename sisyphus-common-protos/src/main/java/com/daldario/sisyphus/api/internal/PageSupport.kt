/*
 * Ties the Page message to its owning file support: the name and descriptor identify it, and
 * newMutable hands out empty PageImpl instances for building.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class PageSupport : MessageSupport<Page, MutablePage>() {
    override val name: String
        get() = ".google.api.Page"

    override val parent: FileSupport
        get() = DocumentationMetadata

    override val descriptor: DescriptorProto
        by lazy {
            // Looked up once, on first access; first throws if the file descriptor lists no
            // message named Page.
            DocumentationMetadata.descriptor.messageType.first { it.name == "Page" }
        }

    @InternalProtoApi
    override fun newMutable(): MutablePage = PageImpl()
}
