package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.AuthenticationRuleSupport
import com.daldario.sisyphus.api.internal.MutableAuthenticationRule
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Authentication rules for the service.
 *
 * By default, if a method has any authentication requirements, every request
 * must include a valid credential matching one of the requirements.
 * It's an error to include more than one kind of credential in a single
 * request.
 */
@ProtobufDefinition(".google.api.AuthenticationRule")
interface AuthenticationRule : Message<AuthenticationRule, MutableAuthenticationRule> {
    /**
     * Selects the methods to which this rule applies.
     */
    val selector: String

    /**
     * The requirements for OAuth credentials; null when not set.
     */
    val oauth: OAuthRequirements?

    /**
     * If true, the service accepts API keys without any other credential.
     */
    val allowWithoutCredential: Boolean

    /**
     * Requirements for additional authentication providers.
     */
    val requirements: List<AuthRequirement>

    fun hasSelector(): Boolean

    fun hasOauth(): Boolean

    fun hasAllowWithoutCredential(): Boolean

    fun hasRequirements(): Boolean

    companion object : AuthenticationRuleSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val OAUTH_FIELD_NAME: String = "oauth"

        const val OAUTH_FIELD_NUMBER: Int = 2

        const val ALLOW_WITHOUT_CREDENTIAL_FIELD_NAME: String = "allow_without_credential"

        const val ALLOW_WITHOUT_CREDENTIAL_FIELD_NUMBER: Int = 5

        const val REQUIREMENTS_FIELD_NAME: String = "requirements"

        const val REQUIREMENTS_FIELD_NUMBER: Int = 7
    }
}
