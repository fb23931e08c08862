package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.PolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.cloud.audit.ResourceLocation
import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo
import com.daldario.sisyphus.cloud.audit.ViolationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Lists the file and its message classes under their full proto names.
 */
public object AuditLogMetadata : FileSupport() {
    override val name: String = "google/cloud/audit/audit_log.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/cloud/audit/audit_log.pb")
    }

    /**
     * Registration is keyed by the full proto type name, so the names of these supports must match
     * the package and message names in the descriptor.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            AuditLog,
            AuthenticationInfo,
            AuthorizationInfo,
            RequestMetadata,
            ResourceLocation,
            ServiceAccountDelegationInfo,
            PolicyViolationInfo,
            OrgPolicyViolationInfo,
            ViolationInfo
        )
    }
}
