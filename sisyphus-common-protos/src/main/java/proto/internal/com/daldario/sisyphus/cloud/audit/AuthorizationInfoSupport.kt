/*
 * Supplies the static side of AuthorizationInfo under its full proto name. It looks up the
 * descriptor from the file metadata and creates mutable instances. The invoke operators let
 * callers build a message with an optional initializer block.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class AuthorizationInfoSupport :
        ProtoSupport<AuthorizationInfo, MutableAuthorizationInfo>("google.cloud.audit.AuthorizationInfo") {

    /**
     * Resolved by name on first access; first throws NoSuchElementException if no message type is
     * named AuthorizationInfo.
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogFileMeta.descriptor.messageType.first { it.name == "AuthorizationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthorizationInfo = AuthorizationInfoImpl()

    public operator fun invoke(): AuthorizationInfo = newMutable()

    /**
     * The block runs on the new mutable instance, and that same object is returned as a read-only
     * AuthorizationInfo.
     */
    public inline operator fun invoke(block: MutableAuthorizationInfo.() -> Unit): AuthorizationInfo = newMutable().apply(block)
}
