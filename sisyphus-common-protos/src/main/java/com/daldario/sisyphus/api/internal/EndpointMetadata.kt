/*
 * Describes the file google/api/endpoint.proto. Its descriptor is parsed from the bundled .pb
 * resource on first use and then cached, and Endpoint is its only child.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object EndpointMetadata : FileSupport() {
    override val name: String = "google/api/endpoint.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/endpoint.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        Endpoint
    )
}
