package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext

/**
 * Holds the mutable implementations of the nested Request and Response messages.
 */
@InternalProtoApi
class AttributeContextImpl : AbstractMutableMessage<AttributeContext, MutableAttributeContext>(), MutableAttributeContext {
    /**
     * Mutable Request message. Scalar fields track presence with a private flag, and getters
     * return the default ("" or 0) whenever the flag is false, even if the backing field still
     * holds an older value. Time and auth use null for absence, and headers use emptiness.
     */
    @InternalProtoApi
    class RequestImpl : AbstractMutableMessage<AttributeContext.Request, MutableAttributeContext.MutableRequest>(), MutableAttributeContext.MutableRequest {
        /**
         * The setter marks the field present even for "", so an explicit empty string still counts
         * as set and is written.
         */
        override var id: String = ""
            get() = if (_hasId) field else ""
            set(value) {
                field = value
                _hasId = true
            }
    
        override var method: String = ""
            get() = if (_hasMethod) field else ""
            set(value) {
                field = value
                _hasMethod = true
            }
    
        override val headers: MutableMap<String, String> = mutableMapOf()
    
        override var path: String = ""
            get() = if (_hasPath) field else ""
            set(value) {
                field = value
                _hasPath = true
            }
    
        override var host: String = ""
            get() = if (_hasHost) field else ""
            set(value) {
                field = value
                _hasHost = true
            }
    
        override var scheme: String = ""
            get() = if (_hasScheme) field else ""
            set(value) {
                field = value
                _hasScheme = true
            }
    
        override var query: String = ""
            get() = if (_hasQuery) field else ""
            set(value) {
                field = value
                _hasQuery = true
            }
    
        /**
         * Null means absent. There is no separate flag for message fields.
         */
        override var time: Timestamp? = null
    
        override var size: Long = 0
            get() = if (_hasSize) field else 0
            set(value) {
                field = value
                _hasSize = true
            }
        private var _hasSize = false
    
        override var protocol: String = ""
            get() = if (_hasProtocol) field else ""
            set(value) {
                field = value
                _hasProtocol = true
            }
    
        override var reason: String = ""
            get() = if (_hasReason) field else ""
            set(value) {
                field = value
                _hasReason = true
            }
    
        override var auth: AttributeContext.Auth? = null
    
        override fun hasId(): Boolean = _hasId
    
        /**
         * Order matters: assigning through the setter flips _hasId back to true, so the flag must
         * be reset after the assignment. Returns the previous value, or null when the field was
         * absent.
         */
        override fun clearId(): String? {
            if (!hasId()) return null
            val origin = id
            id = ""
            _hasId = false
            return origin
        }
    
        override fun hasMethod(): Boolean = _hasMethod
    
        override fun clearMethod(): String? {
            if (!hasMethod()) return null
            val origin = method
            method = ""
            _hasMethod = false
            return origin
        }
    
        /**
         * Presence of a map is non-emptiness, so an empty map is never written and cannot be told
         * apart from an unset one.
         */
        override fun hasHeaders(): Boolean = headers.isNotEmpty()
    
        /**
         * The returned map is a copy taken before clearing, so it survives the clear. It is never
         * null and is empty when no headers were set.
         */
        override fun clearHeaders(): Map<String, String> {
            val origin = headers.toMap()
            this.headers.clear()
            return origin
        }
    
        override fun hasPath(): Boolean = _hasPath
    
        override fun clearPath(): String? {
            if (!hasPath()) return null
            val origin = path
            path = ""
            _hasPath = false
            return origin
        }
    
        override fun hasHost(): Boolean = _hasHost
    
        override fun clearHost(): String? {
            if (!hasHost()) return null
            val origin = host
            host = ""
            _hasHost = false
            return origin
        }
    
        override fun hasScheme(): Boolean = _hasScheme
    
        override fun clearScheme(): String? {
            if (!hasScheme()) return null
            val origin = scheme
            scheme = ""
            _hasScheme = false
            return origin
        }
    
        override fun hasQuery(): Boolean = _hasQuery
    
        override fun clearQuery(): String? {
            if (!hasQuery()) return null
            val origin = query
            query = ""
            _hasQuery = false
            return origin
        }
    
        override fun hasTime(): Boolean = time != null
    
        override fun clearTime(): Timestamp? {
            if (!hasTime()) return null
            val origin = time
            time = null
            return origin
        }
    
        override fun hasSize(): Boolean = _hasSize
    
