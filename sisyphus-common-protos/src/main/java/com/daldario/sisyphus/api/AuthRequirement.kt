package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.AuthRequirementSupport
import com.daldario.sisyphus.api.internal.MutableAuthRequirement
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * User-defined authentication requirements, including support for
 * [JSON Web Token
 * (JWT)](https://tools.ietf.org/html/draft-ietf-oauth-json-web-token-32).
 */
@ProtobufDefinition(".google.api.AuthRequirement")
interface AuthRequirement : Message<AuthRequirement, MutableAuthRequirement> {
    /**
     * [id][google.api.AuthProvider.id] from authentication provider.
     */
    val providerId: String

    /**
     * The list of JWT audiences that are allowed to access, as one comma-separated string.
     */
    val audiences: String

    fun hasProviderId(): Boolean

    fun hasAudiences(): Boolean

    companion object : AuthRequirementSupport() {
        const val PROVIDER_ID_FIELD_NAME: String = "provider_id"

        const val PROVIDER_ID_FIELD_NUMBER: Int = 1

        const val AUDIENCES_FIELD_NAME: String = "audiences"

        const val AUDIENCES_FIELD_NUMBER: Int = 2
    }
}
