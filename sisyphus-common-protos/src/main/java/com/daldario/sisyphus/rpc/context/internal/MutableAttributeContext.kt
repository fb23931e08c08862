package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext

/**
 * Mutable version of [AttributeContext].
 */
public interface MutableAttributeContext : MutableMessage<AttributeContext, MutableAttributeContext>, AttributeContext {
    /**
     * [Peer] of [AttributeContext] of current api call.
     */
    public  override var origin: AttributeContext.Peer?

    /**
     * [Peer] of [AttributeContext] of source call.
     */
    public  override var source: AttributeContext.Peer?

    /**
     * [Peer] of [AttributeContext] of call destination.
     */
    public  override var destination: AttributeContext.Peer?

    /**
     * [Request] of [AttributeContext].
     */
    public  override var request: AttributeContext.Request?

    /**
     * [Response] of [AttributeContext].
     */
    public  override var response: AttributeContext.Response?

    /**
     * [Resource] of [AttributeContext].
     */
    public  override var resource: AttributeContext.Resource?

    /**
     * [Api] of [AttributeContext].
     */
    public  override var api: AttributeContext.Api?

    /**
     * Extensions of [AttributeContext].
     */
    public  override val extensions: MutableList<Message<*, *>>

    /**
     * Clear [origin] field.
     */
    public  fun clearOrigin(): AttributeContext.Peer?

    /**
     * Clear [source] field.
     */
    public  fun clearSource(): AttributeContext.Peer?

    /**
     * Clear [destination] field.
     */
    public  fun clearDestination(): AttributeContext.Peer?

    /**
     * Clear [request] field.
     */
    public  fun clearRequest(): AttributeContext.Request?

    /**
     * Clear [response] field.
     */
    public  fun clearResponse(): AttributeContext.Response?

    /**
     * Clear [resource] field.
     */
    public  fun clearResource(): AttributeContext.Resource?

    /**
     * Clear [api] field.
     */
    public  fun clearApi(): AttributeContext.Api?

    /**
     * Clear [extensions] field.
     */
    public  fun clearExtensions(): List<Message<*, *>>

    /**
     * Mutable version of [AttributeContext.Api].
     */
    public interface MutableApi : MutableMessage<AttributeContext.Api, MutableApi>, AttributeContext.Api {
        /**
         * The API service name.
         *
         * It is a logical identifier for a networked API, such as "pubsub.googleapis.com". The naming syntax depends on
         * the API management system being used for handling the request.
         */
        public  override var service: String

        /**
         * The API operation name.
         *
         * For gRPC requests, it is the fully qualified API method name, such as
         * "google.pubsub.v1.Publisher.Publish". For OpenAPI requests, it is the `operationId`, such as "getPet".
         */
        public  override var operation: String

        /**
         * The API protocol used for sending the request.
         *
         * It is a URL or URL scheme, such as `http`, `https`, or `grpc`.
         */
        public  override var protocol: String

        /**
         * The API version associated with the API operation above, such as "v1" or "v1alpha1".
         */
        public  override var version: String

        /**
         * Clear [service] field.
         */
        public  fun clearService(): String?

        /**
         * Clear [operation] field.
         */
        public  fun clearOperation(): String?

        /**
         * Clear [protocol] field.
         */
        public  fun clearProtocol(): String?

        /**
         * Clear [version] field.
         */
        public  fun clearVersion(): String?
    }

    /**
     * Mutable version of [AttributeContext.Auth].
     */
    public interface MutableAuth : MutableMessage<AttributeContext.Auth, MutableAuth>, AttributeContext.Auth {
        /**
         * The authenticated principal. Reflects the issuer (`iss`) and subject (`sub`) claims within a JWT. The issuer
         * and subject should be `/` delimited, with `/` percent-encoded within the subject fragment. For Google accounts,
         * the principal format is: "https://accounts.google.com/\{id\}"
         */
        public  override var principal: String

