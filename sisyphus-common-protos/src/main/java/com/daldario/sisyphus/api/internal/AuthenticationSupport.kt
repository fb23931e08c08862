/*
 * Describes Authentication to the protobuf runtime: its fully qualified proto name, the
 * AuthMetadata file it belongs to, its descriptor and a factory returning empty AuthenticationImpl
 * instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class AuthenticationSupport : MessageSupport<Authentication, MutableAuthentication>() {
    override val name: String
        get() = ".google.api.Authentication"

    override val parent: FileSupport
        get() = AuthMetadata

    /**
     * Resolved lazily, only once, by matching the simple name; first throws NoSuchElementException
     * when nothing matches.
     */
    override val descriptor: DescriptorProto by lazy {
        AuthMetadata.descriptor.messageType.first { it.name == "Authentication" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthentication {
        return AuthenticationImpl()
    }
}