        /**
         * Same ordering rule as clearId. The boxed Long return separates absent (null) from an
         * explicit 0.
         */
        override fun clearSize(): Long? {
            if (!hasSize()) return null
            val origin = size
            size = 0L
            _hasSize = false
            return origin
        }
    
        override fun hasProtocol(): Boolean = _hasProtocol
    
        override fun clearProtocol(): String? {
            if (!hasProtocol()) return null
            val origin = protocol
            protocol = ""
            _hasProtocol = false
            return origin
        }
    
        override fun hasReason(): Boolean = _hasReason
    
        override fun clearReason(): String? {
            if (!hasReason()) return null
            val origin = reason
            reason = ""
            _hasReason = false
            return origin
        }
    
        override fun hasAuth(): Boolean = auth != null
    
        override fun clearAuth(): AttributeContext.Auth? {
            if (!hasAuth()) return null
            val origin = auth
            auth = null
            return origin
        }
    
    
        /**
         * Presence of every string field lives in these flags. Getters consult them, so resetting
         * a flag alone hides the stored value without changing it.
         */
        private var _hasId: Boolean = false
        private var _hasMethod: Boolean = false
        private var _hasPath: Boolean = false
        private var _hasHost: Boolean = false
        private var _hasScheme: Boolean = false
        private var _hasQuery: Boolean = false
        private var _hasProtocol: Boolean = false
        private var _hasReason: Boolean = false
    
        override fun support(): MessageSupport<AttributeContext.Request, MutableAttributeContext.MutableRequest> = AttributeContext.Request
    
        /**
         * Merges by serializing other and parsing the bytes into this. Present scalars overwrite,
         * header entries are added or replaced per key, and time and auth are replaced by freshly
         * parsed instances rather than merged field by field. A null argument does nothing.
         */
        override fun mergeWith(other: AttributeContext.Request?) {
            other ?: return
            other.toProto().let {
                this.readFrom(Reader(it.inputStream()), it.size)
            }
        }
    
        /**
         * Deep copy through a wire round trip into a fresh instance, so message fields and the
         * headers map in the copy are new objects.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableRequest {
            return RequestImpl().also {
                it.mergeWith(this)
            }
        }
    
        /**
         * Resets every field through its clear method, leaving all presence flags false, message
         * fields null and headers empty.
         */
        override fun clear() {
            this.clearId()
            this.clearMethod()
            this.clearHeaders()
            this.clearPath()
            this.clearHost()
            this.clearScheme()
            this.clearQuery()
            this.clearTime()
            this.clearSize()
            this.clearProtocol()
            this.clearReason()
            this.clearAuth()
        }
    
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when(fieldName) {
                "id" -> this.clearId()
                "method" -> this.clearMethod()
                "headers" -> this.clearHeaders()
                "path" -> this.clearPath()
                "host" -> this.clearHost()
                "scheme" -> this.clearScheme()
                "query" -> this.clearQuery()
                "time" -> this.clearTime()
                "size" -> this.clearSize()
                "protocol" -> this.clearProtocol()
                "reason" -> this.clearReason()
                "auth" -> this.clearAuth()
                else -> clearFieldInExtensions(fieldName)
            }
        }
    
