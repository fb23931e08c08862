package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.MutableOrgPolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.internal.OrgPolicyViolationInfoSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Struct

/**
 * Policy violation information.
 *
 * @property payload Optional. Struct for information about the Policy Violation.
 * The proto for ViolationInfoPayload for CAIS assets
 * is tech.cais.schema.
 * Struct is used here so that informatin about OrgPolicy constraints
 * can also be included.
 * @property resourceType Optional. Resource type that the orgpolicy is checked against.
 * Example: compute.googleapis.com/Instance, store.googleapis.com/bucket
 * @property resourceTags Optional. Tags referenced on the resource at the time of evaluation.
 * These also include the federated tags, if they are supposed
 * to be stored on the resource directly.
 * @property violationInfo Optional. Policy violations for this operation.
 */
@ProtobufDefinition(".google.cloud.audit.OrgPolicyViolationInfo")
public interface OrgPolicyViolationInfo : Message<OrgPolicyViolationInfo,
        MutableOrgPolicyViolationInfo> {
    /**
     * This is a free-form Struct so that data about org policy constraints can sit beside asset
     * payloads.
     */
    public val payload: Struct?

    public val resourceType: String

    /**
     * Map keys are unique, so each tag key appears once. Federated tags stored on the resource are
     * included too.
     */
    public val resourceTags: Map<String, String>

    /**
     * The type is non-null, so no violations reads as an empty list.
     */
    public val violationInfo: List<ViolationInfo>

    public fun hasPayload(): Boolean

    public fun hasResourceType(): Boolean

    public fun hasResourceTags(): Boolean

    public fun hasViolationInfo(): Boolean

    public companion object : OrgPolicyViolationInfoSupport() {
        public const val PAYLOAD_FIELD_NAME: String = "payload"

        public const val PAYLOAD_FIELD_NUMBER: Int = 1

        public const val RESOURCE_TYPE_FIELD_NAME: String = "resource_type"

        public const val RESOURCE_TYPE_FIELD_NUMBER: Int = 2

        public const val RESOURCE_TAGS_FIELD_NAME: String = "resource_tags"

        /**
         * resource_tags is a map field, which on the wire is a repeated key/value entry under tag
         * 3.
         */
        public const val RESOURCE_TAGS_FIELD_NUMBER: Int = 3

        public const val VIOLATION_INFO_FIELD_NAME: String = "violation_info"

        public const val VIOLATION_INFO_FIELD_NUMBER: Int = 4
    }
}
