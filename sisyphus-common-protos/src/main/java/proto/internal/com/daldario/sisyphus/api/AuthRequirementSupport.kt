/*
 * Support object for google.api.AuthRequirement that exposes its descriptor and creates
 * AuthRequirementImpl instances. The invoke operators return the mutable instance typed as
 * read-only AuthRequirement, and the block variant configures it first.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

internal abstract class AuthRequirementSupport : ProtoSupport<AuthRequirement, MutableAuthRequirement>("google.api.AuthRequirement") {

    /**
     * Resolved lazily on first access; first throws NoSuchElementException if the file metadata
     * has no message named AuthRequirement.
     */
    override val descriptor: DescriptorProto by lazy { AuthFileMeta.descriptor.messageType.first { it.name == "AuthRequirement" } }

    @InternalProtoApi
    override fun newMutable(): MutableAuthRequirement {
        return AuthRequirementImpl()
    }

    operator fun invoke(): AuthRequirement {
        return newMutable()
    }
    
    inline operator fun invoke(block: MutableAuthRequirement.() -> Unit): AuthRequirement {
        return newMutable().apply(block)
    }
}