        /**
         * Number 8 is not a field here, so it falls through to extensions like any other unknown
         * number.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when(fieldNumber) {
                1 -> this.clearId()
                2 -> this.clearMethod()
                3 -> this.clearHeaders()
                4 -> this.clearPath()
                5 -> this.clearHost()
                6 -> this.clearScheme()
                7 -> this.clearQuery()
                9 -> this.clearTime()
                10 -> this.clearSize()
                11 -> this.clearProtocol()
                12 -> this.clearReason()
                13 -> this.clearAuth()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }
    
        /**
         * Values come from the getters, so unset scalars read as "" or 0 and unset messages as
         * null. Headers are returned as the live map, and changes through it alter this message.
         * The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when(fieldName) {
                "id" -> this.id as T
                "method" -> this.method as T
                "headers" -> this.headers as T
                "path" -> this.path as T
                "host" -> this.host as T
                "scheme" -> this.scheme as T
                "query" -> this.query as T
                "time" -> this.time as T
                "size" -> this.size as T
                "protocol" -> this.protocol as T
                "reason" -> this.reason as T
                "auth" -> this.auth as T
                else -> getFieldInExtensions(fieldName)
            }
        }
    
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when(fieldNumber) {
                1 -> this.id as T
                2 -> this.method as T
                3 -> this.headers as T
                4 -> this.path as T
                5 -> this.host as T
                6 -> this.scheme as T
                7 -> this.query as T
                9 -> this.time as T
                10 -> this.size as T
                11 -> this.protocol as T
                12 -> this.reason as T
                13 -> this.auth as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }
    
        /**
         * Headers are replaced wholesale by clear-then-putAll. Size accepts any Number and
         * converts it with toLong, for example Int 5 gives 5L and Double 2.9 gives 2. Setting a
         * string to "" still marks it present.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when(fieldName) {
                "id" -> this.id = value as String
                "method" -> this.method = value as String
                "headers" -> { this.headers.clear(); this.headers.putAll(value as Map<String, String>) }
                "path" -> this.path = value as String
                "host" -> this.host = value as String
                "scheme" -> this.scheme = value as String
                "query" -> this.query = value as String
                "time" -> this.time = value as Timestamp
                "size" -> this.size = (value as Number).toLong()
                "protocol" -> this.protocol = value as String
                "reason" -> this.reason = value as String
                "auth" -> this.auth = value as AttributeContext.Auth
                else -> setFieldInExtensions(fieldName, value)
            }
        }
    
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when(fieldNumber) {
                1 -> this.id = value as String
                2 -> this.method = value as String
                3 -> { this.headers.clear(); this.headers.putAll(value as Map<String, String>) }
                4 -> this.path = value as String
                5 -> this.host = value as String
                6 -> this.scheme = value as String
                7 -> this.query = value as String
                // The cast is to a non-null type, so passing null fails here instead of clearing
                // the field; clearTime is the way to remove it.
                9 -> this.time = value as Timestamp
                10 -> this.size = (value as Number).toLong()
                11 -> this.protocol = value as String
                12 -> this.reason = value as String
                13 -> this.auth = value as AttributeContext.Auth
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }
    
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when(fieldName) {
                "id" -> this.hasId()
                "method" -> this.hasMethod()
                "headers" -> this.hasHeaders()
                "path" -> this.hasPath()
                "host" -> this.hasHost()
                "scheme" -> this.hasScheme()
                "query" -> this.hasQuery()
                "time" -> this.hasTime()
                "size" -> this.hasSize()
                "protocol" -> this.hasProtocol()
                "reason" -> this.hasReason()
                "auth" -> this.hasAuth()
                else -> hasFieldInExtensions(fieldName)
            }
        }
    
        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when(fieldNumber) {
                1 -> this.hasId()
                2 -> this.hasMethod()
                3 -> this.hasHeaders()
                4 -> this.hasPath()
                5 -> this.hasHost()
                6 -> this.hasScheme()
                7 -> this.hasQuery()
                9 -> this.hasTime()
                10 -> this.hasSize()
                11 -> this.hasProtocol()
                12 -> this.hasReason()
                13 -> this.hasAuth()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }
    
        /**
         * Compares through the getters, so an absent scalar and one explicitly set to its default
         * compare equal. Message fields use their own equals.
         */
        override fun equalsMessage(other: AttributeContext.Request): Boolean {
            if (this.id != other.id) { return false }
            if (this.method != other.method) { return false }
            if (!this.headers.contentEquals(other.headers)) { return false }
            if (this.path != other.path) { return false }
            if (this.host != other.host) { return false }
            if (this.scheme != other.scheme) { return false }
            if (this.query != other.query) { return false }
            if (this.time != other.time) { return false }
            if (this.size != other.size) { return false }
            if (this.protocol != other.protocol) { return false }
            if (this.reason != other.reason) { return false }
            if (this.auth != other.auth) { return false }
            return true
        }
    
