/*
 * Declares the read-only view of google.api.Control: an environment string and a list of
 * MethodPolicy messages, each with a has method, plus name and number constants in a
 * ControlSupport-backed companion.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ControlSupport
import com.daldario.sisyphus.api.internal.MutableControl
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.Control")
interface Control : Message<Control, MutableControl> {
    val environment: String

    val methodPolicies: List<MethodPolicy>

    fun hasEnvironment(): Boolean

    fun hasMethodPolicies(): Boolean

    companion object : ControlSupport() {
        const val ENVIRONMENT_FIELD_NAME: String = "environment"

        const val ENVIRONMENT_FIELD_NUMBER: Int = 1

        const val METHOD_POLICIES_FIELD_NAME: String = "method_policies"

        /**
         * Number 4 does not follow 1; wire numbers come from the schema, so closing the gap would
         * break decoding.
         */
        const val METHOD_POLICIES_FIELD_NUMBER: Int = 4
    }
}
