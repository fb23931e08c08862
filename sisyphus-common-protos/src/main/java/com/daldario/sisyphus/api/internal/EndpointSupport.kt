/*
 * Gives the runtime Endpoint's qualified name, its parent file and its descriptor, and creates
 * EndpointImpl instances for newMutable.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class EndpointSupport : MessageSupport<Endpoint, MutableEndpoint>() {
    override val name: String
        get() = ".google.api.Endpoint"

    override val parent: FileSupport
        get() = EndpointMetadata

    override val descriptor: DescriptorProto by lazy {
        // This lookup is lazy and runs once; first throws if the file has no message named
        // Endpoint.
        EndpointMetadata.descriptor.messageType.first { it.name == "Endpoint" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableEndpoint {
        return EndpointImpl()
    }
}
