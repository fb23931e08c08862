package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.BackendRuleSupport
import com.daldario.sisyphus.api.internal.MutableBackendRule
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A backend rule provides configuration for an individual API element.
 */
@ProtobufDefinition(".google.api.BackendRule")
interface BackendRule : Message<BackendRule, MutableBackendRule> {
    /**
     * Selects the methods to which this rule applies.
     */
    val selector: String

    /**
     * The address of the API backend.
     */
    val address: String

    /**
     * The number of seconds to wait for a response from a request.
     */
    val deadline: Double

    /**
     * Deprecated, do not use.
     */
    @Deprecated(message = "minDeadline has been marked as deprecated")
    val minDeadline: Double

    /**
     * The number of seconds to wait for the completion of a long running
     * operation. The default is no deadline.
     */
    val operationDeadline: Double

    val pathTranslation: PathTranslation

    /**
     * The JWT audience is used when generating a JWT ID token for the backend.
     */
    val jwtAudience: String

    /**
     * When disable_auth is true, a JWT ID token won't be generated and the
     * original "Authorization" HTTP header will be preserved.
     */
    val disableAuth: Boolean

    /**
     * The protocol used for sending a request to the backend, e.g. "http/1.1", "h2" or "grpc".
     */
    val protocol: String

    /**
     * The map between request protocol and the backend address.
     */
    val overridesByRequestProtocol: Map<String, BackendRule>

    /**
     * jwtAudience and disableAuth form the oneof authentication; this holds whichever is set, or
     * null.
     */
    val authentication: Authentication<*>?

    fun hasSelector(): Boolean

    fun hasAddress(): Boolean

    fun hasDeadline(): Boolean

    fun hasMinDeadline(): Boolean

    fun hasOperationDeadline(): Boolean

    fun hasPathTranslation(): Boolean

    fun hasJwtAudience(): Boolean

    fun hasDisableAuth(): Boolean

    fun hasProtocol(): Boolean

    fun hasOverridesByRequestProtocol(): Boolean

    /**
     * Path Translation specifies how to combine the backend address with the
     * request path in order to produce the appropriate forwarding URL for the
     * request.
     */
    @ProtobufDefinition(".google.api.BackendRule.PathTranslation")
    enum class PathTranslation(override val number: Int, override val proto: String) : ProtoEnum<PathTranslation> {
        UNSPECIFIED(0, "PATH_TRANSLATION_UNSPECIFIED"),

        /**
         * Use the backend address as-is, with no modification to the path. If the
         * URL pattern contains variables, the variable names and values will be
         * appended to the query string.
         */
        CONSTANT_ADDRESS(1, "CONSTANT_ADDRESS"),

        /**
         * The request path will be appended to the backend address.
         */
        APPEND_PATH_TO_ADDRESS(2, "APPEND_PATH_TO_ADDRESS");

        override fun support(): EnumSupport<PathTranslation> = Companion

        companion object : BackendRuleSupport.PathTranslationSupport()
    }

    interface Authentication<T> : OneOfValue<T> {
        data class JwtAudience(override val value: String) : Authentication<String>

        data class DisableAuth(override val value: Boolean) : Authentication<Boolean>
    }

    companion object : BackendRuleSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val ADDRESS_FIELD_NAME: String = "address"

        const val ADDRESS_FIELD_NUMBER: Int = 2

        const val DEADLINE_FIELD_NAME: String = "deadline"

        const val DEADLINE_FIELD_NUMBER: Int = 3

        const val MIN_DEADLINE_FIELD_NAME: String = "min_deadline"

        const val MIN_DEADLINE_FIELD_NUMBER: Int = 4

        const val OPERATION_DEADLINE_FIELD_NAME: String = "operation_deadline"

        const val OPERATION_DEADLINE_FIELD_NUMBER: Int = 5

        const val PATH_TRANSLATION_FIELD_NAME: String = "path_translation"

        const val PATH_TRANSLATION_FIELD_NUMBER: Int = 6

        const val JWT_AUDIENCE_FIELD_NAME: String = "jwt_audience"

        const val JWT_AUDIENCE_FIELD_NUMBER: Int = 7

        const val DISABLE_AUTH_FIELD_NAME: String = "disable_auth"

        const val DISABLE_AUTH_FIELD_NUMBER: Int = 8

        const val PROTOCOL_FIELD_NAME: String = "protocol"

        const val PROTOCOL_FIELD_NUMBER: Int = 9

        const val OVERRIDES_BY_REQUEST_PROTOCOL_FIELD_NAME: String = "overrides_by_request_protocol"

        const val OVERRIDES_BY_REQUEST_PROTOCOL_FIELD_NUMBER: Int = 10
    }
}
