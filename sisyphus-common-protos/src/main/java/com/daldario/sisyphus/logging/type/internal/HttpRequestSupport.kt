/*
 * Base class for the HttpRequest companion, linking the message to its file metadata and full
 * proto name, and supplying a factory for new mutable instances.
 */
package com.daldario.sisyphus.logging.type.internal

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class HttpRequestSupport : MessageSupport<HttpRequest, MutableHttpRequest>() {
    /**
     * Searches the file descriptor's message types for the one named HttpRequest; first throws if
     * none matches, and lazy runs this search only once.
     */
    override val descriptor: DescriptorProto by lazy { HttpRequestMetadata.descriptor.messageType.first { it.name == "HttpRequest"} }

    override val parent: FileSupport
        get() = HttpRequestMetadata

    override val name: String
        get() = ".google.logging.type.HttpRequest"

    @InternalProtoApi
    override fun newMutable(): MutableHttpRequest = HttpRequestImpl()
}
