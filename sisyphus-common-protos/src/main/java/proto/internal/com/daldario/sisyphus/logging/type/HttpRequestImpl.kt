/*
 * Implements the mutable form of an HTTP request log message with fifteen fields. Each field is
 * held as a backing value plus a presence flag, and its getter returns the type's default while
 * that flag is clear. Typed setters, clear methods, name- and number-keyed accessors, merging,
 * cloning and decoding all write through those setters, so the presence flags and invalidCache()
 * stay in step. Encoding walks the present fields in writeFields. Decoding enters through
 * readField, which returns false for field numbers it does not handle. Hashing and equality weigh
 * presence as well as value, so a field set to its default differs from an unset one.
 */
package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import kotlin.reflect.KProperty

/**
 * A fresh instance has every presence flag false, so it reads as all defaults and writeFields
 * emits nothing for it. Every mutation path here ends with invalidCache(), and any mutator added
 * to this class has to do the same.
 */
public class HttpRequestImpl : AbstractMutableMessage<HttpRequest, MutableHttpRequest>(HttpRequest),
    MutableHttpRequest {
    /**
     * The getter returns "" whenever _hasRequestMethod is false, so callers can tell an unset
     * field from one holding "" only through hasRequestMethod().
     */
    public override var requestMethod: String = ""
        get() = if (_hasRequestMethod) field else ""
        /**
         * The setter marks the field present for any value, including "". Assigning the default
         * therefore still makes hasRequestMethod() true and makes writeFields emit an empty string
         * under field 1.
         */
        public set(`value`) {
            field = value
            _hasRequestMethod = true
            invalidCache()
        }

    /**
     * This presence flag alone decides has, equality, hashing and encoding for requestMethod. It
     * is false until the first assignment, and the clear method resets it to false.
     */
    private var _hasRequestMethod: Boolean = false

    public override var requestUrl: String = ""
        get() = if (_hasRequestUrl) field else ""
        public set(`value`) {
            field = value
            _hasRequestUrl = true
            invalidCache()
        }

    private var _hasRequestUrl: Boolean = false

    /**
     * Declared as Long to match the int64 reads and writes below. The name- and number-keyed
     * setters cast to Long, so a boxed Int is not accepted for this field.
     */
    public override var requestSize: Long = 0L
        get() = if (_hasRequestSize) field else 0L
        public set(`value`) {
            field = value
            _hasRequestSize = true
            invalidCache()
        }

    private var _hasRequestSize: Boolean = false

    /**
     * Decoded with reader.int32() and encoded with writer.int32(). A value of 0 assigned through
     * the setter is still present and is still written.
     */
    public override var status: Int = 0
        get() = if (_hasStatus) field else 0
        public set(`value`) {
            field = value
            _hasStatus = true
            invalidCache()
        }

    private var _hasStatus: Boolean = false

    public override var responseSize: Long = 0L
        get() = if (_hasResponseSize) field else 0L
        public set(`value`) {
            field = value
            _hasResponseSize = true
            invalidCache()
        }

    private var _hasResponseSize: Boolean = false

    public override var userAgent: String = ""
        get() = if (_hasUserAgent) field else ""
        public set(`value`) {
            field = value
            _hasUserAgent = true
            invalidCache()
        }

    private var _hasUserAgent: Boolean = false

    public override var remoteIp: String = ""
        get() = if (_hasRemoteIp) field else ""
        public set(`value`) {
            field = value
            _hasRemoteIp = true
            invalidCache()
        }

    private var _hasRemoteIp: Boolean = false

    public override var serverIp: String = ""
        get() = if (_hasServerIp) field else ""
        public set(`value`) {
            field = value
            _hasServerIp = true
            invalidCache()
        }

    private var _hasServerIp: Boolean = false

    public override var referer: String = ""
        get() = if (_hasReferer) field else ""
        public set(`value`) {
            field = value
            _hasReferer = true
            invalidCache()
        }

    private var _hasReferer: Boolean = false

    /**
     * Unlike the scalar fields, a null assignment clears the presence flag here.
     */
    public override var latency: Duration? = null
        get() = if (_hasLatency) field else null
        /**
         * Unlike the other setters, the flag here is derived from the value rather than set
         * unconditionally. Assigning a non-null Duration marks the field present; assigning null
         * marks it absent.
         */
        public set(`value`) {
            field = value
            _hasLatency = value != null
            invalidCache()
        }

    /**
     * Because the setter derives this flag from nullness, hasLatency() being true implies the
     * backing value is non-null. computeHashCode, equals and writeFields read latency only after
     * checking hasLatency().
     */
    private var _hasLatency: Boolean = false

    /**
     * Setting false still marks the field present, so writeFields then emits tag 88 carrying
     * false, and equals treats it as different from an unset cacheLookup.
     */
    public override var cacheLookup: Boolean = false
        get() = if (_hasCacheLookup) field else false
        public set(`value`) {
            field = value
            _hasCacheLookup = true
            invalidCache()
        }

    private var _hasCacheLookup: Boolean = false

    public override var cacheHit: Boolean = false
        get() = if (_hasCacheHit) field else false
        public set(`value`) {
            field = value
            _hasCacheHit = true
            invalidCache()
        }

    private var _hasCacheHit: Boolean = false

    public override var cacheValidatedWithOriginServer: Boolean = false
        get() = if (_hasCacheValidatedWithOriginServer) field else false
        public set(`value`) {
            field = value
            _hasCacheValidatedWithOriginServer = true
            invalidCache()
        }

    private var _hasCacheValidatedWithOriginServer: Boolean = false

    public override var cacheFillBytes: Long = 0L
        get() = if (_hasCacheFillBytes) field else 0L
        public set(`value`) {
            field = value
            _hasCacheFillBytes = true
            invalidCache()
        }

    private var _hasCacheFillBytes: Boolean = false

    public override var protocol: String = ""
        get() = if (_hasProtocol) field else ""
        public set(`value`) {
            field = value
            _hasProtocol = true
            invalidCache()
        }

    private var _hasProtocol: Boolean = false

    public override fun hasRequestMethod(): Boolean = _hasRequestMethod

    /**
     * Returns null when the field is absent, otherwise the value it held. The also block receives
     * the value read before the block runs. For example, a field holding "GET" returns "GET", and
     * afterwards reads "" with hasRequestMethod() false.
     */
    public override fun clearRequestMethod(): String? {
        if (!_hasRequestMethod) {
            return null
        }

        return requestMethod.also {
            // This assignment goes through the setter, which sets the flag back to true. The flag
            // must therefore be reset on the next line; swapping the two lines would leave the
            // field present holding "".
            requestMethod = ""
            _hasRequestMethod = false
            invalidCache()
        }
    }

    public override fun hasRequestUrl(): Boolean = _hasRequestUrl

    public override fun clearRequestUrl(): String? {
        if (!_hasRequestUrl) {
            return null
        }

        return requestUrl.also {
            requestUrl = ""
            _hasRequestUrl = false
            invalidCache()
        }
    }

    public override fun hasRequestSize(): Boolean = _hasRequestSize

    /**
     * The Long? result boxes the old value, so a present 0L returns 0L rather than null. Null
     * means only that the field was absent.
     */
    public override fun clearRequestSize(): Long? {
        if (!_hasRequestSize) {
            return null
        }

        return requestSize.also {
            requestSize = 0L
            _hasRequestSize = false
            invalidCache()
        }
    }

    public override fun hasStatus(): Boolean = _hasStatus

    /**
     * Like the other clear methods, this returns the old status or null when absent. A present 0
     * returns 0, which the caller must not read as "nothing cleared".
     */
    public override fun clearStatus(): Int? {
        if (!_hasStatus) {
            return null
        }

        return status.also {
            status = 0
            _hasStatus = false
            invalidCache()
        }
    }

    public override fun hasResponseSize(): Boolean = _hasResponseSize

    public override fun clearResponseSize(): Long? {
        if (!_hasResponseSize) {
            return null
        }

        return responseSize.also {
            responseSize = 0L
            _hasResponseSize = false
            invalidCache()
        }
    }

    public override fun hasUserAgent(): Boolean = _hasUserAgent

    public override fun clearUserAgent(): String? {
        if (!_hasUserAgent) {
            return null
        }

        return userAgent.also {
            userAgent = ""
            _hasUserAgent = false
            invalidCache()
        }
    }

    public override fun hasRemoteIp(): Boolean = _hasRemoteIp

    public override fun clearRemoteIp(): String? {
        if (!_hasRemoteIp) {
            return null
        }

        return remoteIp.also {
            remoteIp = ""
            _hasRemoteIp = false
            invalidCache()
        }
    }

    public override fun hasServerIp(): Boolean = _hasServerIp

    public override fun clearServerIp(): String? {
        if (!_hasServerIp) {
            return null
        }

        return serverIp.also {
            serverIp = ""
            _hasServerIp = false
            invalidCache()
        }
    }

    public override fun hasReferer(): Boolean = _hasReferer

    public override fun clearReferer(): String? {
        if (!_hasReferer) {
            return null
        }

        return referer.also {
            referer = ""
            _hasReferer = false
            invalidCache()
        }
    }

    public override fun hasLatency(): Boolean = _hasLatency

    public override fun clearLatency(): Duration? {
        if (!_hasLatency) {
            return null
        }

        return latency.also {
            latency = null
            // The setter already clears the flag for a null value, and the flag is reset here as
            // well.
            _hasLatency = false
            invalidCache()
        }
    }

    public override fun hasCacheLookup(): Boolean = _hasCacheLookup

    /**
     * A present false returns false and an absent field returns null, so callers need a null check
     * rather than a truthiness test to see whether anything was cleared.
     */
    public override fun clearCacheLookup(): Boolean? {
        if (!_hasCacheLookup) {
            return null
        }

        return cacheLookup.also {
            cacheLookup = false
            _hasCacheLookup = false
            invalidCache()
        }
    }

    public override fun hasCacheHit(): Boolean = _hasCacheHit

    public override fun clearCacheHit(): Boolean? {
        if (!_hasCacheHit) {
            return null
        }

        return cacheHit.also {
            cacheHit = false
            _hasCacheHit = false
            invalidCache()
        }
    }

    public override fun hasCacheValidatedWithOriginServer(): Boolean = _hasCacheValidatedWithOriginServer

    public override fun clearCacheValidatedWithOriginServer(): Boolean? {
        if (!_hasCacheValidatedWithOriginServer) {
            return null
        }

        return cacheValidatedWithOriginServer.also {
            cacheValidatedWithOriginServer = false
            _hasCacheValidatedWithOriginServer = false
            invalidCache()
        }
    }

    public override fun hasCacheFillBytes(): Boolean = _hasCacheFillBytes

    public override fun clearCacheFillBytes(): Long? {
        if (!_hasCacheFillBytes) {
            return null
        }

        return cacheFillBytes.also {
            cacheFillBytes = 0L
            _hasCacheFillBytes = false
            invalidCache()
        }
    }

    public override fun hasProtocol(): Boolean = _hasProtocol

    public override fun clearProtocol(): String? {
        if (!_hasProtocol) {
            return null
        }

        return protocol.also {
            protocol = ""
            _hasProtocol = false
            invalidCache()
        }
    }

    /**
     * Copies each field that other reports present, overwriting this instance's value even when
     * other holds the default. Fields absent in other leave this instance unchanged. For example,
     * this with status 200 merged with an other whose status was set to 0 ends with status 0,
     * still present. A null other changes nothing. Unknown fields are appended with += after the
     * typed fields.
     */
    public override fun mergeWith(other: HttpRequest?) {
        if (other != null) {
            if (other.hasRequestMethod()) {
                requestMethod = other.requestMethod
            }
            if (other.hasRequestUrl()) {
                requestUrl = other.requestUrl
            }
            if (other.hasRequestSize()) {
                requestSize = other.requestSize
            }
            if (other.hasStatus()) {
                status = other.status
            }
            if (other.hasResponseSize()) {
                responseSize = other.responseSize
            }
            if (other.hasUserAgent()) {
                userAgent = other.userAgent
            }
            if (other.hasRemoteIp()) {
                remoteIp = other.remoteIp
            }
            if (other.hasServerIp()) {
                serverIp = other.serverIp
            }
            if (other.hasReferer()) {
                referer = other.referer
            }
            if (other.hasLatency()) {
                latency = other.latency
            }
            if (other.hasCacheLookup()) {
                cacheLookup = other.cacheLookup
            }
            if (other.hasCacheHit()) {
                cacheHit = other.cacheHit
            }
            if (other.hasCacheValidatedWithOriginServer()) {
                cacheValidatedWithOriginServer = other.cacheValidatedWithOriginServer
            }
            if (other.hasCacheFillBytes()) {
                cacheFillBytes = other.cacheFillBytes
            }
            if (other.hasProtocol()) {
                protocol = other.protocol
            }
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Works on a copy from cloneMutable, so this instance is left unchanged. For fields present in
     * both messages, other's value wins; for fields present in only one, that one's value is kept.
     */
    public override fun unionOf(other: HttpRequest?): HttpRequest = cloneMutable().also {
        if (other != null) it.mergeWith(other)
    }

    public override fun clone(): HttpRequest = cloneMutable()

    /**
     * Builds the copy by merging this into an empty HttpRequestImpl. Presence flags therefore
     * carry over exactly: absent fields stay absent, and a field present with its default value
     * stays present in the copy.
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableHttpRequest = HttpRequestImpl().also { it.mergeWith(this) }

    /**
     * Each clear method does no work and returns null for an absent field, so calling this on an
     * already empty message changes nothing. Extensions and unknown fields are cleared after the
     * typed fields, and invalidCache() runs once more at the end.
     */
    public override fun clear() {
        clearRequestMethod()
        clearRequestUrl()
        clearRequestSize()
        clearStatus()
        clearResponseSize()
        clearUserAgent()
        clearRemoteIp()
        clearServerIp()
        clearReferer()
        clearLatency()
        clearCacheLookup()
        clearCacheHit()
        clearCacheValidatedWithOriginServer()
        clearCacheFillBytes()
        clearProtocol()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Accepts both the snake_case name and the camelCase property name for each multi-word field;
     * single-word fields such as status and referer have one entry. Any other spelling, for
     * example "RequestUrl", goes to clearFieldInExtensions. The result is the value returned by
     * the matching clear method.
     */
    protected override fun clearFieldInCurrent(fieldName: String) = when(fieldName) {
        "request_method" -> clearRequestMethod()
        "requestMethod" -> clearRequestMethod()
        "request_url" -> clearRequestUrl()
        "requestUrl" -> clearRequestUrl()
        "request_size" -> clearRequestSize()
        "requestSize" -> clearRequestSize()
        "status" -> clearStatus()
        "response_size" -> clearResponseSize()
        "responseSize" -> clearResponseSize()
        "user_agent" -> clearUserAgent()
        "userAgent" -> clearUserAgent()
        "remote_ip" -> clearRemoteIp()
        "remoteIp" -> clearRemoteIp()
        "server_ip" -> clearServerIp()
        "serverIp" -> clearServerIp()
        "referer" -> clearReferer()
        "latency" -> clearLatency()
        "cache_lookup" -> clearCacheLookup()
        "cacheLookup" -> clearCacheLookup()
        "cache_hit" -> clearCacheHit()
        "cacheHit" -> clearCacheHit()
        "cache_validated_with_origin_server" -> clearCacheValidatedWithOriginServer()
        "cacheValidatedWithOriginServer" -> clearCacheValidatedWithOriginServer()
        "cache_fill_bytes" -> clearCacheFillBytes()
        "cacheFillBytes" -> clearCacheFillBytes()
        "protocol" -> clearProtocol()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers do not follow declaration order. 8 is referer; 9 to 12 are cacheHit,
     * cacheValidatedWithOriginServer, cacheLookup and cacheFillBytes; 13 is serverIp; 14 is
     * latency. This mapping must agree with get, set, has, getProperty(Int), the writeFields tags
     * and the readField branches.
     */
    public override fun clear(fieldNumber: Int) = when(fieldNumber) {
        1 -> clearRequestMethod()
        2 -> clearRequestUrl()
        3 -> clearRequestSize()
        4 -> clearStatus()
        5 -> clearResponseSize()
        6 -> clearUserAgent()
        7 -> clearRemoteIp()
        8 -> clearReferer()
        9 -> clearCacheHit()
        10 -> clearCacheValidatedWithOriginServer()
        11 -> clearCacheLookup()
        12 -> clearCacheFillBytes()
        13 -> clearServerIp()
        14 -> clearLatency()
        15 -> clearProtocol()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * Returns the getter's value, so absent fields yield their defaults and latency yields null.
     * Use hasFieldInCurrent to tell an absent field from a default one. The cast to T is
     * unchecked, so asking for the wrong type, such as reading "status" as String, fails only
     * where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    protected override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
        "request_method" -> requestMethod
        "requestMethod" -> requestMethod
        "request_url" -> requestUrl
        "requestUrl" -> requestUrl
        "request_size" -> requestSize
        "requestSize" -> requestSize
        "status" -> status
        "response_size" -> responseSize
        "responseSize" -> responseSize
        "user_agent" -> userAgent
        "userAgent" -> userAgent
        "remote_ip" -> remoteIp
        "remoteIp" -> remoteIp
        "server_ip" -> serverIp
        "serverIp" -> serverIp
        "referer" -> referer
        "latency" -> latency
        "cache_lookup" -> cacheLookup
        "cacheLookup" -> cacheLookup
        "cache_hit" -> cacheHit
        "cacheHit" -> cacheHit
        "cache_validated_with_origin_server" -> cacheValidatedWithOriginServer
        "cacheValidatedWithOriginServer" -> cacheValidatedWithOriginServer
        "cache_fill_bytes" -> cacheFillBytes
        "cacheFillBytes" -> cacheFillBytes
        "protocol" -> protocol
        else -> getFieldInExtensions(fieldName)
    } as T

    /**
     * Uses the same numbering as clear(fieldNumber). Any number outside 1 to 15, including 0 and
     * negatives, is passed to getFieldInExtensions.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> get(fieldNumber: Int): T = when(fieldNumber) {
        1 -> requestMethod
        2 -> requestUrl
        3 -> requestSize
        4 -> status
        5 -> responseSize
        6 -> userAgent
        7 -> remoteIp
        8 -> referer
        9 -> cacheHit
        10 -> cacheValidatedWithOriginServer
        11 -> cacheLookup
        12 -> cacheFillBytes
        13 -> serverIp
        14 -> latency
        15 -> protocol
        else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * Returns property references declared on the HttpRequest interface rather than on this class,
     * so they can be read on any HttpRequest. Names not listed go to getPropertyInExtensions, and
     * the nullable return type leaves room for a miss.
     */
    public override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
        "request_method" -> HttpRequest::requestMethod
        "requestMethod" -> HttpRequest::requestMethod
        "request_url" -> HttpRequest::requestUrl
        "requestUrl" -> HttpRequest::requestUrl
        "request_size" -> HttpRequest::requestSize
        "requestSize" -> HttpRequest::requestSize
        "status" -> HttpRequest::status
        "response_size" -> HttpRequest::responseSize
        "responseSize" -> HttpRequest::responseSize
        "user_agent" -> HttpRequest::userAgent
        "userAgent" -> HttpRequest::userAgent
        "remote_ip" -> HttpRequest::remoteIp
        "remoteIp" -> HttpRequest::remoteIp
        "server_ip" -> HttpRequest::serverIp
        "serverIp" -> HttpRequest::serverIp
        "referer" -> HttpRequest::referer
        "latency" -> HttpRequest::latency
        "cache_lookup" -> HttpRequest::cacheLookup
        "cacheLookup" -> HttpRequest::cacheLookup
        "cache_hit" -> HttpRequest::cacheHit
        "cacheHit" -> HttpRequest::cacheHit
        "cache_validated_with_origin_server" -> HttpRequest::cacheValidatedWithOriginServer
        "cacheValidatedWithOriginServer" -> HttpRequest::cacheValidatedWithOriginServer
        "cache_fill_bytes" -> HttpRequest::cacheFillBytes
        "cacheFillBytes" -> HttpRequest::cacheFillBytes
        "protocol" -> HttpRequest::protocol
        else -> getPropertyInExtensions(fieldName)
    }

    /**
     * Must stay aligned with the numbering used by get(fieldNumber). For example, 13 here must
     * name serverIp just as get(13) returns serverIp.
     */
    public override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
        1 -> HttpRequest::requestMethod
        2 -> HttpRequest::requestUrl
        3 -> HttpRequest::requestSize
        4 -> HttpRequest::status
        5 -> HttpRequest::responseSize
        6 -> HttpRequest::userAgent
        7 -> HttpRequest::remoteIp
        8 -> HttpRequest::referer
        9 -> HttpRequest::cacheHit
        10 -> HttpRequest::cacheValidatedWithOriginServer
        11 -> HttpRequest::cacheLookup
        12 -> HttpRequest::cacheFillBytes
        13 -> HttpRequest::serverIp
        14 -> HttpRequest::latency
        15 -> HttpRequest::protocol
        else -> getPropertyInExtensions(fieldNumber)
    }

    /**
     * Each value is cast to the field's exact Kotlin type before the setter runs. A boxed Int
     * passed for a Long field such as request_size fails the cast, so pass 5L, not 5. A null value
     * fails the cast for every field except latency, where null clears presence. Each successful
     * assignment marks the field present, even when the value is the default.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        when(fieldName) {
            "request_method", "requestMethod" -> this.requestMethod = value as String
            "request_url", "requestUrl" -> this.requestUrl = value as String
            "request_size", "requestSize" -> this.requestSize = value as Long
            "status" -> this.status = value as Int
            "response_size", "responseSize" -> this.responseSize = value as Long
            "user_agent", "userAgent" -> this.userAgent = value as String
            "remote_ip", "remoteIp" -> this.remoteIp = value as String
            "server_ip", "serverIp" -> this.serverIp = value as String
            "referer" -> this.referer = value as String
            "latency" -> this.latency = value as Duration?
            "cache_lookup", "cacheLookup" -> this.cacheLookup = value as Boolean
            "cache_hit", "cacheHit" -> this.cacheHit = value as Boolean
            "cache_validated_with_origin_server", "cacheValidatedWithOriginServer" ->
                    this.cacheValidatedWithOriginServer = value as Boolean
            "cache_fill_bytes", "cacheFillBytes" -> this.cacheFillBytes = value as Long
            "protocol" -> this.protocol = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Follows the same casting rules as setFieldInCurrent, keyed by the numbering in
     * clear(fieldNumber). For example, set(4, 404) sets status, while set(3, 404) throws because
     * 404 is an Int and field 3 is a Long.
     */
    public override fun <T> set(fieldNumber: Int, `value`: T) {
        when(fieldNumber) {
            1 -> this.requestMethod = value as String
            2 -> this.requestUrl = value as String
            3 -> this.requestSize = value as Long
            4 -> this.status = value as Int
            5 -> this.responseSize = value as Long
            6 -> this.userAgent = value as String
            7 -> this.remoteIp = value as String
            8 -> this.referer = value as String
            9 -> this.cacheHit = value as Boolean
            10 -> this.cacheValidatedWithOriginServer = value as Boolean
            11 -> this.cacheLookup = value as Boolean
            12 -> this.cacheFillBytes = value as Long
            13 -> this.serverIp = value as String
            14 -> this.latency = value as Duration?
            15 -> this.protocol = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Reports the presence flag, not whether the value differs from its default. After requestSize
     * = 0L, "request_size" reports true.
     */
    protected override fun hasFieldInCurrent(fieldName: String) = when(fieldName) {
        "request_method" -> hasRequestMethod()
        "requestMethod" -> hasRequestMethod()
        "request_url" -> hasRequestUrl()
        "requestUrl" -> hasRequestUrl()
        "request_size" -> hasRequestSize()
        "requestSize" -> hasRequestSize()
        "status" -> hasStatus()
        "response_size" -> hasResponseSize()
        "responseSize" -> hasResponseSize()
        "user_agent" -> hasUserAgent()
        "userAgent" -> hasUserAgent()
        "remote_ip" -> hasRemoteIp()
        "remoteIp" -> hasRemoteIp()
        "server_ip" -> hasServerIp()
        "serverIp" -> hasServerIp()
        "referer" -> hasReferer()
        "latency" -> hasLatency()
        "cache_lookup" -> hasCacheLookup()
        "cacheLookup" -> hasCacheLookup()
        "cache_hit" -> hasCacheHit()
        "cacheHit" -> hasCacheHit()
        "cache_validated_with_origin_server" -> hasCacheValidatedWithOriginServer()
        "cacheValidatedWithOriginServer" -> hasCacheValidatedWithOriginServer()
        "cache_fill_bytes" -> hasCacheFillBytes()
        "cacheFillBytes" -> hasCacheFillBytes()
        "protocol" -> hasProtocol()
        else -> hasFieldInExtensions(fieldName)
    }

    /**
     * Shares the number mapping of get and set. A number this class does not own is answered by
     * hasFieldInExtensions.
     */
    public override fun has(fieldNumber: Int) = when(fieldNumber) {
        1 -> hasRequestMethod()
        2 -> hasRequestUrl()
        3 -> hasRequestSize()
        4 -> hasStatus()
        5 -> hasResponseSize()
        6 -> hasUserAgent()
        7 -> hasRemoteIp()
        8 -> hasReferer()
        9 -> hasCacheHit()
        10 -> hasCacheValidatedWithOriginServer()
        11 -> hasCacheLookup()
        12 -> hasCacheFillBytes()
        13 -> hasServerIp()
        14 -> hasLatency()
        15 -> hasProtocol()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Seeds the result with the hash of the concrete class. For each present field it multiplies
     * by 37 and adds the field number, then multiplies by 31 and adds the value's hash; Int
     * arithmetic wraps on overflow without error. Absent fields add nothing, so an unset status
     * and status = 0 give different hashes. Blocks run in declaration order, with serverIp (13)
     * right after remoteIp, and reordering them changes every hash. Example: with only
     * requestMethod "GET" present and seed s, the result is (s*37+1)*31 + 70454.
     */
    protected override fun computeHashCode(): Int {
        var __result = this.javaClass.hashCode()
        // Each present field mixes in its field number, then its value.
        if(hasRequestMethod()) {
            __result = __result * 37 + 1
            __result = __result * 31 + requestMethod.hashCode()
        }
        if(hasRequestUrl()) {
            __result = __result * 37 + 2
            __result = __result * 31 + requestUrl.hashCode()
        }
        if(hasRequestSize()) {
            __result = __result * 37 + 3
            __result = __result * 31 + requestSize.hashCode()
        }
        if(hasStatus()) {
            __result = __result * 37 + 4
            __result = __result * 31 + status.hashCode()
        }
        if(hasResponseSize()) {
            __result = __result * 37 + 5
            __result = __result * 31 + responseSize.hashCode()
        }
        if(hasUserAgent()) {
            __result = __result * 37 + 6
            __result = __result * 31 + userAgent.hashCode()
        }
        if(hasRemoteIp()) {
            __result = __result * 37 + 7
            __result = __result * 31 + remoteIp.hashCode()
        }
        if(hasServerIp()) {
            __result = __result * 37 + 13
            __result = __result * 31 + serverIp.hashCode()
        }
        if(hasReferer()) {
            __result = __result * 37 + 8
            __result = __result * 31 + referer.hashCode()
        }
        if(hasLatency()) {
            __result = __result * 37 + 14
            // latency has a nullable type, but the presence check means it is non-null here, as
            // the latency setter ensures.
            __result = __result * 31 + latency.hashCode()
        }
        if(hasCacheLookup()) {
            __result = __result * 37 + 11
            __result = __result * 31 + cacheLookup.hashCode()
        }
        if(hasCacheHit()) {
            __result = __result * 37 + 9
            __result = __result * 31 + cacheHit.hashCode()
        }
        if(hasCacheValidatedWithOriginServer()) {
            __result = __result * 37 + 10
            __result = __result * 31 + cacheValidatedWithOriginServer.hashCode()
        }
        if(hasCacheFillBytes()) {
            __result = __result * 37 + 12
            __result = __result * 31 + cacheFillBytes.hashCode()
        }
        if(hasProtocol()) {
            __result = __result * 37 + 15
            __result = __result * 31 + protocol.hashCode()
        }

        return __result
    }

    /**
     * Compares presence first and compares values only where both sides have the field. Two
     * messages therefore differ if one has cacheHit set to false and the other leaves it unset,
     * even though both read false. This method checks only these fifteen fields, not unknown
     * fields or extensions. Latency is compared with !=, which uses Duration's equals.
     */
    protected override fun equals(other: HttpRequest): Boolean {
        if(hasRequestMethod() != other.hasRequestMethod()) return false
        if(hasRequestMethod() && requestMethod != other.requestMethod) return false
        if(hasRequestUrl() != other.hasRequestUrl()) return false
        if(hasRequestUrl() && requestUrl != other.requestUrl) return false
        if(hasRequestSize() != other.hasRequestSize()) return false
        if(hasRequestSize() && requestSize != other.requestSize) return false
        if(hasStatus() != other.hasStatus()) return false
        if(hasStatus() && status != other.status) return false
        if(hasResponseSize() != other.hasResponseSize()) return false
        if(hasResponseSize() && responseSize != other.responseSize) return false
        if(hasUserAgent() != other.hasUserAgent()) return false
        if(hasUserAgent() && userAgent != other.userAgent) return false
        if(hasRemoteIp() != other.hasRemoteIp()) return false
        if(hasRemoteIp() && remoteIp != other.remoteIp) return false
        if(hasServerIp() != other.hasServerIp()) return false
        if(hasServerIp() && serverIp != other.serverIp) return false
        if(hasReferer() != other.hasReferer()) return false
        if(hasReferer() && referer != other.referer) return false
        if(hasLatency() != other.hasLatency()) return false
        if(hasLatency() && latency != other.latency) return false
        if(hasCacheLookup() != other.hasCacheLookup()) return false
        if(hasCacheLookup() && cacheLookup != other.cacheLookup) return false
        if(hasCacheHit() != other.hasCacheHit()) return false
        if(hasCacheHit() && cacheHit != other.cacheHit) return false
        if(hasCacheValidatedWithOriginServer() != other.hasCacheValidatedWithOriginServer()) return false
        if(hasCacheValidatedWithOriginServer() && cacheValidatedWithOriginServer !=
                other.cacheValidatedWithOriginServer) return false
        if(hasCacheFillBytes() != other.hasCacheFillBytes()) return false
        if(hasCacheFillBytes() && cacheFillBytes != other.cacheFillBytes) return false
        if(hasProtocol() != other.hasProtocol()) return false
        if(hasProtocol() && protocol != other.protocol) return false

        return true
    }

    /**
     * Each tag is the field number shifted left three bits, ORed with the wire type. For example,
     * 10 = 1<<3 | 2 for a length-delimited string, 24 = 3<<3 | 0 for a varint, 106 = 13<<3 | 2 for
     * serverIp and 114 = 14<<3 | 2 for the latency message. Only present fields are written, but a
     * present default value is written too. Output follows declaration order, so field 13 is
     * written before field 8.
     */
    protected override fun writeFields(writer: Writer) {
        if(hasRequestMethod()) {
            writer.tag(10).string(requestMethod)
        }
        if(hasRequestUrl()) {
            writer.tag(18).string(requestUrl)
        }
        if(hasRequestSize()) {
            writer.tag(24).int64(requestSize)
        }
        if(hasStatus()) {
            writer.tag(32).int32(status)
        }
        if(hasResponseSize()) {
            writer.tag(40).int64(responseSize)
        }
        if(hasUserAgent()) {
            writer.tag(50).string(userAgent)
        }
        if(hasRemoteIp()) {
            writer.tag(58).string(remoteIp)
        }
        if(hasServerIp()) {
            writer.tag(106).string(serverIp)
        }
        if(hasReferer()) {
            writer.tag(66).string(referer)
        }
        if(hasLatency()) {
            // Reached only when hasLatency() is true, which, given the latency setter, means the
            // value passed here is non-null.
            writer.tag(114).message(latency)
        }
        if(hasCacheLookup()) {
            writer.tag(88).bool(cacheLookup)
        }
        if(hasCacheHit()) {
            writer.tag(72).bool(cacheHit)
        }
        if(hasCacheValidatedWithOriginServer()) {
            writer.tag(80).bool(cacheValidatedWithOriginServer)
        }
        if(hasCacheFillBytes()) {
            writer.tag(96).int64(cacheFillBytes)
        }
        if(hasProtocol()) {
            writer.tag(122).string(protocol)
        }
    }

    /**
     * Receives the field number and wire type separately. It returns true when one of these
     * fifteen fields was read and false for any other number, so the caller handles that field.
     * String fields and latency are read without checking the wire type. Every decoded value goes
     * through a setter, so each field read becomes present and invalidCache() runs. A field that
     * appears twice keeps the later value.
     */
    @InternalProtoApi
    protected override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // Scalar numeric fields accept both the plain and the packed encoding; the last value wins.
        when (field) {
            1 -> {
                requestMethod = reader.string()
            }
            2 -> {
                requestUrl = reader.string()
            }
            3 -> {
                // The raw wire number is compared with enum ordinals, which relies on each
                // WireType ordinal equalling its wire-type number.
                if(wire == WireType.VARINT.ordinal) {
                    requestSize = reader.int64()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    // The payload length comes first. The reader position is captured after
                    // reading it, so only payload bytes count toward the length.
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    // The loop keeps reading values until the bytes consumed reach the length, and
                    // each read overwrites the last, so only the final value remains. With a
                    // length of 0 the body never runs and requestSize stays absent.
                    while(length > reader.readBytes - readBytesOffset) {
                        requestSize = reader.int64()
                    }
                } else {
                    // Any wire type other than varint or length-delimited, such as 1 or 5, throws
                    // out of readField and stops decoding this message.
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            4 -> {
                if(wire == WireType.VARINT.ordinal) {
                    // status is decoded as int32 to match the Int property and the int32 used in
                    // writeFields.
                    status = reader.int32()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    while(length > reader.readBytes - readBytesOffset) {
                        status = reader.int32()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            5 -> {
                if(wire == WireType.VARINT.ordinal) {
                    responseSize = reader.int64()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    while(length > reader.readBytes - readBytesOffset) {
                        responseSize = reader.int64()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            6 -> {
                userAgent = reader.string()
            }
            7 -> {
                remoteIp = reader.string()
            }
            // The branch order does not matter, because each constant is distinct. Field 11 is
            // cacheLookup, not the next field in declaration order.
            11 -> {
                if(wire == WireType.VARINT.ordinal) {
                    cacheLookup = reader.bool()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    while(length > reader.readBytes - readBytesOffset) {
                        cacheLookup = reader.bool()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            12 -> {
                if(wire == WireType.VARINT.ordinal) {
                    cacheFillBytes = reader.int64()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    while(length > reader.readBytes - readBytesOffset) {
                        cacheFillBytes = reader.int64()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            13 -> {
                serverIp = reader.string()
            }
            14 -> {
                // A fresh Duration is decoded and assigned. A second latency occurrence on the
                // wire therefore replaces the first rather than merging into it, and the field
                // ends up present.
                latency = Duration.newMutable().also { it.readFrom(reader) }
            }
            9 -> {
                if(wire == WireType.VARINT.ordinal) {
                    cacheHit = reader.bool()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    // Example of a packed payload: a length of 2 followed by bytes 0x01 0x00 reads
                    // true and then false, so cacheHit ends false and present.
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    while(length > reader.readBytes - readBytesOffset) {
                        cacheHit = reader.bool()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            10 -> {
                if(wire == WireType.VARINT.ordinal) {
                    cacheValidatedWithOriginServer = reader.bool()
                } else if(wire == WireType.LENGTH_DELIMITED.ordinal ) {
                    val length = reader.int32()
                    val readBytesOffset = reader.readBytes
                    while(length > reader.readBytes - readBytesOffset) {
                        cacheValidatedWithOriginServer = reader.bool()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            // referer is field 8 even though it is declared after serverIp. Its string is assigned
            // through the setter like every other string field.
            8 -> {
                referer = reader.string()
            }
            15 -> {
                protocol = reader.string()
            }
            else -> return false
        }
        // Reached by every handled branch. Only the else branch reports the field as not handled
        // here.
        return true
    }
}
