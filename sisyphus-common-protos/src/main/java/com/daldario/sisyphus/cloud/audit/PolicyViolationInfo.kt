/*
 * Read-only view of the PolicyViolationInfo protobuf message, holding one optional
 * OrgPolicyViolationInfo plus its presence check and field constants.
 */
package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.MutablePolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.internal.PolicyViolationInfoSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Policy violation information.
 *
 * @property orgPolicyViolationInfo Optional. Specific information about the Organization Policy violation.
 */
@ProtobufDefinition(".google.cloud.audit.PolicyViolationInfo")
public interface PolicyViolationInfo : Message<PolicyViolationInfo, MutablePolicyViolationInfo> {
    /**
     * Nullable, so check hasOrgPolicyViolationInfo before reading the nested details.
     */
    public val orgPolicyViolationInfo: OrgPolicyViolationInfo?

    public fun hasOrgPolicyViolationInfo(): Boolean

    public companion object : PolicyViolationInfoSupport() {
        public const val ORG_POLICY_VIOLATION_INFO_FIELD_NAME: String = "org_policy_violation_info"

        /**
         * Protobuf wire tag; must match the field in the annotated definition.
         */
        public const val ORG_POLICY_VIOLATION_INFO_FIELD_NUMBER: Int = 1
    }
}
