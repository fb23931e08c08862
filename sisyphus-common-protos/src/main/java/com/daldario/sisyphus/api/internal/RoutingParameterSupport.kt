/*
 * Describes the RoutingParameter message to the runtime: its fully qualified proto name, the
 * RoutingMetadata file it belongs to, its descriptor and a factory for empty mutable instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingParameter
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class RoutingParameterSupport : MessageSupport<RoutingParameter, MutableRoutingParameter>() {
    override val name: String
        get() = ".google.api.RoutingParameter"

    override val parent: FileSupport
        get() = RoutingMetadata

    /**
     * Looked up once on first use, by name, among the file's message types; first throws if no
     * entry matches.
     */
    override val descriptor: DescriptorProto by lazy {
        RoutingMetadata.descriptor.messageType.first {
            it.name == "RoutingParameter"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableRoutingParameter = RoutingParameterImpl()
}
