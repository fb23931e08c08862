package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableSystemParameters
import com.daldario.sisyphus.api.internal.SystemParametersSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * ### System parameter configuration
 * A system parameter is a special kind of parameter defined by the API
 * system, not by an individual API. It is typically mapped to an HTTP header
 * and/or a URL query parameter. This configuration specifies which methods
 * change the names of the system parameters.
 */
@ProtobufDefinition(".google.api.SystemParameters")
interface SystemParameters : Message<SystemParameters, MutableSystemParameters> {
    /**
     * Define system parameters.
     * The parameters defined here will override the default parameters
     * implemented by the system. If this field is missing from the service
     * config, default system parameters will be used. Default system parameters
     * and names is implementation-dependent.
     * Example: define api key for all methods
     *     system_parameters
     *       rules:
     *         - selector: "*"
     *           parameters:
     *             - name: api_key
     *               url_query_parameter: api_key
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    val rules: List<SystemParameterRule>

    fun hasRules(): Boolean

    companion object : SystemParametersSupport() {
        const val RULES_FIELD_NAME: String = "rules"

        const val RULES_FIELD_NUMBER: Int = 1
    }
}
