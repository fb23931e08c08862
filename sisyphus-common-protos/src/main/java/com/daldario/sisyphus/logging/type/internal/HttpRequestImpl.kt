/*
 * Holds a mutable HTTP request log record with fifteen fields and converts it to and from the
 * protobuf wire format. Every field except latency pairs a backing value with a presence flag. The
 * getter reports the default while the flag is false, the setter always raises the flag, and
 * clearX lowers it again. The name-based and number-based accessors route generic access to those
 * same properties, and send anything unmatched to the extension handlers. writeFields and
 * readField use the presence flags to decide what goes on the wire. mergeWith and cloneMutable
 * both work by serializing the other message and reading the bytes back through readField.
 */
package com.daldario.sisyphus.logging.type.internal

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import java.io.ByteArrayInputStream

@InternalProtoApi
class HttpRequestImpl : AbstractMutableMessage<HttpRequest, MutableHttpRequest>(), MutableHttpRequest {
    /**
     * Keeps the last value assigned even after clearing, because clearRequestMethod writes ""
     * here. Only the flag below decides what the getter returns.
     */
    private var _requestMethod = ""
    /**
     * The setter sets this flag even when the value is the default. The flag, not the value,
     * decides whether writeFields emits the field.
     */
    private var _hasRequestMethod = false
    /**
     * Returns "" while the field is absent, so callers cannot tell unset from explicitly empty
     * without hasRequestMethod.
     */
    override var requestMethod: String
        get() = if (_hasRequestMethod) _requestMethod else ""
        set(value) {
            _requestMethod = value
            _hasRequestMethod = true
        }
    override fun hasRequestMethod(): Boolean {
        return _hasRequestMethod
    }
    /**
     * Returns the value held before clearing, or null if the field was absent, so a caller can
     * tell "cleared a value" from "nothing to clear".
     */
    override fun clearRequestMethod(): String? {
        if (!hasRequestMethod()) {
            return null
        }
        val value = requestMethod
        // Going through the setter raises the flag, so it must be lowered on the next line.
        // Swapping the two steps would leave the field marked present with an empty value.
        requestMethod = ""
        _hasRequestMethod = false
        return value
    }

    private var _requestUrl = ""
    private var _hasRequestUrl = false
    override var requestUrl: String
        get() = if (_hasRequestUrl) _requestUrl else ""
        set(value) {
            _requestUrl = value
            _hasRequestUrl = true
        }
    override fun hasRequestUrl(): Boolean {
        return _hasRequestUrl
    }
    override fun clearRequestUrl(): String? {
        if (!hasRequestUrl()) {
            return null
        }
        val value = requestUrl
        requestUrl = ""
        _hasRequestUrl = false
        return value
    }

    /**
     * requestSize uses the same value-plus-flag scheme as the string fields, with 0L as its
     * default.
     */
    private var _requestSize = 0L
    private var _hasRequestSize = false
    override var requestSize: Long
        get() = if (_hasRequestSize) _requestSize else 0L
        set(value) {
            _requestSize = value
            _hasRequestSize = true
        }
    override fun hasRequestSize(): Boolean {
        return _hasRequestSize
    }
    override fun clearRequestSize(): Long? {
        if (!hasRequestSize()) {
            return null
        }
        val value = requestSize
        requestSize = 0L
        _hasRequestSize = false
        return value
    }

    /**
     * status is an Int and goes on the wire as int32. It is absent until assigned, even if 0 is
     * assigned.
     */
    private var _status = 0
    private var _hasStatus = false
    override var status: Int
        get() = if (_hasStatus) _status else 0
        set(value) {
            _status = value
            _hasStatus = true
        }
    override fun hasStatus(): Boolean {
        return _hasStatus
    }
    override fun clearStatus(): Int? {
        if (!hasStatus()) {
            return null
        }
        val value = status
        status = 0
        _hasStatus = false
        return value
    }

