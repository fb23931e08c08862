/*
 * Describes JwtLocation as the `.google.api.JwtLocation` message belonging to AuthMetadata and
 * creates empty JwtLocationImpl instances for it.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class JwtLocationSupport : MessageSupport<JwtLocation, MutableJwtLocation>() {
    override val name: String
        get() = ".google.api.JwtLocation"

    override val parent: FileSupport
        get() = AuthMetadata

    /**
     * Looked up by name on first access; `first` throws if AuthMetadata lists no message type
     * named JwtLocation.
     */
    override val descriptor: DescriptorProto by lazy {
        AuthMetadata.descriptor.messageType.first { it.name == "JwtLocation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableJwtLocation {
        return JwtLocationImpl()
    }
}
