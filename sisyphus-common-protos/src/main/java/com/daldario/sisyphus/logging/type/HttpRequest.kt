/*
 * Defines the read-only view of an HTTP request log record, bound to the protobuf message
 * .google.logging.type.HttpRequest, with one getter and one presence check per field. Its
 * companion object extends HttpRequestSupport, so HttpRequest used as a value is the support
 * object that supplies the message descriptor and creates MutableHttpRequest instances. The
 * companion's constants give each field's proto name and wire number.
 */
package com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.internal.HttpRequestSupport
import com.daldario.sisyphus.logging.type.internal.MutableHttpRequest
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration

@ProtobufDefinition(".google.logging.type.HttpRequest")
public interface HttpRequest : Message<HttpRequest, MutableHttpRequest> {
    val requestMethod: String

    val requestUrl: String

    val requestSize: Long

    val status: Int

    val responseSize: Long

    val userAgent: String

    val remoteIp: String

    val serverIp: String

    val referer: String

    /**
     * latency is the only nullable property; every other getter returns a non-null value, so for
     * those fields the matching has method is the only way to ask about presence.
     */
    val latency: Duration?

    val cacheLookup: Boolean

    val cacheHit: Boolean

    val cacheValidatedWithOriginServer: Boolean

    val cacheFillBytes: Long

    val protocol: String

    public fun hasRequestMethod(): Boolean

    public fun hasRequestUrl(): Boolean

    public fun hasRequestSize(): Boolean

    public fun hasStatus(): Boolean

    public fun hasResponseSize(): Boolean

    public fun hasUserAgent(): Boolean

    public fun hasRemoteIp(): Boolean

    public fun hasServerIp(): Boolean

    public fun hasReferer(): Boolean

    public fun hasLatency(): Boolean

    public fun hasCacheLookup(): Boolean

    public fun hasCacheHit(): Boolean

    public fun hasCacheValidatedWithOriginServer(): Boolean

    public fun hasCacheFillBytes(): Boolean

    public fun hasProtocol(): Boolean

    /**
     * As a companion object it is reachable as plain HttpRequest, which is how HttpRequestMetadata
     * lists this message among its children.
     */
    public companion object : HttpRequestSupport() {
        /**
         * Each field has a pair of constants: the snake_case name from the proto schema and the
         * field number used as its protobuf tag.
         */
        public const val REQUEST_METHOD_FIELD_NAME: String = "request_method"

        public const val REQUEST_METHOD_FIELD_NUMBER: Int = 1

        public const val REQUEST_URL_FIELD_NAME: String = "request_url"

        public const val REQUEST_URL_FIELD_NUMBER: Int = 2

        public const val REQUEST_SIZE_FIELD_NAME: String = "request_size"

        public const val REQUEST_SIZE_FIELD_NUMBER: Int = 3

        public const val STATUS_FIELD_NAME: String = "status"

        public const val STATUS_FIELD_NUMBER: Int = 4

        public const val RESPONSE_SIZE_FIELD_NAME: String = "response_size"

        public const val RESPONSE_SIZE_FIELD_NUMBER: Int = 5

        public const val USER_AGENT_FIELD_NAME: String = "user_agent"

        public const val USER_AGENT_FIELD_NUMBER: Int = 6

        public const val REMOTE_IP_FIELD_NAME: String = "remote_ip"

        public const val REMOTE_IP_FIELD_NUMBER: Int = 7

        public const val SERVER_IP_FIELD_NAME: String = "server_ip"

        /**
         * Field numbers follow the proto definition, not the declaration order here: server_ip is
         * 13 and latency 14 while referer is 8, so code keyed on numbers must use these constants
         * rather than positions.
         */
        public const val SERVER_IP_FIELD_NUMBER: Int = 13

        public const val REFERER_FIELD_NAME: String = "referer"

        public const val REFERER_FIELD_NUMBER: Int = 8

        public const val LATENCY_FIELD_NAME: String = "latency"

        public const val LATENCY_FIELD_NUMBER: Int = 14

        public const val CACHE_LOOKUP_FIELD_NAME: String = "cache_lookup"

        public const val CACHE_LOOKUP_FIELD_NUMBER: Int = 11

        public const val CACHE_HIT_FIELD_NAME: String = "cache_hit"

        public const val CACHE_HIT_FIELD_NUMBER: Int = 9

        public const val CACHE_VALIDATED_WITH_ORIGIN_SERVER_FIELD_NAME: String = "cache_validated_with_origin_server"

        public const val CACHE_VALIDATED_WITH_ORIGIN_SERVER_FIELD_NUMBER: Int = 10

        public const val CACHE_FILL_BYTES_FIELD_NAME: String = "cache_fill_bytes"

        public const val CACHE_FILL_BYTES_FIELD_NUMBER: Int = 12

        public const val PROTOCOL_FIELD_NAME: String = "protocol"

        public const val PROTOCOL_FIELD_NUMBER: Int = 15
    }
}