        /**
         * Starts from the class hash, then for each present field mixes in the field number
         * (result * 37 + number) before the value (result * 31 + hash). The same value in two
         * fields therefore hashes differently. Int arithmetic wraps on overflow. For example, with
         * only id set the result is (h * 37 + 1) * 31 + id.hashCode(), where h is the class hash.
         */
        override fun computeHashCode(): Int {
            return javaClass.hashCode().let {
                var result = it
                if (this.hasId()) {
                    result = result * 37 + 1
                    result = result * 31 + this.id.hashCode()
                }
                if (this.hasMethod()) {
                    result = result * 37 + 2
                    result = result * 31 + this.method.hashCode()
                }
                // Each header entry adds its own round in map iteration order, so an empty map
                // adds nothing.
                this.headers.forEach { (k, v) ->
                    result = result * 37 + 3
                    result = result * 31 + k.hashCode()
                    result = result * 31 + v.hashCode()
                }
                if (this.hasPath()) {
                    result = result * 37 + 4
                    result = result * 31 + this.path.hashCode()
                }
                if (this.hasHost()) {
                    result = result * 37 + 5
                    result = result * 31 + this.host.hashCode()
                }
                if (this.hasScheme()) {
                    result = result * 37 + 6
                    result = result * 31 + this.scheme.hashCode()
                }
                if (this.hasQuery()) {
                    result = result * 37 + 7
                    result = result * 31 + this.query.hashCode()
                }
                if (this.hasTime()) {
                    result = result * 37 + 9
                    result = result * 31 + this.time.hashCode()
                }
                if (this.hasSize()) {
                    result = result * 37 + 10
                    result = result * 31 + this.size.hashCode()
                }
                if (this.hasProtocol()) {
                    result = result * 37 + 11
                    result = result * 31 + this.protocol.hashCode()
                }
                if (this.hasReason()) {
                    result = result * 37 + 12
                    result = result * 31 + this.reason.hashCode()
                }
                if (this.hasAuth()) {
                    result = result * 37 + 13
                    result = result * 31 + this.auth.hashCode()
                }
                result
            }
        }
    
        /**
         * Each tag is (field number shl 3) or wire type. For example, 10 = 1 shl 3 or 2 is a
         * length-delimited string, and 80 = 10 shl 3 or 0 is a varint. Only present fields are
         * written, so an unset field produces no bytes, while one set to "" writes its tag and a
         * zero length.
         */
        override fun writeFields(writer: Writer) {
            if (this.hasId()) { 
                writer.tag(10).string(this.id)
            }
            if (this.hasMethod()) { 
                writer.tag(18).string(this.method)
            }
            // Each header becomes its own length-delimited entry under field 3, with the key as
            // entry field 1 (tag 10) and the value as entry field 2 (tag 18). This is the standard
            // protobuf map encoding.
            this.headers.forEach {
                writer.tag(26).beginLd()
                    .tag(10).string(it.key)
                    .tag(18).string(it.value)
                .endLd()
            }
            if (this.hasPath()) { 
                writer.tag(34).string(this.path)
            }
            if (this.hasHost()) { 
                writer.tag(42).string(this.host)
            }
            if (this.hasScheme()) { 
                writer.tag(50).string(this.scheme)
            }
            if (this.hasQuery()) { 
                writer.tag(58).string(this.query)
            }
            // 74 = 9 shl 3 or 2. hasTime has just guaranteed a non-null value for the !!.
            if (this.hasTime()) { 
                writer.tag(74).message(this.time!!)
            }
            if (this.hasSize()) { 
                // Encoded as a varint, so a negative size takes ten bytes.
                writer.tag(80).int64(this.size)
            }
            if (this.hasProtocol()) { 
                writer.tag(90).string(this.protocol)
            }
            if (this.hasReason()) { 
                writer.tag(98).string(this.reason)
            }
            if (this.hasAuth()) { 
                writer.tag(106).message(this.auth!!)
            }
        }
    
        /**
         * Returns false for field numbers not listed here, leaving them to the caller.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when(field) {
                1 -> this.id = reader.string()
                2 -> this.method = reader.string()
                // A map entry is a length prefix followed by inner fields. The loop runs until
                // that many bytes have been consumed since the start. Inner fields other than 1
                // and 2 are skipped by their wire type, and if the key or value repeats within one
                // entry the last one wins.
                3 -> {
                    var ___key: String? = null
                    var ___value: String? = null
                    val ___length = reader.int32()
                    val ___start = reader.readBytes
                    while (___length > reader.readBytes - ___start) {
                        val ___t = reader.tag()
                        when(WireType.getFieldNumber(___t)) {
                            1 -> ___key = reader.string()
                            2 -> ___value = reader.string()
                            else -> reader.skip(WireType.getWireType(___t))
                        }
                    }
                    // A missing key or value throws instead of defaulting to "". A key already in
                    // the map is overwritten.
                    this.headers[___key ?: throw IllegalStateException("Wrong protobuf map data(key missed).")] = ___value ?: throw IllegalStateException("Wrong protobuf map data(value missed).")
                }
                4 -> this.path = reader.string()
                5 -> this.host = reader.string()
                6 -> this.scheme = reader.string()
                7 -> this.query = reader.string()
                // A fresh instance is parsed each time, so a repeated field 9 replaces the earlier
                // value rather than merging into it.
                9 -> this.time = Timestamp.newMutable().apply { readFrom(reader) }
                10 -> this.size = reader.int64()
                11 -> this.protocol = reader.string()
                12 -> this.reason = reader.string()
                13 -> this.auth = AttributeContext.Auth.newMutable().apply { readFrom(reader) }
                else -> return false
            }
            return true
        }
    }
    
    /**
     * Mutable Response message. Code and size track presence with flags, as in RequestImpl.
     * Headers, time and backendLatency use emptiness or null.
     */
    @InternalProtoApi
    class ResponseImpl : AbstractMutableMessage<AttributeContext.Response, MutableAttributeContext.MutableResponse>(), MutableAttributeContext.MutableResponse {
        override var code: Long = 0
            get() = if (_hasCode) field else 0
            set(value) {
                field = value
                _hasCode = true
            }
        private var _hasCode = false
    
