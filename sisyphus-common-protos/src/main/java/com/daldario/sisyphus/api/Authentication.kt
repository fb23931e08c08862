package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.AuthenticationSupport
import com.daldario.sisyphus.api.internal.MutableAuthentication
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * `Authentication` defines the authentication configuration for API methods
 * provided by an API service.
 */
@ProtobufDefinition(".google.api.Authentication")
interface Authentication : Message<Authentication, MutableAuthentication> {
    /**
     * A list of authentication rules that apply to individual API methods.
     *
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    val rules: List<AuthenticationRule>

    /**
     * Defines a set of authentication providers that a service supports.
     */
    val providers: List<AuthProvider>

    fun hasRules(): Boolean

    fun hasProviders(): Boolean

    companion object : AuthenticationSupport() {
        const val RULES_FIELD_NAME: String = "rules"

        /**
         * The numbers start at 3; 1 and 2 are not used by this message.
         */
        const val RULES_FIELD_NUMBER: Int = 3

        const val PROVIDERS_FIELD_NAME: String = "providers"

        const val PROVIDERS_FIELD_NUMBER: Int = 4
    }
}
