/*
 * Supplies the AuthenticationInfo message's metadata from the same AuditLogMetadata file as
 * AuditLog: its fully qualified type name, its descriptor picked by name from that file's message
 * list, and a factory that builds each mutable instance as a new AuthenticationInfoImpl.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class AuthenticationInfoSupport : MessageSupport<AuthenticationInfo, MutableAuthenticationInfo>() {
    override val name: String
        get() = ".google.cloud.audit.AuthenticationInfo"

    /**
     * This is the same object whose descriptor the lazy lookup below searches.
     */
    override val parent: FileSupport
        get() = AuditLogMetadata

    /**
     * Computed lazily on first use. `first` throws if the file descriptor has no message named
     * "AuthenticationInfo".
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogMetadata.descriptor.messageType.first { it.name == "AuthenticationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthenticationInfo {
        return AuthenticationInfoImpl()
    }
}
