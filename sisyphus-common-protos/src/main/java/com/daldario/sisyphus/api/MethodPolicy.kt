package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MethodPolicySupport
import com.daldario.sisyphus.api.internal.MutableMethodPolicy
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Defines policies applying to an RPC method.
 */
@ProtobufDefinition(name = ".google.api.MethodPolicy")
interface MethodPolicy : Message<MethodPolicy, MutableMethodPolicy> {
    /**
     * Selects a method to which these policies should be enforced, for example,
     * "google.pubsub.v1.Subscriber.CreateSubscription".
     * Refer to [selector][google.api.DocumentationRule.selector] for syntax
     * details.
     * NOTE: This field must not be set in the proto annotation. It will be
     * automatically filled by the service config compiler .
     */
    val selector: String

    /**
     * Policies that are applicable to the request message.
     */
    val requestPolicies: List<FieldPolicy>

    fun hasSelector(): Boolean

    fun hasRequestPolicies(): Boolean

    companion object : MethodPolicySupport() {
        const val SELECTOR_FIELD_NAME = "selector"

        const val SELECTOR_FIELD_NUMBER = 9

        const val REQUEST_POLICIES_FIELD_NAME = "request_policies"

        const val REQUEST_POLICIES_FIELD_NUMBER = 2
    }
}
