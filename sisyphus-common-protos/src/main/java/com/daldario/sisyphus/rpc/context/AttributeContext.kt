package com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.internal.AttributeContextSupport
import com.daldario.sisyphus.rpc.context.internal.MutableAttributeContext

/**
 * This message defines the standard attribute vocabulary for Google APIs.
 *
 * An attribute is a piece of metadata that describes an activity on a network service, such as
 * the size of an HTTP request or the status code of an HTTP response.
 */
@ProtobufDefinition(name = ".google.rpc.context.AttributeContext")
public interface AttributeContext : Message<AttributeContext, MutableAttributeContext> {
    /**
     * The origin of a network activity. In a multi hop network activity, the origin represents
     * the sender of the first hop.
     */
    public val origin: Peer?

    /**
     * The source of a network activity, such as starting a TCP connection.
     */
    public val source: Peer?

    /**
     * The destination of a network activity, such as accepting a TCP connection.
     */
    public val destination: Peer?

    /**
     * Represents a network request, such as an HTTP request.
     */
    public val request: Request?

    /**
     * Represents a network response, such as an HTTP response.
     */
    public val response: Response?

    /**
     * Represents a target resource that is involved with a network activity.
     */
    public val resource: Resource?

    /**
     * Represents an API operation that is involved to a network activity.
     */
    public val api: Api?

    /**
     * Supports extensions for advanced use cases, such as logs and metrics.
     */
    public val extensions: List<Message<*, *>>

    public fun hasOrigin(): Boolean

    public fun hasSource(): Boolean

    public fun hasDestination(): Boolean

    public fun hasRequest(): Boolean

    public fun hasResponse(): Boolean

    public fun hasResource(): Boolean

    public fun hasApi(): Boolean

    public fun hasExtensions(): Boolean

    /**
     * This message defines attributes for a node that handles a network request.
     */
    @ProtobufDefinition(name = ".google.rpc.context.AttributeContext.Peer")
    public interface Peer : Message<Peer, MutableAttributeContext.MutablePeer> {
        /**
         * The IP address of the peer.
         */
        public val ip: String

        /**
         * The network port of the peer.
         */
        public val port: Long

        /**
         * The labels associated with the peer.
         */
        public val labels: Map<String, String>

        /**
         * The identity of this peer.
         */
        public val principal: String

        /**
         * The CLDR country/region code associated with the above IP address.
         */
        public val regionCode: String

        public fun hasIp(): Boolean

        public fun hasPort(): Boolean

        public fun hasLabels(): Boolean

        public fun hasPrincipal(): Boolean

        public fun hasRegionCode(): Boolean

        public companion object : AttributeContextSupport.PeerSupport() {
            public const val IP_FIELD_NAME: String = "ip"
            public const val IP_FIELD_NUMBER: Int = 1
            public const val PORT_FIELD_NAME: String = "port"
            public const val PORT_FIELD_NUMBER: Int = 2
            public const val LABELS_FIELD_NAME: String = "labels"
            public const val LABELS_FIELD_NUMBER: Int = 6
            public const val PRINCIPAL_FIELD_NAME: String = "principal"
            public const val PRINCIPAL_FIELD_NUMBER: Int = 7
            public const val REGION_CODE_FIELD_NAME: String = "region_code"
            public const val REGION_CODE_FIELD_NUMBER: Int = 8
        }
    }

    /**
     * This message defines attributes associated with API operations, such as a network API
     * request.
     */
    @ProtobufDefinition(name = ".google.rpc.context.AttributeContext.Api")
    public interface Api : Message<Api, MutableAttributeContext.MutableApi> {
        /**
         * The API service name, such as "pubsub.googleapis.com".
         */
        public val service: String

        /**
         * The API operation name, such as "google.pubsub.v1.Publisher.Publish".
         */
        public val operation: String

        /**
         * The API protocol used for sending the request, such as "http", "https", or "grpc".
         */
        public val protocol: String

        /**
         * The API version associated with the API operation above, such as "v1" or "v1alpha1".
         */
        public val version: String

        public fun hasService(): Boolean

        public fun hasOperation(): Boolean

        public fun hasProtocol(): Boolean

        public fun hasVersion(): Boolean

