package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableUsageRule
import com.daldario.sisyphus.api.internal.UsageRuleSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Usage configuration rules for the service.
 * NOTE: Under development.
 * Use this rule to configure unregistered calls for the service. Unregistered
 * calls are calls that do not contain consumer project identity.
 * (Example: calls that do not contain an API key).
 * By default, API methods do not allow unregistered calls, and each method call
 * must be identified by a consumer project identity. Use this rule to
 * allow/disallow unregistered calls.
 * Example of an API that wants to allow unregistered calls for entire service.
 *     usage:
 *       rules:
 *       - selector: "*"
 *         allow_unregistered_calls: true
 */
@ProtobufDefinition(".google.api.UsageRule")
interface UsageRule : Message<UsageRule, MutableUsageRule> {
    /**
     * Selects the methods to which this rule applies. Use '*' to indicate all
     * methods in all APIs.
     * Refer to [selector][google.api.DocumentationRule.selector] for syntax
     * details.
     */
    val selector: String

    /**
     * If true, the selected method allows unregistered calls, e.g. calls
     * that don't identify any user or application.
     */
    val allowUnregisteredCalls: Boolean

    /**
     * If true, the selected method should skip service control and the control
     * plane features, such as quota and billing, will not be available.
     * This flag is used by Google Cloud Endpoints to bypass checks for internal
     * methods, such as service health check methods.
     */
    val skipServiceControl: Boolean

    fun hasSelector(): Boolean

    fun hasAllowUnregisteredCalls(): Boolean

    fun hasSkipServiceControl(): Boolean

    companion object : UsageRuleSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val ALLOW_UNREGISTERED_CALLS_FIELD_NAME: String = "allow_unregistered_calls"

        const val ALLOW_UNREGISTERED_CALLS_FIELD_NUMBER: Int = 2

        const val SKIP_SERVICE_CONTROL_FIELD_NAME: String = "skip_service_control"

        const val SKIP_SERVICE_CONTROL_FIELD_NUMBER: Int = 3
    }
}