        override var size: Long = 0
            get() = if (_hasSize) field else 0
            set(value) {
                field = value
                _hasSize = true
            }
        private var _hasSize = false
    
    
        override val headers: MutableMap<String, String> = mutableMapOf()
    
        override var time: Timestamp? = null
    
        override var backendLatency: Duration? = null
    
        override fun hasCode(): Boolean = _hasCode
    
        /**
         * The flag must be reset after the assignment, because the setter sets it back to true.
         * Returns null when absent.
         */
        override fun clearCode(): Long? {
            if (!hasCode()) return null
            val origin = code
            code = 0L
            _hasCode = false
            return origin
        }
    
        override fun hasSize(): Boolean = _hasSize
    
        override fun clearSize(): Long? {
            if (!hasSize()) return null
            val origin = size
            size = 0L
            _hasSize = false
            return origin
        }
    
        override fun hasHeaders(): Boolean = headers.isNotEmpty()
    
        override fun clearHeaders(): Map<String, String> {
            val origin = headers.toMap()
            this.headers.clear()
            return origin
        }
    
        override fun hasTime(): Boolean = time != null
    
        override fun clearTime(): Timestamp? {
            if (!hasTime()) return null
            val origin = time
            time = null
            return origin
        }
    
        override fun hasBackendLatency(): Boolean = backendLatency != null
    
        override fun clearBackendLatency(): Duration? {
            if (!hasBackendLatency()) return null
            val origin = backendLatency
            backendLatency = null
            return origin
        }
    
    
        override fun support(): MessageSupport<AttributeContext.Response, MutableAttributeContext.MutableResponse> = AttributeContext.Response
    
        override fun mergeWith(other: AttributeContext.Response?) {
            other ?: return
            other.toProto().let {
                this.readFrom(Reader(it.inputStream()), it.size)
            }
        }
    
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableResponse {
            return ResponseImpl().also {
                it.mergeWith(this)
            }
        }
    
        override fun clear() {
            this.clearCode()
            this.clearSize()
            this.clearHeaders()
            this.clearTime()
            this.clearBackendLatency()
        }
    
        override fun clearFieldInCurrent(fieldName: String): Any? {
            // Both the proto name backend_latency and the Kotlin name backendLatency are accepted.
            return when(fieldName) {
                "code" -> this.clearCode()
                "size" -> this.clearSize()
                "headers" -> this.clearHeaders()
                "time" -> this.clearTime()
                "backend_latency", "backendLatency" -> this.clearBackendLatency()
                else -> clearFieldInExtensions(fieldName)
            }
        }
    
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when(fieldNumber) {
                1 -> this.clearCode()
                2 -> this.clearSize()
                3 -> this.clearHeaders()
                4 -> this.clearTime()
                5 -> this.clearBackendLatency()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }
    
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when(fieldName) {
                "code" -> this.code as T
                "size" -> this.size as T
                "headers" -> this.headers as T
                "time" -> this.time as T
                "backend_latency", "backendLatency" -> this.backendLatency as T
                else -> getFieldInExtensions(fieldName)
            }
        }
    
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when(fieldNumber) {
                1 -> this.code as T
                2 -> this.size as T
                3 -> this.headers as T
                4 -> this.time as T
                5 -> this.backendLatency as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }
    
