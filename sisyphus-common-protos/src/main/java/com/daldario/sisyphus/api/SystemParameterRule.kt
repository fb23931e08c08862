package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableSystemParameterRule
import com.daldario.sisyphus.api.internal.SystemParameterRuleSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Define a system parameter rule mapping system parameter definitions to
 * methods.
 */
@ProtobufDefinition(".google.api.SystemParameterRule")
interface SystemParameterRule : Message<SystemParameterRule, MutableSystemParameterRule> {
    /**
     * Selects the methods to which this rule applies. Use '*' to indicate all
     * methods in all APIs.
     * Refer to [selector][google.api.DocumentationRule.selector] for syntax
     * details.
     */
    val selector: String

    /**
     * Define parameters. Multiple names may be defined for a parameter.
     * For a given method call, only one of them should be used. If multiple
     * names are used the behavior is implementation-dependent.
     * If none of the specified names are present the behavior is
     * parameter-dependent.
     */
    val parameters: List<SystemParameter>

    fun hasSelector(): Boolean

    fun hasParameters(): Boolean

    companion object : SystemParameterRuleSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val PARAMETERS_FIELD_NAME: String = "parameters"

        const val PARAMETERS_FIELD_NUMBER: Int = 2
    }
}
