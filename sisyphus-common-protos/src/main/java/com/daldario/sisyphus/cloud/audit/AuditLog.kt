package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.AuditLogSupport
import com.daldario.sisyphus.cloud.audit.internal.MutableAuditLog
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.Status

/**
 * Common audit log format for Google Cloud Platform API operations.
 *
 * @property serviceName The name of the API service performing the operation. For example, `"datastore.googleapis.com"`.
 * @property methodName The name of the service method or operation. For API calls, this should be the name of the API method.
 * For example, `"google.datastore.v1.Datastore.RunQuery"`, `"google.logging.v1.LoggingService.DeleteLog"`.
 * @property resourceName The resource or collection that is the target of the operation. The name is a scheme-less URI, not including the API service name. For example, `"shelves/SHELF_ID/books"`.
 * @property resourceLocation The resource location information.
 * @property resourceOriginalState The resource's original state before mutation. Present only for operations which have successfully modified the targeted resource(s).
 * In general, this field should contain all changed fields, except those that are already been included in `request`, `response`, `metadata` or `service_data` fields.
 * When the JSON object represented here has a proto equivalent, the proto name will be indicated in the `@type` property.
 * @property numResponseItems The number of items returned from a List or Query API method, if applicable.
 * @property status The status of the overall operation.
 * @property authenticationInfo Authentication information.
 * @property authorizationInfo Authorization information. If there are multiple resources or permissions involved, then there is one AuthorizationInfo element for each `{resource, permission}` tuple.
 * @property policyViolationInfo Indicates the policy violations for this request. If the request is denied by the policy, violation information will be logged here.
 * @property requestMetadata Metadata about the operation.
 * @property request The operation request. This may not include all request parameters, such as those that are too large, privacy-sensitive, or duplicated elsewhere in the log record.
 * It should never include user-generated data, such as file contents. When the JSON object represented here has a proto equivalent, the proto name will be indicated in the `@type` property.
 * @property response The operation response. This may not include all response elements, such as those that are too large, privacy-sensitive, or duplicated elsewhere in the log record.
 * It should never include user-generated data, such as file contents. When the JSON object represented here has a proto equivalent, the proto name will be indicated in the `@type` property.
 * @property metadata Other service-specific data about the request, response, and other information associated with the current audited event.
 * @property serviceData @Deprecated
 * Deprecated.
 * Other service-specific data about the request, response, and other activities.
 */
@ProtobufDefinition(".google.cloud.audit.AuditLog")
public interface AuditLog : Message<AuditLog, MutableAuditLog> {
    /**
     * The type is non-null, so an unset name can't be seen as null here. hasServiceName() is how
     * to tell an unset field from a set one.
     */
    public val serviceName: String

    public val methodName: String

    public val resourceName: String

    /**
     * Message-typed fields like this one are nullable, unlike the string and number fields. Check
     * for null or hasResourceLocation() before reading the location lists.
     */
    public val resourceLocation: ResourceLocation?

    public val resourceOriginalState: Struct?

    public val numResponseItems: Long

    public val status: Status?

    public val authenticationInfo: AuthenticationInfo?

    public val authorizationInfo: List<AuthorizationInfo>

    public val policyViolationInfo: PolicyViolationInfo?

    public val requestMetadata: RequestMetadata?

    public val request: Struct?

    public val response: Struct?

    public val metadata: Struct?

    @Deprecated(message = "serviceData has been marked as deprecated")
    public val serviceData: Message<*, *>?

    public fun hasServiceName(): Boolean

    public fun hasMethodName(): Boolean

    public fun hasResourceName(): Boolean

    public fun hasResourceLocation(): Boolean

    public fun hasResourceOriginalState(): Boolean

    /**
     * numResponseItems is a non-null Long, so 0 can mean either no items or a call that is not a
     * List or Query. This check tells the two apart.
     */
    public fun hasNumResponseItems(): Boolean

    public fun hasStatus(): Boolean

    public fun hasAuthenticationInfo(): Boolean

    /**
     * authorizationInfo has one entry per {resource, permission} pair. Its type is non-null, so an
     * absent field reads as an empty list, never null.
     */
    public fun hasAuthorizationInfo(): Boolean

    public fun hasPolicyViolationInfo(): Boolean

    public fun hasRequestMetadata(): Boolean

    public fun hasRequest(): Boolean

    public fun hasResponse(): Boolean

    public fun hasMetadata(): Boolean

    /**
     * serviceData holds a message of any type (Message<*, *>), so after checking presence a caller
     * must still check its concrete type.
     */
    public fun hasServiceData(): Boolean

    public companion object : AuditLogSupport() {
        public const val SERVICE_NAME_FIELD_NAME: String = "service_name"

        public const val SERVICE_NAME_FIELD_NUMBER: Int = 7

        public const val METHOD_NAME_FIELD_NAME: String = "method_name"

        public const val METHOD_NAME_FIELD_NUMBER: Int = 8

        public const val RESOURCE_NAME_FIELD_NAME: String = "resource_name"

        public const val RESOURCE_NAME_FIELD_NUMBER: Int = 11

        public const val RESOURCE_LOCATION_FIELD_NAME: String = "resource_location"

        public const val RESOURCE_LOCATION_FIELD_NUMBER: Int = 20

        public const val RESOURCE_ORIGINAL_STATE_FIELD_NAME: String = "resource_original_state"

        public const val RESOURCE_ORIGINAL_STATE_FIELD_NUMBER: Int = 19

        public const val NUM_RESPONSE_ITEMS_FIELD_NAME: String = "num_response_items"

        public const val NUM_RESPONSE_ITEMS_FIELD_NUMBER: Int = 12

        public const val STATUS_FIELD_NAME: String = "status"

        public const val STATUS_FIELD_NUMBER: Int = 2

        public const val AUTHENTICATION_INFO_FIELD_NAME: String = "authentication_info"

        public const val AUTHENTICATION_INFO_FIELD_NUMBER: Int = 3

        public const val AUTHORIZATION_INFO_FIELD_NAME: String = "authorization_info"

        public const val AUTHORIZATION_INFO_FIELD_NUMBER: Int = 9

        public const val POLICY_VIOLATION_INFO_FIELD_NAME: String = "policy_violation_info"

        public const val POLICY_VIOLATION_INFO_FIELD_NUMBER: Int = 25

        public const val REQUEST_METADATA_FIELD_NAME: String = "request_metadata"

        public const val REQUEST_METADATA_FIELD_NUMBER: Int = 4

        public const val REQUEST_FIELD_NAME: String = "request"

        public const val REQUEST_FIELD_NUMBER: Int = 16

        public const val RESPONSE_FIELD_NAME: String = "response"

        public const val RESPONSE_FIELD_NUMBER: Int = 17

        public const val METADATA_FIELD_NAME: String = "metadata"

        public const val METADATA_FIELD_NUMBER: Int = 18

        public const val SERVICE_DATA_FIELD_NAME: String = "service_data"

        /**
         * service_data keeps tag 15 although it is deprecated, so that logs written with it still
         * decode.
         */
        public const val SERVICE_DATA_FIELD_NUMBER: Int = 15
    }
}
