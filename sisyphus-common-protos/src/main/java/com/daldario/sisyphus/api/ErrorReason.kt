package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ErrorReasonSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Defines the supported values for `google.rpc.ErrorInfo.reason` for the
 * `googleapis.com` error domain. This error domain is reserved for [Service
 * Infrastructure](https://cloud.google.com/service-infrastructure/docs/overview).
 */
@ProtobufDefinition(".google.api.ErrorReason")
enum class ErrorReason(override val number: Int, override val proto: String) : ProtoEnum<ErrorReason> {
    /**
     * Do not use this default value.
     */
    UNSPECIFIED(0, "ERROR_REASON_UNSPECIFIED"),

    /**
     * The request is calling a disabled service for a consumer.
     */
    SERVICE_DISABLED(1, "SERVICE_DISABLED"),

    /**
     * The request whose associated billing account is disabled.
     */
    BILLING_DISABLED(2, "BILLING_DISABLED"),

    /**
     * The request is denied because the provided API key is invalid.
     */
    API_KEY_INVALID(3, "API_KEY_INVALID"),

    /**
     * The request is denied because it violates API key API restrictions.
     */
    API_KEY_SERVICE_BLOCKED(4, "API_KEY_SERVICE_BLOCKED"),

    /**
     * The request is denied because it violates API key HTTP restrictions.
     */
    API_KEY_HTTP_REFERRER_BLOCKED(7, "API_KEY_HTTP_REFERRER_BLOCKED"),

    /**
     * The request is denied because it violates API key IP address restrictions.
     */
    API_KEY_IP_ADDRESS_BLOCKED(8, "API_KEY_IP_ADDRESS_BLOCKED"),

    /**
     * The request is denied because it violates API key Android application
     * restrictions.
     */
    API_KEY_ANDROID_APP_BLOCKED(9, "API_KEY_ANDROID_APP_BLOCKED"),

    /**
     * The request is denied because it violates API key iOS application
     * restrictions.
     */
    API_KEY_IOS_APP_BLOCKED(13, "API_KEY_IOS_APP_BLOCKED"),

    /**
     * The request is denied because there is not enough rate quota for the
     * consumer.
     */
    RATE_LIMIT_EXCEEDED(5, "RATE_LIMIT_EXCEEDED"),

    /**
     * The request is denied because there is not enough resource quota for the
     * consumer.
     */
    RESOURCE_QUOTA_EXCEEDED(6, "RESOURCE_QUOTA_EXCEEDED"),

    /**
     * The request whose associated billing account address is in a tax restricted
     * location, violates the local tax restrictions when creating resources in
     * the restricted region.
     */
    LOCATION_TAX_POLICY_VIOLATED(10, "LOCATION_TAX_POLICY_VIOLATED"),

    /**
     * The request is denied because the caller does not have required permission
     * on the user project "projects/{project}" or the user project is invalid.
     */
    USER_PROJECT_DENIED(11, "USER_PROJECT_DENIED"),

    /**
     * The request is denied because the consumer "projects/{project}" is
     * suspended due to Terms of Service(Tos) violations.
     */
    CONSUMER_SUSPENDED(12, "CONSUMER_SUSPENDED"),

    /**
     * The request is denied because the associated consumer is invalid. It may be
     * in a bad format, cannot be found, or have been deleted.
     */
    CONSUMER_INVALID(14, "CONSUMER_INVALID"),

    /**
     * The request is denied because it violates [VPC Service
     * Controls](https://cloud.google.com/vpc-service-controls/docs/overview).
     */
    SECURITY_POLICY_VIOLATED(15, "SECURITY_POLICY_VIOLATED"),

    /**
     * The request is denied because the provided access token has expired.
     */
    ACCESS_TOKEN_EXPIRED(16, "ACCESS_TOKEN_EXPIRED"),

    /**
     * The request is denied because the provided access token doesn't have at
     * least one of the acceptable scopes required for the API.
     */
    ACCESS_TOKEN_SCOPE_INSUFFICIENT(17, "ACCESS_TOKEN_SCOPE_INSUFFICIENT"),

    /**
     * The request is denied because the account associated with the provided
     * access token is in an invalid state, such as disabled or deleted.
     */
    ACCOUNT_STATE_INVALID(18, "ACCOUNT_STATE_INVALID"),

    /**
     * The request is denied because the type of the provided access token is not
     * supported by the API being called.
     */
    ACCESS_TOKEN_TYPE_UNSUPPORTED(19, "ACCESS_TOKEN_TYPE_UNSUPPORTED"),

    /**
     * The request is denied because the request doesn't have any authentication
     * credentials.
     */
    CREDENTIALS_MISSING(20, "CREDENTIALS_MISSING"),

    /**
     * The request is denied because the provided project owning the resource
     * which acts as the [API
     * consumer](https://cloud.google.com/apis/design/glossary#api_consumer) is
     * invalid. It may be in a bad format or empty.
     */
    RESOURCE_PROJECT_INVALID(21, "RESOURCE_PROJECT_INVALID"),

    /**
     * The request is denied because the provided session cookie is missing,
     * invalid or failed to decode.
     */
    SESSION_COOKIE_INVALID(23, "SESSION_COOKIE_INVALID"),

    /**
     * The request is denied because the user is from a Google Workspace customer
     * that blocks their users from accessing a particular service.
     */
    USER_BLOCKED_BY_ADMIN(24, "USER_BLOCKED_BY_ADMIN"),

    /**
     * The request is denied because the resource service usage is restricted
     * by administrators according to the organization policy constraint.
     */
    RESOURCE_USAGE_RESTRICTION_VIOLATED(25, "RESOURCE_USAGE_RESTRICTION_VIOLATED"),

    /**
     * Unimplemented. Do not use.
     *
     * The request is denied because it contains unsupported system parameters in
     * URL query parameters or HTTP headers.
     */
    SYSTEM_PARAMETER_UNSUPPORTED(26, "SYSTEM_PARAMETER_UNSUPPORTED"),

    /**
     * The request is denied because it violates Org Restriction: the requested
     * resource does not belong to allowed organizations specified in
     * "X-Goog-Allowed-Resources" header.
     */
    ORG_RESTRICTION_VIOLATION(27, "ORG_RESTRICTION_VIOLATION"),

    /**
     * The request is denied because "X-Goog-Allowed-Resources" header is in a bad
     * format.
     */
    ORG_RESTRICTION_HEADER_INVALID(28, "ORG_RESTRICTION_HEADER_INVALID"),

    /**
     * Unimplemented. Do not use.
     *
     * The request is calling a service that is not visible to the consumer.
     */
    SERVICE_NOT_VISIBLE(29, "SERVICE_NOT_VISIBLE"),

    /**
     * The request is related to a project for which GCP access is suspended.
     */
    GCP_SUSPENDED(30, "GCP_SUSPENDED");

    override fun support(): EnumSupport<ErrorReason> = Companion

    companion object : ErrorReasonSupport()
}