    private var _responseSize = 0L
    private var _hasResponseSize = false
    override var responseSize: Long
        get() = if (_hasResponseSize) _responseSize else 0L
        set(value) {
            _responseSize = value
            _hasResponseSize = true
        }
    override fun hasResponseSize(): Boolean {
        return _hasResponseSize
    }
    override fun clearResponseSize(): Long? {
        if (!hasResponseSize()) {
            return null
        }
        val value = responseSize
        responseSize = 0L
        _hasResponseSize = false
        return value
    }

    private var _userAgent = ""
    private var _hasUserAgent = false
    override var userAgent: String
        get() = if (_hasUserAgent) _userAgent else ""
        set(value) {
            _userAgent = value
            _hasUserAgent = true
        }
    override fun hasUserAgent(): Boolean {
        return _hasUserAgent
    }
    override fun clearUserAgent(): String? {
        if (!hasUserAgent()) {
            return null
        }
        val value = userAgent
        userAgent = ""
        _hasUserAgent = false
        return value
    }

    private var _remoteIp = ""
    private var _hasRemoteIp = false
    override var remoteIp: String
        get() = if (_hasRemoteIp) _remoteIp else ""
        set(value) {
            _remoteIp = value
            _hasRemoteIp = true
        }
    override fun hasRemoteIp(): Boolean {
        return _hasRemoteIp
    }
    override fun clearRemoteIp(): String? {
        if (!hasRemoteIp()) {
            return null
        }
        val value = remoteIp
        remoteIp = ""
        _hasRemoteIp = false
        return value
    }

    private var _serverIp = ""
    private var _hasServerIp = false
    override var serverIp: String
        get() = if (_hasServerIp) _serverIp else ""
        set(value) {
            _serverIp = value
            _hasServerIp = true
        }
    override fun hasServerIp(): Boolean {
        return _hasServerIp
    }
    override fun clearServerIp(): String? {
        if (!hasServerIp()) {
            return null
        }
        val value = serverIp
        serverIp = ""
        _hasServerIp = false
        return value
    }

    private var _referer = ""
    private var _hasReferer = false
    override var referer: String
        get() = if (_hasReferer) _referer else ""
        set(value) {
            _referer = value
            _hasReferer = true
        }
    override fun hasReferer(): Boolean {
        return _hasReferer
    }
    override fun clearReferer(): String? {
        if (!hasReferer()) {
            return null
        }
        val value = referer
        referer = ""
        _hasReferer = false
        return value
    }

    /**
     * latency has no separate flag: null means absent. Assigning null through the setter therefore
     * clears it.
     */
    private var _latency: Duration? = null
    override var latency: Duration?
        get() = _latency
        set(value) {
            _latency = value
        }
    override fun hasLatency(): Boolean {
        return latency != null
    }
    /**
     * Returns the removed Duration, or null when none was set.
     */
    override fun clearLatency(): Duration? {
        if (!hasLatency()) {
            return null
        }
        val value = this.latency
        this.latency = null
        return value
    }

    /**
     * The flag is what lets an explicit false be told apart from never set. Both read as false
     * through the getter.
     */
    private var _cacheLookup = false
    private var _hasCacheLookup = false
    override var cacheLookup: Boolean
        get() = if (_hasCacheLookup) _cacheLookup else false
        set(value) {
            _cacheLookup = value
            _hasCacheLookup = true
        }
    override fun hasCacheLookup(): Boolean {
        return _hasCacheLookup
    }
    override fun clearCacheLookup(): Boolean? {
        if (!hasCacheLookup()) {
            return null
        }
        val value = cacheLookup
        cacheLookup = false
        _hasCacheLookup = false
        return value
    }

    private var _cacheHit = false
    private var _hasCacheHit = false
    override var cacheHit: Boolean
        get() = if (_hasCacheHit) _cacheHit else false
        set(value) {
            _cacheHit = value
            _hasCacheHit = true
        }
    override fun hasCacheHit(): Boolean {
        return _hasCacheHit
    }
    override fun clearCacheHit(): Boolean? {
        if (!hasCacheHit()) {
            return null
        }
        val value = cacheHit
        cacheHit = false
        _hasCacheHit = false
        return value
    }

