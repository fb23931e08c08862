/*
 * Describes the AuthProvider message type to the runtime: its fully qualified proto name, its
 * owning file AuthMetadata, its descriptor, and a factory for new empty instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class AuthProviderSupport : MessageSupport<AuthProvider, MutableAuthProvider>() {
    override val name: String
        get() = ".google.api.AuthProvider"

    override val parent: FileSupport
        get() = AuthMetadata

    /**
     * Looked up by name on first access and then cached. first throws if AuthMetadata has no such
     * message type.
     */
    override val descriptor: DescriptorProto by lazy {
        AuthMetadata.descriptor.messageType.first { it.name == "AuthProvider" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthProvider {
        return AuthProviderImpl()
    }
}