        /**
         * The intended audience(s) for this authentication information. Reflects the audience (`aud`) claim within a JWT.
         * The audience value(s) depends on the `issuer`, but typically include one or more of the following pieces of
         * information:
         *
         *  * The services intended to receive the credential. For example, ["https://pubsub.googleapis.com/",
         *      "https://storage.googleapis.com/"].
         *  * A set of service-based scopes. For example, ["https://www.googleapis.com/auth/cloud-platform"].
         *  * The client id of an app, such as the Firebase project id for JWTs from Firebase Auth.
         *
         * Consult the documentation for the credential issuer to determine the information provided.
         */
        public  override val audiences: MutableList<String>

        /**
         * The authorized presenter of the credential. Reflects the optional Authorized Presenter (`azp`) claim within a
         * JWT or the OAuth client id. For example, a Google Cloud Platform client id looks as follows:
         * "123456789012.apps.googleusercontent.com".
         */
        public  override var presenter: String

        /**
         * Structured claims presented with the credential. JWTs include `\{key: value\}` pairs for standard and private
         * claims. The following is a subset of the standard required and optional claims that would typically be
         * presented for a Google-based JWT:
         * ```
         * \{'iss': 'accounts.google.com',
         * 'sub': '113289723416554971153',
         * 'aud': ['123456789012', 'pubsub.googleapis.com'],
         * 'azp': '123456789012.apps.googleusercontent.com',
         * 'email': 'jsmith@example.com',
         * 'iat': 1353601026,
         * 'exp': 1353604926\}
         * ```
         * SAML assertions are similarly specified, but with an identity provider dependent structure.
         */
        public  override var claims: Struct?

        /**
         * A list of access level resource names that allow resources to be accessed by authenticated requester. It is part
         * of Secure GCP processing for the incoming request. An access level string has the format:
         * "accessPolicies/\{policy_id\}/accessLevels/\{short_name\}" Example: "accessPolicies/MY_POLICY_ID/accessLevels/MY_LEVEL"
         */
        public  override val accessLevels: MutableList<String>

        /**
         * Clear [principal] field.
         */
        public  fun clearPrincipal(): String?

        /**
         * Clear [audiences] field.
         */
        public  fun clearAudiences(): List<String>

        /**
         * Clear [presenter] field.
         */
        public  fun clearPresenter(): String?

        /**
         * Clear [claims] field.
         */
        public  fun clearClaims(): Struct?

        /**
         * Clear [accessLevels] field.
         */
        public  fun clearAccessLevels(): List<String>
    }

    /**
     * Mutable version of [AttributeContext.Peer].
     */
    public interface MutablePeer : MutableMessage<AttributeContext.Peer, MutablePeer>, AttributeContext.Peer {
        /**
         * The IP address of the peer.
         */
        public  override var ip: String

        /**
         * The network port of the peer.
         */
        public  override var port: Long

        /**
         * The labels associated with the peer.
         */
        public  override val labels: MutableMap<String, String>

        /**
         * The identity of this peer. Similar to `Request.auth.principal`, but relative to the peer instead of the request.
         * For example, the identity associated with a load balancer that forwarded the request.
         */
        public  override var principal: String

        /**
         * The CLDR country/region code associated with the above IP address. If the IP address is private, the `region_code`
         * should reflect the physical location where this peer is running.
         */
        public  override var regionCode: String

        /**
         * Clear [ip] field.
         */
        public  fun clearIp(): String?

        /**
         * Clear [port] field.
         */
        public  fun clearPort(): Long?

        /**
         * Clear [labels] field.
         */
        public  fun clearLabels(): Map<String, String>

        /**
         * Clear [principal] field.
         */
        public  fun clearPrincipal(): String?

        /**
         * Clear [regionCode] field.
         */
        public  fun clearRegionCode(): String?
    }

