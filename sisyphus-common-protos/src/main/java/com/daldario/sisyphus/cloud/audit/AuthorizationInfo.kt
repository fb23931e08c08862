package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.AuthorizationInfoSupport
import com.daldario.sisyphus.cloud.audit.internal.MutableAuthorizationInfo
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.context.AttributeContext

/**
 * Authorization information for the operation.
 *
 * @property resource The resource being accessed, as a REST-style string. For example:
 * `bigquery.googlapis.com/projects/PROJECTID/datasets/DATASETID`
 * @property permission The required IAM permission.
 * @property granted Whether or not authorization for `resource` and `permission`
 * was granted.
 * @property resourceAttributes Resource attributes used in IAM condition evaluation. This field contains
 * resource attributes like resource type and resource name. To get the whole
 * view of the attributes used in IAM condition evaluation, the user must also
 * look into `AuditLog.request_metadata.request_attributes`.
 */
@ProtobufDefinition(".google.cloud.audit.AuthorizationInfo")
public interface AuthorizationInfo : Message<AuthorizationInfo, MutableAuthorizationInfo> {
    public val resource: String

    public val permission: String

    /**
     * granted is a non-null Boolean, so an unset field also reads as false. hasGranted() tells a
     * denial apart from an absent value.
     */
    public val granted: Boolean

    /**
     * This holds only resource-side attributes. The request-side ones are in
     * RequestMetadata.requestAttributes, and both are needed for the full IAM condition input.
     */
    public val resourceAttributes: AttributeContext.Resource?

    public fun hasResource(): Boolean

    public fun hasPermission(): Boolean

    public fun hasGranted(): Boolean

    public fun hasResourceAttributes(): Boolean

    public companion object : AuthorizationInfoSupport() {
        public const val RESOURCE_FIELD_NAME: String = "resource"

        public const val RESOURCE_FIELD_NUMBER: Int = 1

        public const val PERMISSION_FIELD_NAME: String = "permission"

        public const val PERMISSION_FIELD_NUMBER: Int = 2

        public const val GRANTED_FIELD_NAME: String = "granted"

        public const val GRANTED_FIELD_NUMBER: Int = 3

        public const val RESOURCE_ATTRIBUTES_FIELD_NAME: String = "resource_attributes"

        /**
         * The tag is 5, not 4, and it must match the proto.
         */
        public const val RESOURCE_ATTRIBUTES_FIELD_NUMBER: Int = 5
    }
}
