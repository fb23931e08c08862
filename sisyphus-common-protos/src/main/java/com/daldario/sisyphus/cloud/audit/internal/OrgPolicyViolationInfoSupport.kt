/*
 * Describes OrgPolicyViolationInfo to the protobuf runtime. It gives the message's fully qualified
 * name, ties it to the AuditLogMetadata file, and creates new mutable instances as
 * OrgPolicyViolationInfoImpl.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("ClassName")
public open class OrgPolicyViolationInfoSupport :
    MessageSupport<OrgPolicyViolationInfo, MutableOrgPolicyViolationInfo>() {
    override val name: String = ".google.cloud.audit.OrgPolicyViolationInfo"

    override val parent: FileSupport
        get() = AuditLogMetadata

    /**
     * Looked up by name among the file descriptor's message types on first access. `first` throws
     * NoSuchElementException if no entry matches.
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogMetadata.descriptor.messageType.first {
            it.name == "OrgPolicyViolationInfo"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOrgPolicyViolationInfo {
        return OrgPolicyViolationInfoImpl()
    }
}