        public companion object : AttributeContextSupport.ApiSupport() {
            public const val SERVICE_FIELD_NAME: String = "service"
            public const val SERVICE_FIELD_NUMBER: Int = 1
            public const val OPERATION_FIELD_NAME: String = "operation"
            public const val OPERATION_FIELD_NUMBER: Int = 2
            public const val PROTOCOL_FIELD_NAME: String = "protocol"
            public const val PROTOCOL_FIELD_NUMBER: Int = 3
            public const val VERSION_FIELD_NAME: String = "version"
            public const val VERSION_FIELD_NUMBER: Int = 4
        }
    }

    /**
     * This message defines request authentication attributes.
     */
    @ProtobufDefinition(name = ".google.rpc.context.AttributeContext.Auth")
    public interface Auth : Message<Auth, MutableAttributeContext.MutableAuth> {
        /**
         * The authenticated principal, from the issuer (`iss`) and subject (`sub`) claims of a
         * JWT.
         */
        public val principal: String

        /**
         * The intended audience(s) for this authentication information, from the `aud` claim.
         */
        public val audiences: List<String>

        /**
         * The authorized presenter of the credential, from the `azp` claim or the OAuth client
         * id.
         */
        public val presenter: String

        /**
         * Structured claims presented with the credential.
         */
        public val claims: Struct?

        /**
         * A list of access level resource names that allow resources to be accessed by the
         * authenticated requester.
         */
        public val accessLevels: List<String>

        public fun hasPrincipal(): Boolean

        public fun hasAudiences(): Boolean

        public fun hasPresenter(): Boolean

        public fun hasClaims(): Boolean

        public fun hasAccessLevels(): Boolean

        public companion object : AttributeContextSupport.AuthSupport() {
            public const val PRINCIPAL_FIELD_NAME: String = "principal"
            public const val PRINCIPAL_FIELD_NUMBER: Int = 1
            public const val AUDIENCES_FIELD_NAME: String = "audiences"
            public const val AUDIENCES_FIELD_NUMBER: Int = 2
            public const val PRESENTER_FIELD_NAME: String = "presenter"
            public const val PRESENTER_FIELD_NUMBER: Int = 3
            public const val CLAIMS_FIELD_NAME: String = "claims"
            public const val CLAIMS_FIELD_NUMBER: Int = 4
            public const val ACCESS_LEVELS_FIELD_NAME: String = "access_levels"
            public const val ACCESS_LEVELS_FIELD_NUMBER: Int = 5
        }
    }

    /**
     * This message defines attributes for an HTTP request. If the actual request is not an HTTP
     * request, the runtime system should try to map the actual request to an equivalent HTTP
     * request.
     */
    @ProtobufDefinition(name = ".google.rpc.context.AttributeContext.Request")
    public interface Request : Message<Request, MutableAttributeContext.MutableRequest> {
        /**
         * The unique ID for a request, which can be propagated to downstream systems.
         */
        public val id: String

        /**
         * The HTTP request method, such as `GET`, `POST`.
         */
        public val method: String

        /**
         * The HTTP request headers, with lowercased keys.
         */
        public val headers: Map<String, String>

        /**
         * The HTTP URL path, excluding the query parameters.
         */
        public val path: String

        /**
         * The HTTP request `Host` header value.
         */
        public val host: String

        /**
         * The HTTP URL scheme, such as `http` and `https`.
         */
        public val scheme: String

        /**
         * The HTTP URL query in the format of `name1=value1&name2=value2`.
         */
        public val query: String

        /**
         * The timestamp when the `destination` service receives the last byte of the request.
         */
        public val time: Timestamp?

        /**
         * The HTTP request size in bytes. If unknown, it must be -1.
         */
        public val size: Long

        /**
         * The network protocol used with the request, such as "http/1.1", "h2" or "quic".
         */
        public val protocol: String

        /**
         * A special parameter for request reason, used by security systems to associate auditing
         * information with a request.
         */
        public val reason: String

        /**
         * The request authentication.
         */
        public val auth: Auth?

        public fun hasId(): Boolean

        public fun hasMethod(): Boolean

        public fun hasHeaders(): Boolean

        public fun hasPath(): Boolean

        public fun hasHost(): Boolean

        public fun hasScheme(): Boolean

        public fun hasQuery(): Boolean

