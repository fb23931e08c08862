package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.AuthProviderSupport
import com.daldario.sisyphus.api.internal.MutableAuthProvider
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Configuration for an authentication provider, including support for
 * [JSON Web Token
 * (JWT)](https://tools.ietf.org/html/draft-ietf-oauth-json-web-token-32).
 */
@ProtobufDefinition(".google.api.AuthProvider")
interface AuthProvider : Message<AuthProvider, MutableAuthProvider> {
    /**
     * The unique identifier of the auth provider. It will be referred to by
     * `AuthRequirement.provider_id`.
     */
    val id: String

    /**
     * Identifies the principal that issued the JWT.
     */
    val issuer: String

    /**
     * URL of the provider's public key set to validate signature of the JWT.
     */
    val jwksUri: String

    /**
     * The list of JWT audiences that are allowed to access, as one comma-separated string.
     */
    val audiences: String

    /**
     * Redirect URL if JWT token is required but not present or is expired.
     */
    val authorizationUrl: String

    /**
     * Defines the locations to extract the JWT.
     */
    val jwtLocations: List<JwtLocation>

    fun hasId(): Boolean

    fun hasIssuer(): Boolean

    fun hasJwksUri(): Boolean

    fun hasAudiences(): Boolean

    fun hasAuthorizationUrl(): Boolean

    fun hasJwtLocations(): Boolean

    companion object : AuthProviderSupport() {
        const val ID_FIELD_NAME: String = "id"

        const val ID_FIELD_NUMBER: Int = 1

        const val ISSUER_FIELD_NAME: String = "issuer"

        const val ISSUER_FIELD_NUMBER: Int = 2

        const val JWKS_URI_FIELD_NAME: String = "jwks_uri"

        const val JWKS_URI_FIELD_NUMBER: Int = 3

        const val AUDIENCES_FIELD_NAME: String = "audiences"

        const val AUDIENCES_FIELD_NUMBER: Int = 4

        const val AUTHORIZATION_URL_FIELD_NAME: String = "authorization_url"

        const val AUTHORIZATION_URL_FIELD_NUMBER: Int = 5

        const val JWT_LOCATIONS_FIELD_NAME: String = "jwt_locations"

        const val JWT_LOCATIONS_FIELD_NUMBER: Int = 6
    }
}
