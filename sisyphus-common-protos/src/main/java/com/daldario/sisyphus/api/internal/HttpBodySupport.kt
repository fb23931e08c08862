/*
 * Describes the .google.api.HttpBody message type: it gives its full name, links it to
 * HttpbodyMetadata and creates HttpBodyImpl instances when a mutable message is needed.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class HttpBodySupport : MessageSupport<HttpBody, MutableHttpBody>() {
    override val name: String
        get() = ".google.api.HttpBody"

    override val parent: FileSupport
        get() = HttpbodyMetadata

    override val descriptor: DescriptorProto by lazy {
        // Looked up once on first use; first throws if the file has no message type named
        // HttpBody.
        HttpbodyMetadata.descriptor.messageType.first { it.name == "HttpBody" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableHttpBody {
        return HttpBodyImpl()
    }
}
