package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableSystemParameter
import com.daldario.sisyphus.api.internal.SystemParameterSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Define a parameter's name and location. The parameter may be passed as either
 * an HTTP header or a URL query parameter, and if both are passed the behavior
 * is implementation-dependent.
 */
@ProtobufDefinition(".google.api.SystemParameter")
interface SystemParameter : Message<SystemParameter, MutableSystemParameter> {
    /**
     * Define the name of the parameter, such as "api_key" . It is case sensitive.
     */
    val name: String

    /**
     * Define the HTTP header name to use for the parameter. It is case
     * insensitive.
     */
    val httpHeader: String

    /**
     * Define the URL query parameter name to use for the parameter. It is case
     * sensitive.
     */
    val urlQueryParameter: String

    fun hasName(): Boolean

    fun hasHttpHeader(): Boolean

    fun hasUrlQueryParameter(): Boolean

    companion object : SystemParameterSupport() {
        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 1

        const val HTTP_HEADER_FIELD_NAME: String = "http_header"

        const val HTTP_HEADER_FIELD_NUMBER: Int = 2

        const val URL_QUERY_PARAMETER_FIELD_NAME: String = "url_query_parameter"

        const val URL_QUERY_PARAMETER_FIELD_NUMBER: Int = 3
    }
}
