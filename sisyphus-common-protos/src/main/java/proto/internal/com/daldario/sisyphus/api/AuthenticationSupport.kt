/*
 * Creates Authentication messages and supplies their descriptor, which is looked up lazily by name
 * in AuthFileMeta. invoke returns a fresh AuthenticationImpl, optionally filled by a builder block
 * that can change it only before it is handed out as the read-only type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class AuthenticationSupport : ProtoSupport<Authentication, MutableAuthentication>("google.api.Authentication") {
    override val descriptor: DescriptorProto by lazy {
        // Throws NoSuchElementException on first access if the file descriptor has no message
        // named Authentication.
        AuthFileMeta.descriptor.messageType.first { it.name == "Authentication" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthentication {
        return AuthenticationImpl()
    }

    operator fun invoke(): Authentication {
        return newMutable()
    }

    operator fun invoke(block: MutableAuthentication.() -> Unit): Authentication {
        return newMutable().apply(block)
    }
}
