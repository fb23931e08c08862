package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.JwtLocationSupport
import com.daldario.sisyphus.api.internal.MutableJwtLocation
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Specifies a location to extract JWT from an API request.
 */
@ProtobufDefinition(".google.api.JwtLocation")
interface JwtLocation : Message<JwtLocation, MutableJwtLocation> {
    /**
     * Specifies HTTP header name to extract JWT token.
     */
    val header: String

    /**
     * Specifies URL query parameter name to extract JWT token.
     */
    val query: String

    /**
     * Specifies cookie name to extract JWT token.
     */
    val cookie: String

    /**
     * The value prefix. The value format is "value_prefix{token}".
     * Only applies to "in" header type. Must be empty for "in" query type.
     */
    val valuePrefix: String

    /**
     * header, query and cookie form the oneof `in`; this holds whichever is set, or null.
     */
    val `in`: In<*>?

    fun hasHeader(): Boolean

    fun hasQuery(): Boolean

    fun hasCookie(): Boolean

    fun hasValuePrefix(): Boolean

    interface In<T> : OneOfValue<T> {
        data class Header(override val value: String) : In<String>

        data class Query(override val value: String) : In<String>

        data class Cookie(override val value: String) : In<String>
    }

    companion object : JwtLocationSupport() {
        const val HEADER_FIELD_NAME: String = "header"

        const val HEADER_FIELD_NUMBER: Int = 1

        const val QUERY_FIELD_NAME: String = "query"

        const val QUERY_FIELD_NUMBER: Int = 2

        const val COOKIE_FIELD_NAME: String = "cookie"

        /**
         * cookie was added after value_prefix, so it takes 4 while value_prefix keeps 3.
         */
        const val COOKIE_FIELD_NUMBER: Int = 4

        const val VALUE_PREFIX_FIELD_NAME: String = "value_prefix"

        const val VALUE_PREFIX_FIELD_NUMBER: Int = 3
    }
}
