/*
 * Supplies factory operators that build AuthProvider messages from AuthProviderImpl, and resolves
 * the AuthProvider descriptor from AuthFileMeta.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Message type support for google.api.AuthProvider.
 */
abstract class AuthProviderSupport() : ProtoSupport<AuthProvider, MutableAuthProvider>("google.api.AuthProvider") {
    /**
     * First access also initializes the AuthFileMeta object, which registers the auth file and its
     * types; first throws if no message type has that name.
     */
    val descriptor: DescriptorProto by lazy { AuthFileMeta.descriptor.messageType.first { it.name == "AuthProvider" } }

    @InternalProtoApi
    override fun newMutable(): MutableAuthProvider = AuthProviderImpl()

    operator fun invoke(): AuthProvider = newMutable()

    inline operator fun invoke(block: MutableAuthProvider.() -> Unit): AuthProvider {
        val result = newMutable()
        block.invoke(result)
        return result
    }
}
