package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.PolicyViolationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * [MessageSupport] implementation for [PolicyViolationInfo].
 */
open class PolicyViolationInfoSupport : MessageSupport<PolicyViolationInfo, MutablePolicyViolationInfo>() {

    /**
     * Message full name.
     */
    override val name: String = ".google.cloud.audit.PolicyViolationInfo"

    /**
     * File this message in.
     */
    override val parent: FileSupport = AuditLogMetadata

    /**
     * Descriptor of this message.
     */
    override val descriptor: DescriptorProto by lazy {
        // The lookup runs once, on first access. If the file descriptor holds no message of this
        // name, first throws NoSuchElementException at that point.
        AuditLogMetadata.descriptor.messageType.first { it.name == "PolicyViolationInfo" }
    }

    /**
     * Allocate a new message.
     *
     * @return Allocated message.
     */
    @InternalProtoApi
    override fun newMutable(): MutablePolicyViolationInfo = PolicyViolationInfoImpl()
}
