package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.EndpointSupport
import com.daldario.sisyphus.api.internal.MutableEndpoint
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * `Endpoint` describes a network address of a service that serves a set of
 * APIs. It is commonly known as a service endpoint. A service may expose
 * any number of service endpoints, and all service endpoints share the same
 * service definition, such as quota limits and monitoring metrics.
 */
@ProtobufDefinition(".google.api.Endpoint")
interface Endpoint : Message<Endpoint, MutableEndpoint> {
    /**
     * The canonical name of this endpoint.
     */
    val name: String

    /**
     * Aliases for this endpoint, these will be served by the same UrlMap as the
     * parent endpoint, and will be provisioned in the GCP stack for the Regional
     * Endpoints.
     */
    @Deprecated("aliases has been marked as deprecated")
    val aliases: List<String>

    /**
     * The specification of an Internet routable address of API frontend that will
     * handle requests to this [API
     * Endpoint](https://cloud.google.com/apis/design/glossary). It should be
     * either a valid IPv4 address or a fully-qualified domain name.
     */
    val target: String

    /**
     * Allowing
     * [CORS](https://en.wikipedia.org/wiki/Cross-origin_resource_sharing), aka
     * cross-domain traffic, would allow the backends served from this endpoint to
     * receive and respond to HTTP OPTIONS requests.
     */
    val allowCors: Boolean

    fun hasName(): Boolean

    @Deprecated("aliases has been marked as deprecated")
    fun hasAliases(): Boolean

    fun hasTarget(): Boolean

    fun hasAllowCors(): Boolean

    companion object : EndpointSupport() {
        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 1

        const val ALIASES_FIELD_NAME: String = "aliases"

        const val ALIASES_FIELD_NUMBER: Int = 2

        const val TARGET_FIELD_NAME: String = "target"

        /**
         * target is 101 and allow_cors is 5; both numbers are fixed on the wire.
         */
        const val TARGET_FIELD_NUMBER: Int = 101

        const val ALLOW_CORS_FIELD_NAME: String = "allow_cors"

        const val ALLOW_CORS_FIELD_NUMBER: Int = 5
    }
}
