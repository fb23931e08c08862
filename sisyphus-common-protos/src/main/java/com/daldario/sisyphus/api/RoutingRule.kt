package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableRoutingRule
import com.daldario.sisyphus.api.internal.RoutingRuleSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Specifies the routing information that should be sent along with the request
 * in the form of routing header.
 * **NOTE:** All service configuration rules follow the "last one wins" order.
 */
@ProtobufDefinition(".google.api.RoutingRule")
interface RoutingRule : Message<RoutingRule, MutableRoutingRule> {
    /**
     * A collection of Routing Parameter specifications.
     * **NOTE:** If multiple Routing Parameters describe the same key
     * (via the `path_template` field or via the `field` field when
     * `path_template` is not provided), "last one wins" rule
     * determines which Parameter gets used.
     */
    val routingParameters: List<RoutingParameter>

    fun hasRoutingParameters(): Boolean

    /**
     * The only field is number 2; number 1 is not used.
     */
    companion object : RoutingRuleSupport() {
        const val ROUTING_PARAMETERS_FIELD_NAME: String = "routing_parameters"

        const val ROUTING_PARAMETERS_FIELD_NUMBER: Int = 2
    }
}
