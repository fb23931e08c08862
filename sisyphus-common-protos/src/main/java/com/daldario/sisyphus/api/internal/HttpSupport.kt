/*
 * Support object for Http: it names the message, finds its descriptor in HttpMetadata, and creates
 * the HttpImpl instances used by mergeWith-based copying and parsing.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class HttpSupport : MessageSupport<Http, MutableHttp>() {
    public override val name: String
        get() = ".google.api.Http"

    public override val descriptor: DescriptorProto by lazy {
        // Resolved lazily; first throws if the file lacks a message named Http.
        HttpMetadata.descriptor.messageType.first { it.name == "Http" }
    }

    public override val parent: FileSupport
        get() = HttpMetadata

    @InternalProtoApi
    public override fun newMutable(): MutableHttp = HttpImpl()
}