        public fun hasTime(): Boolean

        public fun hasSize(): Boolean

        public fun hasProtocol(): Boolean

        public fun hasReason(): Boolean

        public fun hasAuth(): Boolean

        public companion object : AttributeContextSupport.RequestSupport() {
            public const val ID_FIELD_NAME: String = "id"
            public const val ID_FIELD_NUMBER: Int = 1
            public const val METHOD_FIELD_NAME: String = "method"
            public const val METHOD_FIELD_NUMBER: Int = 2
            public const val HEADERS_FIELD_NAME: String = "headers"
            public const val HEADERS_FIELD_NUMBER: Int = 3
            public const val PATH_FIELD_NAME: String = "path"
            public const val PATH_FIELD_NUMBER: Int = 4
            public const val HOST_FIELD_NAME: String = "host"
            public const val HOST_FIELD_NUMBER: Int = 5
            public const val SCHEME_FIELD_NAME: String = "scheme"
            public const val SCHEME_FIELD_NUMBER: Int = 6
            public const val QUERY_FIELD_NAME: String = "query"
            public const val QUERY_FIELD_NUMBER: Int = 7
            public const val TIME_FIELD_NAME: String = "time"
            public const val TIME_FIELD_NUMBER: Int = 9
            public const val SIZE_FIELD_NAME: String = "size"
            public const val SIZE_FIELD_NUMBER: Int = 10
            public const val PROTOCOL_FIELD_NAME: String = "protocol"
            public const val PROTOCOL_FIELD_NUMBER: Int = 11
            public const val REASON_FIELD_NAME: String = "reason"
            public const val REASON_FIELD_NUMBER: Int = 12
            public const val AUTH_FIELD_NAME: String = "auth"
            public const val AUTH_FIELD_NUMBER: Int = 13
        }
    }

    /**
     * This message defines attributes for a typical network response.
     */
    @ProtobufDefinition(name = ".google.rpc.context.AttributeContext.Response")
    public interface Response : Message<Response, MutableAttributeContext.MutableResponse> {
        /**
         * The HTTP response status code, such as `200` and `404`.
         */
        public val code: Long

        /**
         * The HTTP response size in bytes. If unknown, it must be -1.
         */
        public val size: Long

        /**
         * The HTTP response headers, with lowercased keys.
         */
        public val headers: Map<String, String>

        /**
         * The timestamp when the `destination` service sends the last byte of the response.
         */
        public val time: Timestamp?

        /**
         * The amount of time it takes the backend service to fully respond to a request.
         */
        public val backendLatency: Duration?

        public fun hasCode(): Boolean

        public fun hasSize(): Boolean

        public fun hasHeaders(): Boolean

        public fun hasTime(): Boolean

        public fun hasBackendLatency(): Boolean

        public companion object : AttributeContextSupport.ResponseSupport() {
            public const val CODE_FIELD_NAME: String = "code"
            public const val CODE_FIELD_NUMBER: Int = 1
            public const val SIZE_FIELD_NAME: String = "size"
            public const val SIZE_FIELD_NUMBER: Int = 2
            public const val HEADERS_FIELD_NAME: String = "headers"
            public const val HEADERS_FIELD_NUMBER: Int = 3
            public const val TIME_FIELD_NAME: String = "time"
            public const val TIME_FIELD_NUMBER: Int = 4
            public const val BACKEND_LATENCY_FIELD_NAME: String = "backend_latency"
            public const val BACKEND_LATENCY_FIELD_NUMBER: Int = 5
        }
    }

    /**
     * This message defines core attributes for a resource. A resource is an addressable (named)
     * entity provided by the destination service.
     */
    @ProtobufDefinition(name = ".google.rpc.context.AttributeContext.Resource")
    public interface Resource : Message<Resource, MutableAttributeContext.MutableResource> {
        /**
         * The name of the service that this resource belongs to, such as
         * `pubsub.googleapis.com`.
         */
        public val service: String

        /**
         * The stable identifier (name) of a resource on the `service`.
         */
        public val name: String

        /**
         * The type of the resource, in the format `{service}/{kind}`.
         */
        public val type: String

        /**
         * The labels or tags on the resource, such as AWS resource tags and Kubernetes resource
         * labels.
         */
        public val labels: Map<String, String>