    /**
     * Mutable version of [AttributeContext.Request].
     */
    public interface MutableRequest : MutableMessage<AttributeContext.Request, MutableRequest>, AttributeContext.Request {
        /**
         * The request ID. If a tracing system that brings together requests, load balancers, servers, and
         * the like (e.g., X-Cloud-Trace-Context) is used,
         * it is recommended that this id exactly reflect the one used by that tracing system.
         */
        public  override var id: String

        /**
         * The HTTP request method, such as GET and POST.
         */
        public  override var method: String

        /**
         * The map of HTTP request headers. If multiple headers share the same key, they must be merged according to the HTTP
         * spec. All header keys must be lordcased, with words separated by dashes. Examples of headers include:
         *
         *  * `content-type`: `text/plain`
         *  * `content-encoding`: `gzip`
         *  * `date`: `01/01/2013`
         */
        public  override val headers: MutableMap<String, String>

        /**
         * The HTTP URL path, excluding the query parameters.
         */
        public  override var path: String

        /**
         * The HTTP request `Host` header value.
         */
        public  override var host: String

        /**
         * The HTTP URL scheme, such as `http` and `https`.
         */
        public  override var scheme: String

        /**
         * The HTTP URL query in the format of `name1=value1&name2=value2`, as it appears in the first line of the HTTP
         * request. No decoding is performed.
         */
        public  override var query: String

        /**
         * The timestamp when the `destination` service receives the first byte of the request.
         */
        public  override var time: Timestamp?

        /**
         * The HTTP request size in bytes. If this field is not set, the request size is unknown. This value must not contain
         * the size of uploaded data.
         */
        public  override var size: Long

        /**
         * The network protocol used with the request, such as "http/1.1", "spdy/3", "h2", "h2c", "webrtc", "tcp", "udp",
         * "quic".
         */
        public  override var protocol: String

        /**
         * A special parameter for request reason. It is used by security systems to associate auditing information with a
         * request.
         */
        public  override var reason: String

        /**
         * The API request auth.
         */
        public  override var auth: AttributeContext.Auth?

        /**
         * Clear [id] field.
         */
        public  fun clearId(): String?

        /**
         * Clear [method] field.
         */
        public  fun clearMethod(): String?

        /**
         * Clear [headers] field.
         */
        public  fun clearHeaders(): Map<String, String>

        /**
         * Clear [path] field.
         */
        public  fun clearPath(): String?

        /**
         * Clear [host] field.
         */
        public  fun clearHost(): String?

        /**
         * Clear [scheme] field.
         */
        public  fun clearScheme(): String?

        /**
         * Clear [query] field.
         */
        public  fun clearQuery(): String?

        /**
         * Clear [time] field.
         */
        public  fun clearTime(): Timestamp?

        /**
         * Clear [size] field.
         */
        public  fun clearSize(): Long?

        /**
         * Clear [protocol] field.
         */
        public  fun clearProtocol(): String?

        /**
         * Clear [reason] field.
         */
        public  fun clearReason(): String?

        /**
         * Clear [auth] field.
         */
        public  fun clearAuth(): AttributeContext.Auth?
    }

    /**
     * Mutable version of [AttributeContext.Resource].
     */
    public interface MutableResource : MutableMessage<AttributeContext.Resource, MutableResource>, AttributeContext.Resource {
        /**
         * The name of the service to which the common API visibility
         * config associated with this resource belongs, if any. For example, the service name for all Google
         * Cloud APIs is `cloudapis.googleapis.com`.
         */
        public  override var service: String

        /**
         * The name of the resource.
         */
        public  override var name: String

        /**
         * The type of the resource.
         */
        public  override var type: String

        /**
         * The labels or tags on the resource, such as AWS resource tags and Kubernetes resource labels.
         */
        public  override val labels: MutableMap<String, String>

        /**
         * The unique identifier of the resource. UID is unique in the time and space for this resource within the scope of
         * the service. It is typically generated by the server on successful creation of a resource and must not be changed.
         * UID is used to uniquely identify resources with resource name reuses. This should be a UUID4.
         */
        public  override var uid: String