    private var _cacheValidatedWithOriginServer = false
    private var _hasCacheValidatedWithOriginServer = false
    override var cacheValidatedWithOriginServer: Boolean
        get() = if (_hasCacheValidatedWithOriginServer) _cacheValidatedWithOriginServer else false
        set(value) {
            _cacheValidatedWithOriginServer = value
            _hasCacheValidatedWithOriginServer = true
        }
    override fun hasCacheValidatedWithOriginServer(): Boolean {
        return _hasCacheValidatedWithOriginServer
    }
    override fun clearCacheValidatedWithOriginServer(): Boolean? {
        if (!hasCacheValidatedWithOriginServer()) {
            return null
        }
        val value = cacheValidatedWithOriginServer
        cacheValidatedWithOriginServer = false
        _hasCacheValidatedWithOriginServer = false
        return value
    }

    private var _cacheFillBytes = 0L
    private var _hasCacheFillBytes = false
    override var cacheFillBytes: Long
        get() = if (_hasCacheFillBytes) _cacheFillBytes else 0L
        set(value) {
            _cacheFillBytes = value
            _hasCacheFillBytes = true
        }
    override fun hasCacheFillBytes(): Boolean {
        return _hasCacheFillBytes
    }
    override fun clearCacheFillBytes(): Long? {
        if (!hasCacheFillBytes()) {
            return null
        }
        val value = cacheFillBytes
        cacheFillBytes = 0L
        _hasCacheFillBytes = false
        return value
    }

    private var _protocol = ""
    private var _hasProtocol = false
    override var protocol: String
        get() = if (_hasProtocol) _protocol else ""
        set(value) {
            _protocol = value
            _hasProtocol = true
        }
    override fun hasProtocol(): Boolean {
        return _hasProtocol
    }
    override fun clearProtocol(): String? {
        if (!hasProtocol()) {
            return null
        }
        val value = protocol
        protocol = ""
        _hasProtocol = false
        return value
    }

    /**
     * Returns the HttpRequest companion object cast to its support interface. The cast is
     * unchecked and relies on the companion implementing MessageSupport for these two types.
     */
    override fun support(): MessageSupport<HttpRequest, MutableHttpRequest> {
        return HttpRequest as MessageSupport<HttpRequest, MutableHttpRequest>
    }