        /**
         * The unique identifier of the resource, typically a UUID4.
         */
        public val uid: String

        /**
         * An unstructured key-value map stored with a resource that may be set by external tools.
         */
        public val annotations: Map<String, String>

        /**
         * Mutable. The display name set by clients. Must be <= 63 characters.
         */
        public val displayName: String

        /**
         * The timestamp when the resource was created.
         */
        public val createTime: Timestamp?

        /**
         * The timestamp when the resource was last updated.
         */
        public val updateTime: Timestamp?

        /**
         * The timestamp when the resource was deleted. If the resource is not deleted, this must
         * be empty.
         */
        public val deleteTime: Timestamp?

        /**
         * An opaque value that uniquely identifies a version or generation of a resource.
         */
        public val etag: String

        /**
         * Immutable. The location of the resource, such as `us-east1`.
         */
        public val location: String

        public fun hasService(): Boolean

        public fun hasName(): Boolean

        public fun hasType(): Boolean

        public fun hasLabels(): Boolean

        public fun hasUid(): Boolean

        public fun hasAnnotations(): Boolean

        public fun hasDisplayName(): Boolean

        public fun hasCreateTime(): Boolean

        public fun hasUpdateTime(): Boolean

        public fun hasDeleteTime(): Boolean

        public fun hasEtag(): Boolean

        public fun hasLocation(): Boolean

        public companion object : AttributeContextSupport.ResourceSupport() {
            public const val SERVICE_FIELD_NAME: String = "service"
            public const val SERVICE_FIELD_NUMBER: Int = 1
            public const val NAME_FIELD_NAME: String = "name"
            public const val NAME_FIELD_NUMBER: Int = 2
            public const val TYPE_FIELD_NAME: String = "type"
            public const val TYPE_FIELD_NUMBER: Int = 3
            public const val LABELS_FIELD_NAME: String = "labels"
            public const val LABELS_FIELD_NUMBER: Int = 4
            public const val UID_FIELD_NAME: String = "uid"
            public const val UID_FIELD_NUMBER: Int = 5
            public const val ANNOTATIONS_FIELD_NAME: String = "annotations"
            public const val ANNOTATIONS_FIELD_NUMBER: Int = 6
            public const val DISPLAY_NAME_FIELD_NAME: String = "display_name"
            public const val DISPLAY_NAME_FIELD_NUMBER: Int = 7
            public const val CREATE_TIME_FIELD_NAME: String = "create_time"
            public const val CREATE_TIME_FIELD_NUMBER: Int = 8
            public const val UPDATE_TIME_FIELD_NAME: String = "update_time"
            public const val UPDATE_TIME_FIELD_NUMBER: Int = 9
            public const val DELETE_TIME_FIELD_NAME: String = "delete_time"
            public const val DELETE_TIME_FIELD_NUMBER: Int = 10
            public const val ETAG_FIELD_NAME: String = "etag"
            public const val ETAG_FIELD_NUMBER: Int = 11
            public const val LOCATION_FIELD_NAME: String = "location"
            public const val LOCATION_FIELD_NUMBER: Int = 12
        }
    }

    public companion object : AttributeContextSupport() {
        public const val ORIGIN_FIELD_NAME: String = "origin"
        public const val ORIGIN_FIELD_NUMBER: Int = 7
        public const val SOURCE_FIELD_NAME: String = "source"
        public const val SOURCE_FIELD_NUMBER: Int = 1
        public const val DESTINATION_FIELD_NAME: String = "destination"
        public const val DESTINATION_FIELD_NUMBER: Int = 2
        public const val REQUEST_FIELD_NAME: String = "request"
        public const val REQUEST_FIELD_NUMBER: Int = 3
        public const val RESPONSE_FIELD_NAME: String = "response"
        public const val RESPONSE_FIELD_NUMBER: Int = 4
        public const val RESOURCE_FIELD_NAME: String = "resource"
        public const val RESOURCE_FIELD_NUMBER: Int = 5
        public const val API_FIELD_NAME: String = "api"
        public const val API_FIELD_NUMBER: Int = 6
        public const val EXTENSIONS_FIELD_NAME: String = "extensions"
        public const val EXTENSIONS_FIELD_NUMBER: Int = 8
    }
}