        /**
         * Here time and backendLatency are cast to nullable types, so passing null clears them.
         * Code and size accept any Number and convert it with toLong.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when(fieldName) {
                "code" -> this.code = (value as Number).toLong()
                "size" -> this.size = (value as Number).toLong()
                "headers" -> { this.headers.clear(); this.headers.putAll(value as Map<String, String>) }
                "time" -> this.time = value as Timestamp?
                "backend_latency", "backendLatency" -> this.backendLatency = value as Duration?
                else -> setFieldInExtensions(fieldName, value)
            }
        }
    
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when(fieldNumber) {
                1 -> this.code = (value as Number).toLong()
                2 -> this.size = (value as Number).toLong()
                3 -> { this.headers.clear(); this.headers.putAll(value as Map<String, String>) }
                4 -> this.time = value as Timestamp?
                5 -> this.backendLatency = value as Duration?
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }
    
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when(fieldName) {
                "code" -> this.hasCode()
                "size" -> this.hasSize()
                "headers" -> this.hasHeaders()
                "time" -> this.hasTime()
                "backend_latency", "backendLatency" -> this.hasBackendLatency()
                else -> hasFieldInExtensions(fieldName)
            }
        }
    
        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when(fieldNumber) {
                1 -> this.hasCode()
                2 -> this.hasSize()
                3 -> this.hasHeaders()
                4 -> this.hasTime()
                5 -> this.hasBackendLatency()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }
    
        override fun equalsMessage(other: AttributeContext.Response): Boolean {
            if (this.code != other.code) { return false }
            if (this.size != other.size) { return false }
            if (!this.headers.contentEquals(other.headers)) { return false }
            if (this.time != other.time) { return false }
            if (this.backendLatency != other.backendLatency) { return false }
            return true
        }
    
        override fun computeHashCode(): Int {
            return javaClass.hashCode().let {
                var result = it
                if (this.hasCode()) {
                    result = result * 37 + 1
                    result = result * 31 + this.code.hashCode()
                }
                if (this.hasSize()) {
                    result = result * 37 + 2
                    result = result * 31 + this.size.hashCode()
                }
                this.headers.forEach { (k, v) ->
                    result = result * 37 + 3
                    result = result * 31 + k.hashCode()
                    result = result * 31 + v.hashCode()
                }
                if (this.hasTime()) {
                    result = result * 37 + 4
                    result = result * 31 + this.time.hashCode()
                }
                if (this.hasBackendLatency()) {
                    result = result * 37 + 5
                    result = result * 31 + this.backendLatency.hashCode()
                }
                result
            }
        }
    
        /**
         * 8 = 1 shl 3 or 0 and 16 = 2 shl 3 or 0 are varints. 34 and 42 are length-delimited
         * messages for fields 4 and 5.
         */
        override fun writeFields(writer: Writer) {
            if (this.hasCode()) { 
                writer.tag(8).int64(this.code)
            }
            if (this.hasSize()) { 
                writer.tag(16).int64(this.size)
            }
            this.headers.forEach {
                writer.tag(26).beginLd()
                    .tag(10).string(it.key)
                    .tag(18).string(it.value)
                .endLd()
            }
            if (this.hasTime()) { 
                writer.tag(34).message(this.time!!)
            }
            if (this.hasBackendLatency()) { 
                writer.tag(42).message(this.backendLatency!!)
            }
        }
    
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when(field) {
                1 -> this.code = reader.int64()
                2 -> this.size = reader.int64()
                // Same entry parsing as in RequestImpl: a missing key or value throws, and unknown
                // inner fields are skipped.
                3 -> {
                    var ___key: String? = null
                    var ___value: String? = null
                    val ___length = reader.int32()
                    val ___start = reader.readBytes
                    while (___length > reader.readBytes - ___start) {
                        val ___t = reader.tag()
                        when(WireType.getFieldNumber(___t)) {
                            1 -> ___key = reader.string()
                            2 -> ___value = reader.string()
                            else -> reader.skip(WireType.getWireType(___t))
                        }
                    }
                    this.headers[___key ?: throw IllegalStateException("Wrong protobuf map data(key missed).")] = ___value ?: throw IllegalStateException("Wrong protobuf map data(value missed).")
                }
                // Both message fields are parsed into fresh instances, so a repeated field
                // replaces the earlier value rather than merging into it.
                4 -> this.time = Timestamp.newMutable().apply { readFrom(reader) }
                5 -> this.backendLatency = Duration.newMutable().apply { readFrom(reader) }
                else -> return false
            }
            return true
        }
    }
}