        /**
         * Annotations is an unstructured key-value map stored with a resource that may be set by external tools to store and
         * retrieve arbitrary metadata. They are not queryable and should be preserved when modifying objects.
         */
        public  override val annotations: MutableMap<String, String>

        /**
         * Mutable resource or resource manager display name.
         */
        public  override var displayName: String

        /**
         * The timestamp when the resource was created. This may be either the time creation was initiated or when it was
         * completed.
         */
        public  override var createTime: Timestamp?

        /**
         * The timestamp when the resource was last updated. Any change to the resource made by users must refresh this
         * value. Changes to a resource made by the service should refresh this value.
         */
        public  override var updateTime: Timestamp?

        /**
         * The timestamp when the resource was deleted. If the resource is not deleted, this must be empty.
         */
        public  override var deleteTime: Timestamp?

        /**
         * An opaque value that uniquely identifies a version or generation of a resource. It can be used to confirm that the
         * client and server agree on the ordering of a resource being written.
         */
        public  override var etag: String

        /**
         * Immutable. The location of the resource. The location encoding is specific to the service provider, and new
         * encoding may be introduced as the service evolves. For Google Cloud products, the encoding is what is used by
         * Google Cloud APIs, such as `us-east1`, `aws-us-east-1`, and `azure-eastus2`. The semantics of `location` is
         * identical to the `cloud.googleapis.com/location` label used by some Google Cloud APIs.
         */
        public  override var location: String

        /**
         * Clear [service] field.
         */
        public  fun clearService(): String?

        /**
         * Clear [name] field.
         */
        public  fun clearName(): String?

        /**
         * Clear [type] field.
         */
        public  fun clearType(): String?

        /**
         * Clear [labels] field.
         */
        public  fun clearLabels(): Map<String, String>

        /**
         * Clear [uid] field.
         */
        public  fun clearUid(): String?

        /**
         * Clear [annotations] field.
         */
        public  fun clearAnnotations(): Map<String, String>

        /**
         * Clear [displayName] field.
         */
        public  fun clearDisplayName(): String?

        /**
         * Clear [createTime] field.
         */
        public  fun clearCreateTime(): Timestamp?

        /**
         * Clear [updateTime] field.
         */
        public  fun clearUpdateTime(): Timestamp?

        /**
         * Clear [deleteTime] field.
         */
        public  fun clearDeleteTime(): Timestamp?

        /**
         * Clear [etag] field.
         */
        public  fun clearEtag(): String?

        /**
         * Clear [location] field.
         */
        public  fun clearLocation(): String?
    }

    /**
     * Mutable version of [AttributeContext.Response].
     */
    public interface MutableResponse : MutableMessage<AttributeContext.Response, MutableResponse>, AttributeContext.Response {
        /**
         * The HTTP response status code, such as `200` and `404`.
         */
        public  override var code: Long

        /**
         * The HTTP response size in bytes. If unknown, it must be -1.
         */
        public  override var size: Long

        /**
         * The HTTP response headers. If multiple headers share the same key, they must be merged according to HTTP spec. All
         * header keys must be lordcased, with words separated by a dash, such as `Content-Type`.
         */
        public  override val headers: MutableMap<String, String>

        /**
         * The timestamp when the `destination` service sent the last byte of the response.
         */
        public  override var time: Timestamp?

        /**
         * The amount of time it takes the backend service to fully respond to a request. Measured from when the destination
         * service starts to send the request to the backend until when the destination service receives the complete
         * response from the backend.
         */
        public  override var backendLatency: Duration?

        /**
         * Clear [code] field.
         */
        public  fun clearCode(): Long?

        /**
         * Clear [size] field.
         */
        public  fun clearSize(): Long?

        /**
         * Clear [headers] field.
         */
        public  fun clearHeaders(): Map<String, String>

        /**
         * Clear [time] field.
         */
        public  fun clearTime(): Timestamp?

        /**
         * Clear [backendLatency] field.
         */
        public  fun clearBackendLatency(): Duration?
    }
}