    /**
     * A null argument leaves this message unchanged.
     */
    override fun mergeWith(other: HttpRequest?) {
        if (other == null) {
            return
        }
        // Serializes the other message so the merge can reuse the parsing path. Only fields
        // present in the other message are on the wire, so only those overwrite fields here.
        val bytes = other.toProto()
        // Passes the byte count as the length, so reading stops at the end of this buffer. Each
        // field read goes through a setter and becomes present here.
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableHttpRequest {
        // Copies by merging into an empty instance, which is a full serialize-and-parse round
        // trip. The clone shares no mutable state with this message, and latency becomes a newly
        // read Duration.
        val result = HttpRequestImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Resets all fifteen declared fields to absent and their defaults, one clearX call per field.
     */
    override fun clear() {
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
    }

    /**
     * Accepts either the snake_case or the camelCase spelling of each field. Any other name,
     * including a misspelling, goes to the extension lookup, whose result is returned as is.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when(fieldName) {
            "request_method", "requestMethod" -> clearRequestMethod()
            "cacheValidatedWithOriginServer", "cache_validated_with_origin_server" -> clearCacheValidatedWithOriginServer()
            "cache_fill_bytes", "cacheFillBytes" -> clearCacheFillBytes()
            "protocol" -> clearProtocol()
            "status" -> clearStatus()
            "cache_hit", "cacheHit" -> clearCacheHit()
            "remoteIp", "remote_ip" -> clearRemoteIp()
            "server_ip", "serverIp" -> clearServerIp()
            "latency" -> clearLatency()
            "requestUrl", "request_url" -> clearRequestUrl()
            "userAgent", "user_agent" -> clearUserAgent()
            "cacheLookup", "cache_lookup" -> clearCacheLookup()
            "referer" -> clearReferer()
            "requestSize", "request_size" -> clearRequestSize()
            "responseSize", "response_size" -> clearResponseSize()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers do not follow declaration order: for example referer is 8 and serverIp is 13.
     * These numbers must match the ones used in writeFields and readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when(fieldNumber) {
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
    }

    /**
     * The final `as T` is unchecked because T is erased. A wrong T surfaces as a cast failure
     * where the caller uses the result. Unset fields yield their defaults, and latency yields
     * null.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when(fieldName) {
            "request_method", "requestMethod" -> requestMethod
            "cacheValidatedWithOriginServer", "cache_validated_with_origin_server" -> cacheValidatedWithOriginServer
            "cache_fill_bytes", "cacheFillBytes" -> cacheFillBytes
            "protocol" -> protocol
            "status" -> status
            "cache_hit", "cacheHit" -> cacheHit
            "remoteIp", "remote_ip" -> remoteIp
            "server_ip", "serverIp" -> serverIp
            "latency" -> latency
            "requestUrl", "request_url" -> requestUrl
            "userAgent", "user_agent" -> userAgent
            "cacheLookup", "cache_lookup" -> cacheLookup
            "referer" -> referer
            "requestSize", "request_size" -> requestSize
            "responseSize", "response_size" -> responseSize
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when(fieldNumber) {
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
    }

    /**
     * Numeric fields accept any Number and convert it: an Int 5 stored into requestSize becomes
     * 5L. A value of the wrong kind fails at the cast. Every successful assignment marks the field
     * present.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "request_method", "requestMethod" -> requestMethod = value as String
            "cacheValidatedWithOriginServer", "cache_validated_with_origin_server" -> cacheValidatedWithOriginServer = value as Boolean
            "cache_fill_bytes", "cacheFillBytes" -> cacheFillBytes = (value as Number).toLong()
            "protocol" -> protocol = value as String
            "status" -> status = (value as Number).toInt()
            "cache_hit", "cacheHit" -> cacheHit = value as Boolean
            "remoteIp", "remote_ip" -> remoteIp = value as String
            "server_ip", "serverIp" -> serverIp = value as String
            "latency" -> latency = value as Duration?
            "requestUrl", "request_url" -> requestUrl = value as String
            "userAgent", "user_agent" -> userAgent = value as String
            "cacheLookup", "cache_lookup" -> cacheLookup = value as Boolean
            "referer" -> referer = value as String
            "requestSize", "request_size" -> requestSize = (value as Number).toLong()
            "responseSize", "response_size" -> responseSize = (value as Number).toLong()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            1 -> requestMethod = value as String
            2 -> requestUrl = value as String
            3 -> requestSize = (value as Number).toLong()
            // toInt keeps only the low 32 bits: a Long of 3000000000 becomes -1294967296.
            4 -> status = (value as Number).toInt()
            5 -> responseSize = (value as Number).toLong()
            6 -> userAgent = value as String
            7 -> remoteIp = value as String
            8 -> referer = value as String
            9 -> cacheHit = value as Boolean
            10 -> cacheValidatedWithOriginServer = value as Boolean
            11 -> cacheLookup = value as Boolean
            12 -> cacheFillBytes = (value as Number).toLong()
            13 -> serverIp = value as String
            // A null value is allowed here and leaves latency absent.
            14 -> latency = value as Duration?
            15 -> protocol = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Reports presence, not whether the value differs from its default, so an explicitly set ""
     * counts as present.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "request_method", "requestMethod" -> hasRequestMethod()
            "cacheValidatedWithOriginServer", "cache_validated_with_origin_server" -> hasCacheValidatedWithOriginServer()
            "cache_fill_bytes", "cacheFillBytes" -> hasCacheFillBytes()
            "protocol" -> hasProtocol()
            "status" -> hasStatus()
            "cache_hit", "cacheHit" -> hasCacheHit()
            "remoteIp", "remote_ip" -> hasRemoteIp()
            "server_ip", "serverIp" -> hasServerIp()
            "latency" -> hasLatency()
            "requestUrl", "request_url" -> hasRequestUrl()
            "userAgent", "user_agent" -> hasUserAgent()
            "cacheLookup", "cache_lookup" -> hasCacheLookup()
            "referer" -> hasReferer()
            "requestSize", "request_size" -> hasRequestSize()
            "responseSize", "response_size" -> hasResponseSize()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when(fieldNumber) {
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
    }

    /**
     * Compares effective values through the getters and ignores presence flags. A message with
     * requestMethod set to "" therefore equals one where it was never set. Only the fifteen
     * declared fields are compared here.
     */
    override fun equalsMessage(other: HttpRequest): Boolean {
        if (requestMethod != other.requestMethod) {
            return false
        }
        if (requestUrl != other.requestUrl) {
            return false
        }
        if (requestSize != other.requestSize) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (responseSize != other.responseSize) {
            return false
        }
        if (userAgent != other.userAgent) {
            return false
        }
        if (remoteIp != other.remoteIp) {
            return false
        }
        if (serverIp != other.serverIp) {
            return false
        }
        if (referer != other.referer) {
            return false
        }
        // Uses Duration's own equality, and treats two absent latencies as equal.
        if (latency != other.latency) {
            return false
        }
        if (cacheLookup != other.cacheLookup) {
            return false
        }
        if (cacheHit != other.cacheHit) {
            return false
        }
        if (cacheValidatedWithOriginServer != other.cacheValidatedWithOriginServer) {
            return false
        }
        if (cacheFillBytes != other.cacheFillBytes) {
            return false
        }
        if (protocol != other.protocol) {
            return false
        }
        return true
    }

    /**
     * For each field holding a non-default value, multiplies by 37 and adds the field number, then
     * multiplies by 31 and adds the value's hash. Fields at their default contribute nothing, so
     * the hash agrees with equalsMessage. Int arithmetic wraps on overflow. Example: starting from
     * h with only requestMethod = "" set, the result is h.
     */
    override fun computeHashCode(): Int {
        // Seeds the hash with the runtime class's hash, so the starting value depends on the
        // concrete class.
        var result = javaClass.hashCode()
        if (requestMethod.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + requestMethod.hashCode()
        }
        if (requestUrl.isNotEmpty()) {
            result = result * 37 + 2
            result = result * 31 + requestUrl.hashCode()
        }
        if (requestSize != 0L) {
            result = result * 37 + 3
            result = result * 31 + requestSize.hashCode()
        }
        if (status != 0) {
            result = result * 37 + 4
            result = result * 31 + status.hashCode()
        }
        if (responseSize != 0L) {
            result = result * 37 + 5
            result = result * 31 + responseSize.hashCode()
        }
        if (userAgent.isNotEmpty()) {
            result = result * 37 + 6
            result = result * 31 + userAgent.hashCode()
        }
        if (remoteIp.isNotEmpty()) {
            result = result * 37 + 7
            result = result * 31 + remoteIp.hashCode()
        }
        // Fields are mixed in declaration order, not field-number order: serverIp (13) comes
        // before referer (8). Reordering these blocks changes every hash value.
        if (serverIp.isNotEmpty()) {
            result = result * 37 + 13
            result = result * 31 + serverIp.hashCode()
        }
        if (referer.isNotEmpty()) {
            result = result * 37 + 8
            result = result * 31 + referer.hashCode()
        }
        // Presence here is nullness, so the non-null assertion on the next line cannot fail.
        if (hasLatency()) {
            result = result * 37 + 14
            result = result * 31 + latency!!.hashCode()
        }
        // Boolean fields contribute only when true, since false is their default.
        if (cacheLookup) {
            result = result * 37 + 11
            result = result * 31 + cacheLookup.hashCode()
        }
        if (cacheHit) {
            result = result * 37 + 9
            result = result * 31 + cacheHit.hashCode()
        }
        if (cacheValidatedWithOriginServer) {
            result = result * 37 + 10
            result = result * 31 + cacheValidatedWithOriginServer.hashCode()
        }
        if (cacheFillBytes != 0L) {
            result = result * 37 + 12
            result = result * 31 + cacheFillBytes.hashCode()
        }
        if (protocol.isNotEmpty()) {
            result = result * 37 + 15
            result = result * 31 + protocol.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by three bits, OR-ed with the protobuf wire type:
     * 0 for varints and 2 for length-delimited values. Fields are emitted by presence, so an
     * explicitly set default is written even though it adds nothing to the hash. Emission order is
     * not field-number order.
     */
    override fun writeFields(writer: Writer) {
        if (hasRequestMethod()) {
            // 10 = (1 << 3) | 2: field 1 as a length-delimited string.
            writer.tag(10).string(requestMethod)
        }
        if (hasRequestUrl()) {
            writer.tag(18).string(requestUrl)
        }
        if (hasRequestSize()) {
            // 24 = (3 << 3) | 0: field 3 as a varint.
            writer.tag(24).int64(requestSize)
        }
        if (hasStatus()) {
            writer.tag(32).int32(status)
        }
        if (hasResponseSize()) {
            writer.tag(40).int64(responseSize)
        }
        if (hasUserAgent()) {
            writer.tag(50).string(userAgent)
        }
        if (hasRemoteIp()) {
            writer.tag(58).string(remoteIp)
        }
        if (hasServerIp()) {
            // 106 = (13 << 3) | 2: serverIp keeps field number 13 even though it is written before
            // referer.
            writer.tag(106).string(serverIp)
        }
        if (hasReferer()) {
            writer.tag(66).string(referer)
        }
        if (hasLatency()) {
            // 114 = (14 << 3) | 2: the Duration is written as a nested length-delimited message.
            writer.tag(114).message(latency as Message<*, *>)
        }
        if (hasCacheLookup()) {
            // 88 = (11 << 3) | 0: cacheLookup is field 11 and is written ahead of fields 9 and 10.
            writer.tag(88).bool(cacheLookup)
        }
        if (hasCacheHit()) {
            writer.tag(72).bool(cacheHit)
        }
        if (hasCacheValidatedWithOriginServer()) {
            writer.tag(80).bool(cacheValidatedWithOriginServer)
        }
        if (hasCacheFillBytes()) {
            writer.tag(96).int64(cacheFillBytes)
        }
        if (hasProtocol()) {
            writer.tag(122).string(protocol)
        }
    }

    /**
     * Called once per field encountered while parsing, with the number already split from the tag.
     * Returns true when the field was consumed here and false for numbers outside 1 to 15.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when(field) {
            1 -> {
                // Assigning through the setter marks the field present even when the wire value is
                // the default. If a field appears twice, the later value wins.
                requestMethod = reader.string()
            }
            2 -> {
                requestUrl = reader.string()
            }
            3 -> {
                requestSize = reader.int64()
            }
            4 -> {
                status = reader.int32()
            }
            5 -> {
                responseSize = reader.int64()
            }
            6 -> {
                userAgent = reader.string()
            }
            7 -> {
                remoteIp = reader.string()
            }
            8 -> {
                referer = reader.string()
            }
            9 -> {
                cacheHit = reader.bool()
            }
            10 -> {
                cacheValidatedWithOriginServer = reader.bool()
            }
            11 -> {
                cacheLookup = reader.bool()
            }
            12 -> {
                cacheFillBytes = reader.int64()
            }
            13 -> {
                serverIp = reader.string()
            }
            14 -> {
                // Reads the nested Duration into a fresh mutable instance and assigns it, so any
                // latency already held is replaced rather than combined with the new one.
                latency = Duration.newMutable().apply { readFrom(reader) }
            }
            15 -> {
                protocol = reader.string()
            }
            else -> return false
        }
        // Reached only by the fifteen known field numbers; unknown ones returned false above.
        return true
    }
}
