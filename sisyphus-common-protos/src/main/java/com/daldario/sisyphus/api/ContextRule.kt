/*
 * Declares the read-only Kotlin view of the google.api.ContextRule protobuf message: one string
 * selector and four repeated string fields, each paired with a has method. The companion inherits
 * from ContextRuleSupport and holds each field's proto name and wire number. MutableContextRule is
 * bound as the mutable counterpart through Message's second type argument.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ContextRuleSupport
import com.daldario.sisyphus.api.internal.MutableContextRule
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.ContextRule")
interface ContextRule : Message<ContextRule, MutableContextRule> {
    val selector: String

    /**
     * These list properties are repeated fields and none is nullable, so an unset field cannot
     * surface as null.
     */
    val requested: List<String>

    val provided: List<String>

    val allowedRequestExtensions: List<String>

    val allowedResponseExtensions: List<String>

    fun hasSelector(): Boolean

    fun hasRequested(): Boolean

    fun hasProvided(): Boolean

    fun hasAllowedRequestExtensions(): Boolean

    fun hasAllowedResponseExtensions(): Boolean

    companion object : ContextRuleSupport() {
        /**
         * Numbers 1 to 5 identify fields on the wire, so changing one breaks reading data encoded
         * earlier.
         */
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val REQUESTED_FIELD_NAME: String = "requested"

        const val REQUESTED_FIELD_NUMBER: Int = 2

        const val PROVIDED_FIELD_NAME: String = "provided"

        const val PROVIDED_FIELD_NUMBER: Int = 3

        const val ALLOWED_REQUEST_EXTENSIONS_FIELD_NAME: String = "allowed_request_extensions"

        const val ALLOWED_REQUEST_EXTENSIONS_FIELD_NUMBER: Int = 4

        const val ALLOWED_RESPONSE_EXTENSIONS_FIELD_NAME: String = "allowed_response_extensions"

        const val ALLOWED_RESPONSE_EXTENSIONS_FIELD_NUMBER: Int = 5
    }
}
