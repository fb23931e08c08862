package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class AuthenticationInfoSupport : ProtoSupport<AuthenticationInfo, MutableAuthenticationInfo>(
    "google.cloud.audit.AuthenticationInfo"
) {
    /**
     * Computed lazily on first use. `first` throws if the file descriptor has no message named
     * "AuthenticationInfo".
     */
    public val descriptor: DescriptorProto by lazy {
        AuditLogFileMeta.descriptor.messageType.first { it.name == "AuthenticationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthenticationInfo {
        return AuthenticationInfoImpl()
    }

    public operator fun invoke(): AuthenticationInfo {
        return newMutable()
    }

    /**
     * The block runs against the mutable instance, and the result is returned as the read-only
     * type.
     */
    public operator fun invoke(block: MutableAuthenticationInfo.() -> Unit): AuthenticationInfo {
        return newMutable().apply(block)
    }
}
