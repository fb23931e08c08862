/*
 * Implements mutable, in-memory forms of an attribute-context message and its nested Peer, Api,
 * Auth, Request, Response and Resource messages, each keeping a private presence flag beside every
 * optional value. Setters store the value, mark presence and call invalidCache; clearX methods
 * hand back the prior value and reset both value and flag. The generic accessors keyed by name or
 * field number dispatch to these members and pass unmatched keys to the base class's extension
 * methods. writeFields encodes present fields as protobuf tags, and readField decodes one
 * already-tagged field at a time, building nested messages through their own readFrom. mergeWith
 * is the shared copy path: cloneMutable and unionOf both start from a fresh or cloned instance and
 * merge into it.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext
import kotlin.reflect.KProperty

/**
 * Top-level message holding seven optional sub-message fields. Presence lives in the _hasX flags
 * rather than in nullness, and the has, clear, equals, hash and write paths all key off those
 * flags, so any new field needs a flag, a getter and setter in this shape, and an entry in every
 * dispatch table below.
 */
public class AttributeContextImpl :
    AbstractMutableMessage<AttributeContext, MutableAttributeContext>(AttributeContext), MutableAttributeContext {
    /**
     * Presence flag for origin: only the setter, given a non-null value, turns it on, and only
     * clearOrigin turns it off.
     */
    private var _hasOrigin: Boolean = false
    /**
     * The getter yields the stored Peer only while _hasOrigin is set; with the flag off it reads
     * as null even if the backing field still holds an object.
     */
    override var origin: AttributeContext.Peer? = null
        get() = if (_hasOrigin) field else null
        set(value) {
            field = value
            // Only a non-null value turns presence on; assigning null never turns it off, which is
            // why each clear method resets its flag itself after assigning null.
            if (value != null) {
                _hasOrigin = true
            }
            // Every mutator in this class ends with invalidCache(), including the clears and the
            // setters reached from mergeWith and readField; any new mutator should follow the same
            // pattern.
            invalidCache()
        }

    private var _hasSource: Boolean = false

    /**
     * Same presence pattern as origin; source is field number 1 in every number-keyed table below.
     */
    override var source: AttributeContext.Peer? = null
        get() = if (_hasSource) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasSource = true
            }
            invalidCache()
        }

    private var _hasDestination: Boolean = false

    override var destination: AttributeContext.Peer? = null
        get() = if (_hasDestination) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasDestination = true
            }
            invalidCache()
        }

    private var _hasRequest: Boolean = false

    override var request: AttributeContext.Request? = null
        get() = if (_hasRequest) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasRequest = true
            }
            invalidCache()
        }

    private var _hasResponse: Boolean = false

    override var response: AttributeContext.Response? = null
        get() = if (_hasResponse) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasResponse = true
            }
            invalidCache()
        }

    private var _hasResource: Boolean = false

    /**
     * Same nullable-message pattern; resource is field number 5 and is written with tag 42, which
     * is (5 << 3) | 2.
     */
    override var resource: AttributeContext.Resource? = null
        get() = if (_hasResource) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasResource = true
            }
            invalidCache()
        }

    private var _hasApi: Boolean = false

    override var api: AttributeContext.Api? = null
        get() = if (_hasApi) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasApi = true
            }
            invalidCache()
        }

    override fun hasOrigin(): Boolean {
        return _hasOrigin
    }

    /**
     * Returns null when origin is absent, otherwise the previous Peer. The value is saved through
     * the getter while the flag is still on; saving it after the flag drops would return null for
     * a present field.
     */
    override fun clearOrigin(): AttributeContext.Peer? {
        if (!_hasOrigin) {
            return null
        }
        val origin = origin
        this.origin = null
        // The null assignment above left the flag untouched, so it must be dropped here for
        // hasOrigin() to become false.
        _hasOrigin = false
        invalidCache()
        return origin
    }

    override fun hasSource(): Boolean {
        return _hasSource
    }

    override fun clearSource(): AttributeContext.Peer? {
        // When source was never set this returns null at once, leaving state untouched and
        // skipping invalidCache.
        if (!_hasSource) {
            return null
        }
        val source = source
        this.source = null
        _hasSource = false
        invalidCache()
        return source
    }

    override fun hasDestination(): Boolean {
        return _hasDestination
    }

    override fun clearDestination(): AttributeContext.Peer? {
        if (!_hasDestination) {
            return null
        }
        val destination = destination
        this.destination = null
        _hasDestination = false
        invalidCache()
        return destination
    }

    override fun hasRequest(): Boolean {
        return _hasRequest
    }

    override fun clearRequest(): AttributeContext.Request? {
        if (!_hasRequest) {
            return null
        }
        val request = request
        this.request = null
        _hasRequest = false
        invalidCache()
        return request
    }

    override fun hasResponse(): Boolean {
        return _hasResponse
    }

    override fun clearResponse(): AttributeContext.Response? {
        if (!_hasResponse) {
            return null
        }
        val response = response
        this.response = null
        _hasResponse = false
        invalidCache()
        return response
    }

    override fun hasResource(): Boolean {
        return _hasResource
    }

    override fun clearResource(): AttributeContext.Resource? {
        if (!_hasResource) {
            return null
        }
        val resource = resource
        this.resource = null
        _hasResource = false
        invalidCache()
        return resource
    }

    override fun hasApi(): Boolean {
        return _hasApi
    }

    override fun clearApi(): AttributeContext.Api? {
        if (!_hasApi) {
            return null
        }
        val api = api
        this.api = null
        _hasApi = false
        invalidCache()
        return api
    }

    /**
     * Copies each field that other reports present, overwriting this instance's value; fields
     * absent in other are kept. Sub-messages are assigned by reference, not merged field by field:
     * if both sides hold a source, this ends up holding other's very Peer object. A null other is
     * a no-op.
     */
    override fun mergeWith(other: AttributeContext?) {
        if (other == null) {
            return
        }
        if (other.hasOrigin()) {
            origin = other.origin
        }
        if (other.hasSource()) {
            source = other.source
        }
        if (other.hasDestination()) {
            destination = other.destination
        }
        if (other.hasRequest()) {
            request = other.request
        }
        if (other.hasResponse()) {
            response = other.response
        }
        if (other.hasResource()) {
            resource = other.resource
        }
        if (other.hasApi()) {
            api = other.api
        }
        // Runs after the known fields; this override copies no extension values, only the known
        // fields and unknownFields.
        unknownFields += other.unknownFields
    }

    /**
     * Leaves this instance unchanged: it clones, merges other into the clone and returns the
     * clone, so other's present fields win. Example: this has source A and api X, other has source
     * B; the result has source B and api X.
     */
    override fun unionOf(other: AttributeContext?): AttributeContext {
        val result = cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    /**
     * Returns the mutable copy typed as the read-only interface; callers that need to mutate it
     * use cloneMutable.
     */
    override fun clone(): AttributeContext {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAttributeContext {
        val result = AttributeContextImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Resets every known field through its own clear method, discarding the returned values, then
     * clears extensions and unknown fields.
     */
    public override fun clear() {
        clearOrigin()
        clearSource()
        clearDestination()
        clearRequest()
        clearResponse()
        clearResource()
        clearApi()
        clearAllFieldInExtensions()
        unknownFields.clear()
        invalidCache()
    }

    /**
     * Name-keyed dispatch over the seven fields; any other name goes to clearFieldInExtensions.
     * Returns whatever the chosen clear method returns, which is null when the field was absent.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "destination" -> clearDestination()
            "origin" -> clearOrigin()
            "source" -> clearSource()
            "resource" -> clearResource()
            "response" -> clearResponse()
            "api" -> clearApi()
            "request" -> clearRequest()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Number-keyed twin of clearFieldInCurrent. Numbers 1 to 7 map to source, destination,
     * request, response, resource, api and origin, matching readField and the tags in writeFields;
     * keep all these tables in step when renumbering.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSource()
            2 -> clearDestination()
            3 -> clearRequest()
            4 -> clearResponse()
            5 -> clearResource()
            6 -> clearApi()
            7 -> clearOrigin()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked because of erasure, so a wrong T fails only where the caller uses
     * the result. Absent fields come back as null through the getters.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "destination" -> destination as T
            "origin" -> origin as T
            "source" -> source as T
            "resource" -> resource as T
            "response" -> response as T
            "api" -> api as T
            "request" -> request as T
            else -> getFieldInExtensions(fieldName) as T
        }
    }

    /**
     * Same 1 to 7 mapping as clear(fieldNumber); the extension branch needs no cast here because
     * getFieldInExtensions(Int) already yields T.
     */
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> source as T
            2 -> destination as T
            3 -> request as T
            4 -> response as T
            5 -> resource as T
            6 -> api as T
            7 -> origin as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns property references on the MutableAttributeContext interface, so a reflective get or
     * set on this instance still runs through the overridden accessors and their presence flags.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "destination" -> MutableAttributeContext::destination
            "origin" -> MutableAttributeContext::origin
            "source" -> MutableAttributeContext::source
            "resource" -> MutableAttributeContext::resource
            "response" -> MutableAttributeContext::response
            "api" -> MutableAttributeContext::api
            "request" -> MutableAttributeContext::request
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> MutableAttributeContext::source
            2 -> MutableAttributeContext::destination
            3 -> MutableAttributeContext::request
            4 -> MutableAttributeContext::response
            5 -> MutableAttributeContext::resource
            6 -> MutableAttributeContext::api
            7 -> MutableAttributeContext::origin
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Casts value to the field's nullable type before assigning through the setter: null is
     * accepted but leaves presence as it was, and a value of the wrong type throws
     * ClassCastException here.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "destination" -> destination = value as AttributeContext.Peer?
            "origin" -> origin = value as AttributeContext.Peer?
            "source" -> source = value as AttributeContext.Peer?
            "resource" -> resource = value as AttributeContext.Resource?
            "response" -> response = value as AttributeContext.Response?
            "api" -> api = value as AttributeContext.Api?
            "request" -> request = value as AttributeContext.Request?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Same casts as setFieldInCurrent keyed by field number; numbers outside 1 to 7 go to
     * setFieldInExtensions.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> source = value as AttributeContext.Peer?
            2 -> destination = value as AttributeContext.Peer?
            3 -> request = value as AttributeContext.Request?
            4 -> response = value as AttributeContext.Response?
            5 -> resource = value as AttributeContext.Resource?
            6 -> api = value as AttributeContext.Api?
            7 -> origin = value as AttributeContext.Peer?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Answers from the presence flags, not from the nullness of the getters.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "destination" -> hasDestination()
            "origin" -> hasOrigin()
            "source" -> hasSource()
            "resource" -> hasResource()
            "response" -> hasResponse()
            "api" -> hasApi()
            "request" -> hasRequest()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Field-number form of hasFieldInCurrent, using the same 1 to 7 mapping as clear and get.
     */
    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSource()
            2 -> hasDestination()
            3 -> hasRequest()
            4 -> hasResponse()
            5 -> hasResource()
            6 -> hasApi()
            7 -> hasOrigin()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares field by field: presence must match, and only when both sides have a field are the
     * values compared with ==, so sub-messages use their own equals. Returns false at the first
     * mismatch. This method compares neither unknown fields nor extensions.
     */
    override fun equals(other: AttributeContext): Boolean {
        if (hasOrigin() != other.hasOrigin()) {
            return false
        }
        if (hasOrigin()) {
            if (origin != other.origin) {
                return false
            }
        }
        if (hasSource() != other.hasSource()) {
            return false
        }
        if (hasSource()) {
            if (source != other.source) {
                return false
            }
        }
        if (hasDestination() != other.hasDestination()) {
            return false
        }
        if (hasDestination()) {
            if (destination != other.destination) {
                return false
            }
        }
        if (hasRequest() != other.hasRequest()) {
            return false
        }
        if (hasRequest()) {
            if (request != other.request) {
                return false
            }
        }
        if (hasResponse() != other.hasResponse()) {
            return false
        }
        if (hasResponse()) {
            if (response != other.response) {
                return false
            }
        }
        if (hasResource() != other.hasResource()) {
            return false
        }
        if (hasResource()) {
            if (resource != other.resource) {
                return false
            }
        }
        if (hasApi() != other.hasApi()) {
            return false
        }
        if (hasApi()) {
            if (api != other.api) {
                return false
            }
        }
        return true
    }

    /**
     * Seeds with the runtime class's hash, then for each present field multiplies by 37 and adds
     * the field number, then multiplies by 31 and adds the value's hash; Int overflow wraps.
     * Absent fields add nothing, so a fresh instance hashes to the class hash alone.
     */
    override fun computeHashCode(): Int {
        var _hashCode = this::class.java.hashCode()
        if (hasOrigin()) {
            // Example with only origin present and seed h: (h*37 + 7)*31 + origin.hashCode(). The
            // 7 is origin's field number, which keeps it apart from source (1) holding the same
            // Peer.
            _hashCode = _hashCode * 37 + 7
            _hashCode = _hashCode * 31 + (origin?.hashCode() ?: 0)
        }
        if (hasSource()) {
            _hashCode = _hashCode * 37 + 1
            _hashCode = _hashCode * 31 + (source?.hashCode() ?: 0)
        }
        if (hasDestination()) {
            _hashCode = _hashCode * 37 + 2
            _hashCode = _hashCode * 31 + (destination?.hashCode() ?: 0)
        }
        if (hasRequest()) {
            _hashCode = _hashCode * 37 + 3
            _hashCode = _hashCode * 31 + (request?.hashCode() ?: 0)
        }
        if (hasResponse()) {
            _hashCode = _hashCode * 37 + 4
            _hashCode = _hashCode * 31 + (response?.hashCode() ?: 0)
        }
        if (hasResource()) {
            _hashCode = _hashCode * 37 + 5
            _hashCode = _hashCode * 31 + (resource?.hashCode() ?: 0)
        }
        if (hasApi()) {
            _hashCode = _hashCode * 37 + 6
            _hashCode = _hashCode * 31 + (api?.hashCode() ?: 0)
        }
        return _hashCode
    }

    /**
     * Emits only present fields. Each tag is (number << 3) | 2, the length-delimited wire type: 10
     * for source through 50 for api, and 58 for origin. Origin is written first, ahead of the
     * lower-numbered fields.
     */
    override fun writeFields(writer: Writer) {
        if (hasOrigin()) {
            // The !! relies on the invariant that a field whose flag is on holds a non-null value.
            writer.tag(58).message(origin!!)
        }
        if (hasSource()) {
            writer.tag(10).message(source!!)
        }
        if (hasDestination()) {
            writer.tag(18).message(destination!!)
        }
        if (hasRequest()) {
            writer.tag(26).message(request!!)
        }
        if (hasResponse()) {
            writer.tag(34).message(response!!)
        }
        if (hasResource()) {
            writer.tag(42).message(resource!!)
        }
        if (hasApi()) {
            writer.tag(50).message(api!!)
        }
    }

    /**
     * Decodes one field whose tag the caller has already consumed; field is the number and wire
     * the wire type, which this override never inspects. Each message field is parsed into a new
     * mutable instance and then assigned, so a second occurrence of a field replaces the first.
     * Returns false for any other number so the caller can deal with it.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            7 -> {
                val message = AttributeContext.Peer.newMutable()
                message.readFrom(reader)
                // Assigning through the setter marks origin present and calls invalidCache, as any
                // other assignment would.
                origin = message
            }
            1 -> {
                val message = AttributeContext.Peer.newMutable()
                message.readFrom(reader)
                source = message
            }
            2 -> {
                val message = AttributeContext.Peer.newMutable()
                message.readFrom(reader)
                destination = message
            }
            3 -> {
                val message = AttributeContext.Request.newMutable()
                message.readFrom(reader)
                request = message
            }
            4 -> {
                val message = AttributeContext.Response.newMutable()
                message.readFrom(reader)
                response = message
            }
            5 -> {
                val message = AttributeContext.Resource.newMutable()
                message.readFrom(reader)
                resource = message
            }
            6 -> {
                val message = AttributeContext.Api.newMutable()
                message.readFrom(reader)
                api = message
            }
            else -> return false
        }
        return true
    }

    /**
     * Peer message with three optional strings, an int64 port and a string-to-string labels map.
     * Scalars use flags like the parent, but because their types are non-null the getter falls
     * back to "" or 0L when absent. Labels carry no flag: presence is simply a non-empty map.
     */
    public class PeerImpl :
        AbstractMutableMessage<AttributeContext.Peer, MutableAttributeContext.MutablePeer>(AttributeContext.Peer),
        MutableAttributeContext.MutablePeer {
        private var _hasIp: Boolean = false
        override var ip: String = ""
            get() = if (_hasIp) field else ""
            set(value) {
                field = value
                // Unlike the nullable message fields, every assignment sets the flag, so ip = ""
                // makes hasIp() true and writeFields then emits an empty string.
                _hasIp = true
                invalidCache()
            }

        private var _hasPort: Boolean = false
        override var port: Long = 0L
            get() = if (_hasPort) field else 0L
            set(value) {
                field = value
                _hasPort = true
                invalidCache()
            }

        /**
         * The labels getter returns this very map, not a copy, so edits made through labels change
         * the message directly.
         */
        private val _labels: MutableMap<String, String> = kotlin.collections.mutableMapOf()
        override val labels: MutableMap<String, String>
            get() = _labels
        private var _hasPrincipal: Boolean = false
        override var principal: String = ""
            get() = if (_hasPrincipal) field else ""
            set(value) {
                field = value
                _hasPrincipal = true
                invalidCache()
            }

        private var _hasRegionCode: Boolean = false
        override var regionCode: String = ""
            get() = if (_hasRegionCode) field else ""
            set(value) {
                field = value
                _hasRegionCode = true
                invalidCache()
            }

        override fun hasIp(): Boolean {
            return _hasIp
        }

        /**
         * Order matters: this.ip = "" goes through the setter, which turns the flag back on, so
         * _hasIp is reset only afterwards. The saved ip is read first, while the flag still holds.
         * Returns null when ip was never set.
         */
        override fun clearIp(): String? {
            if (!_hasIp) {
                return null
            }
            val ip = ip
            this.ip = ""
            _hasIp = false
            invalidCache()
            return ip
        }

        override fun hasPort(): Boolean {
            return _hasPort
        }

        /**
         * Returns the old port boxed as Long?, or null when absent, even though an absent port
         * reads as 0L; same setter-then-flag ordering as clearIp.
         */
        override fun clearPort(): Long? {
            if (!_hasPort) {
                return null
            }
            val port = port
            this.port = 0L
            _hasPort = false
            invalidCache()
            return port
        }

        /**
         * For a map, presence means non-empty, so an empty map and a never-filled map cannot be
         * told apart.
         */
        override fun hasLabels(): Boolean {
            return _labels.isNotEmpty()
        }

        /**
         * Returns a snapshot taken by toMap before clearing, so the caller's result survives the
         * clear. It never returns null: with no labels it returns an empty map.
         */
        override fun clearLabels(): Map<String, String> {
            val labels = _labels.toMap()
            _labels.clear()
            invalidCache()
            return labels
        }

        override fun hasPrincipal(): Boolean {
            return _hasPrincipal
        }

        override fun clearPrincipal(): String? {
            if (!_hasPrincipal) {
                return null
            }
            val principal = principal
            this.principal = ""
            _hasPrincipal = false
            invalidCache()
            return principal
        }

        override fun hasRegionCode(): Boolean {
            return _hasRegionCode
        }

        override fun clearRegionCode(): String? {
            if (!_hasRegionCode) {
                return null
            }
            val regionCode = regionCode
            this.regionCode = ""
            _hasRegionCode = false
            invalidCache()
            return regionCode
        }

        /**
         * Scalars present in other overwrite. Labels are combined with putAll, so a key in both
         * ends with other's value and keys only in this survive. Example: this {a=1, b=2} merged
         * with other {b=3} gives {a=1, b=3}.
         */
        override fun mergeWith(other: AttributeContext.Peer?) {
            if (other == null) {
                return
            }
            if (other.hasIp()) {
                ip = other.ip
            }
            if (other.hasPort()) {
                port = other.port
            }
            labels.putAll(other.labels)
            if (other.hasPrincipal()) {
                principal = other.principal
            }
            if (other.hasRegionCode()) {
                regionCode = other.regionCode
            }
            unknownFields += other.unknownFields
        }

        override fun unionOf(other: AttributeContext.Peer?): AttributeContext.Peer {
            val result = cloneMutable()
            if (other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): AttributeContext.Peer {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutablePeer {
            val result = PeerImpl()
            result.mergeWith(this)
            return result
        }

        /**
         * Clears all five known fields, then extensions and unknown fields; clearLabels empties
         * the same map object that labels returns.
         */
        public override fun clear() {
            clearIp()
            clearPort()
            clearLabels()
            clearPrincipal()
            clearRegionCode()
            clearAllFieldInExtensions()
            unknownFields.clear()
            invalidCache()
        }

        /**
         * Accepts both region_code and regionCode for the same field; every other name maps one to
         * one.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "region_code" -> clearRegionCode()
                "regionCode" -> clearRegionCode()
                "principal" -> clearPrincipal()
                "labels" -> clearLabels()
                "ip" -> clearIp()
                "port" -> clearPort()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Peer's field numbers are 1, 2, 6, 7 and 8, with nothing at 3 to 5; they match readField
         * and writeFields, where regionCode is tag 66, which is (8 << 3) | 2.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                8 -> clearRegionCode()
                7 -> clearPrincipal()
                6 -> clearLabels()
                1 -> clearIp()
                2 -> clearPort()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * port comes back boxed as Long and labels as the live map; the unchecked cast to T
         * surfaces a wrong T only at the caller.
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "region_code" -> regionCode as T
                "regionCode" -> regionCode as T
                "principal" -> principal as T
                "labels" -> labels as T
                "ip" -> ip as T
                "port" -> port as T
                else -> getFieldInExtensions(fieldName) as T
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                8 -> regionCode as T
                7 -> principal as T
                6 -> labels as T
                1 -> ip as T
                2 -> port as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "region_code" -> MutableAttributeContext.MutablePeer::regionCode
                "regionCode" -> MutableAttributeContext.MutablePeer::regionCode
                "principal" -> MutableAttributeContext.MutablePeer::principal
                "labels" -> MutableAttributeContext.MutablePeer::labels
                "ip" -> MutableAttributeContext.MutablePeer::ip
                "port" -> MutableAttributeContext.MutablePeer::port
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                8 -> MutableAttributeContext.MutablePeer::regionCode
                7 -> MutableAttributeContext.MutablePeer::principal
                6 -> MutableAttributeContext.MutablePeer::labels
                1 -> MutableAttributeContext.MutablePeer::ip
                2 -> MutableAttributeContext.MutablePeer::port
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * Labels are replaced in content, not identity: the map is cleared and refilled, so
         * references obtained earlier from labels see the new entries. The cast verifies only that
         * value is a Map; the String type arguments are not checked because of erasure.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "region_code" -> regionCode = value as String
                "regionCode" -> regionCode = value as String
                "principal" -> principal = value as String
                "labels" -> {
                    labels.clear()
                    labels += value as Map<String, String>
                }
                "ip" -> ip = value as String
                "port" -> port = value as Long
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                8 -> regionCode = value as String
                7 -> principal = value as String
                6 -> {
                    labels.clear()
                    labels += value as Map<String, String>
                }
                1 -> ip = value as String
                // Requires a boxed Long: passing an Int such as 8080 fails this cast with
                // ClassCastException rather than being widened.
                2 -> port = value as Long
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "region_code" -> hasRegionCode()
                "regionCode" -> hasRegionCode()
                "principal" -> hasPrincipal()
                "labels" -> hasLabels()
                "ip" -> hasIp()
                "port" -> hasPort()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                8 -> hasRegionCode()
                7 -> hasPrincipal()
                6 -> hasLabels()
                1 -> hasIp()
                2 -> hasPort()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Scalars compare by presence, then by value; labels are compared with contentEquals
         * without any flag, since an empty map is the absent state.
         */
        override fun equals(other: AttributeContext.Peer): Boolean {
            if (hasIp() != other.hasIp()) {
                return false
            }
            if (hasIp()) {
                if (ip != other.ip) {
                    return false
                }
            }
            if (hasPort() != other.hasPort()) {
                return false
            }
            if (hasPort()) {
                if (port != other.port) {
                    return false
                }
            }
            if (!labels.contentEquals(other.labels)) {
                return false
            }
            if (hasPrincipal() != other.hasPrincipal()) {
                return false
            }
            if (hasPrincipal()) {
                if (principal != other.principal) {
                    return false
                }
            }
            if (hasRegionCode() != other.hasRegionCode()) {
                return false
            }
            if (hasRegionCode()) {
                if (regionCode != other.regionCode) {
                    return false
                }
            }
            return true
        }

        /**
         * Each label entry adds a round of its own, field number 6 followed by the key and value
         * hashes, in the map's iteration order.
         */
        override fun computeHashCode(): Int {
            var _hashCode = this::class.java.hashCode()
            if (hasIp()) {
                _hashCode = _hashCode * 37 + 1
                _hashCode = _hashCode * 31 + ip.hashCode()
            }
            if (hasPort()) {
                _hashCode = _hashCode * 37 + 2
                // Example with only port = 5 present and seed h: (h*37 + 2)*31 + 5, because the
                // hash of the Long 5 is 5.
                _hashCode = _hashCode * 31 + port.hashCode()
            }
            for ((key, value) in labels) {
                _hashCode = _hashCode * 37 + 6
                _hashCode = _hashCode * 31 + key.hashCode()
                _hashCode = _hashCode * 31 + value.hashCode()
            }
            if (hasPrincipal()) {
                _hashCode = _hashCode * 37 + 7
                _hashCode = _hashCode * 31 + principal.hashCode()
            }
            if (hasRegionCode()) {
                _hashCode = _hashCode * 37 + 8
                _hashCode = _hashCode * 31 + regionCode.hashCode()
            }
            return _hashCode
        }

        /**
         * Tags: 10 for ip (field 1, length-delimited), 16 for port (field 2, varint), 50 for each
         * label entry (field 6), 58 for principal and 66 for regionCode. Port goes out as a single
         * plain varint.
         */
        override fun writeFields(writer: Writer) {
            if (hasIp()) {
                writer.tag(10).string(ip)
            }
            if (hasPort()) {
                writer.tag(16).int64(port)
            }
            // each map entry is written as a nested key/value message
            labels.forEach { k, v ->
                writer.tag(50).beginLd().tag(10).string(k).tag(18).string(v).endLd()
            }
            if (hasPrincipal()) {
                writer.tag(58).string(principal)
            }
            if (hasRegionCode()) {
                writer.tag(66).string(regionCode)
            }
        }

        /**
         * ip, principal and regionCode are read as strings without checking wire. Port accepts
         * either a plain varint or a length-delimited block of varints, and each labels occurrence
         * carries exactly one map entry.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> ip = reader.string()
                2 ->
                    when (wire) {
                        // Plain encoding: a single varint becomes the port.
                        WireType.VARINT.ordinal -> port = reader.int64()
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            // Packed encoding: reads the byte length, then int64 values until that
                            // many bytes have been consumed. Each read overwrites port, so the
                            // last value wins; a block of length 2 holding varints 1 and 3 leaves
                            // port = 3.
                            val bytes = reader.int32()
                            val start = reader.readBytes
                            while (bytes > reader.readBytes - start) {
                                port = reader.int64()
                            }
                        }
                        else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                // A map entry is a nested message of known length whose field 1 is the key and
                // field 2 the value, both strings; any other inner field is skipped according to
                // its wire type.
                6 -> {
                    var mapKey: String? = null

                    var mapValue: String? = null

                    val bytes = reader.int32()
                    val start = reader.readBytes
                    // Loops until readBytes has advanced by the declared length. Example: key "a"
                    // and value "b" each take a tag, a length and one character, 3 + 3 = 6 bytes,
                    // so bytes is 6 and the loop runs twice.
                    while (bytes > reader.readBytes - start) {
                        val tag = reader.tag()
                        when (WireType.getFieldNumber(tag)) {
                            1 -> mapKey = reader.string()
                            2 -> mapValue = reader.string()
                            else -> reader.skip(WireType.getWireType(tag))
                        }
                    }
                    // An entry lacking its key or its value aborts with IllegalStateException from
                    // error(). If a key or value repeats inside one entry, its last occurrence is
                    // used, and a key already in labels is overwritten.
                    labels[mapKey ?: error("Wrong protobuf map data(key missed).")] = mapValue ?: error("Wrong protobuf map data(value missed).")
                }
                7 -> principal = reader.string()
                8 -> regionCode = reader.string()
                else -> return false
            }
            return true
        }
    }

    /**
     * Api message with four optional strings (service, operation, protocol and version) and no
     * collections; every member follows the Peer scalar pattern of flag, default getter and
     * save-then-reset clear.
     */
    public class ApiImpl :
        AbstractMutableMessage<AttributeContext.Api, MutableAttributeContext.MutableApi>(AttributeContext.Api),
        MutableAttributeContext.MutableApi {
        private var _hasService: Boolean = false
        override var service: String = ""
            get() = if (_hasService) field else ""
            set(value) {
                field = value
                _hasService = true
                invalidCache()
            }

        private var _hasOperation: Boolean = false
        override var operation: String = ""
            get() = if (_hasOperation) field else ""
            set(value) {
                field = value
                _hasOperation = true
                invalidCache()
            }

        private var _hasProtocol: Boolean = false
        override var protocol: String = ""
            get() = if (_hasProtocol) field else ""
            set(value) {
                field = value
                _hasProtocol = true
                invalidCache()
            }

        private var _hasVersion: Boolean = false
        override var version: String = ""
            get() = if (_hasVersion) field else ""
            set(value) {
                field = value
                _hasVersion = true
                invalidCache()
            }

        override fun hasService(): Boolean {
            return _hasService
        }

        /**
         * Same ordering as the other scalar clears: save through the getter, assign "" through the
         * setter, which sets the flag again, then reset the flag.
         */
        override fun clearService(): String? {
            if (!_hasService) {
                return null
            }
            val service = service
            this.service = ""
            _hasService = false
            invalidCache()
            return service
        }

        override fun hasOperation(): Boolean {
            return _hasOperation
        }

        override fun clearOperation(): String? {
            if (!_hasOperation) {
                return null
            }
            val operation = operation
            this.operation = ""
            _hasOperation = false
            invalidCache()
            return operation
        }

        override fun hasProtocol(): Boolean {
            return _hasProtocol
        }

        override fun clearProtocol(): String? {
            if (!_hasProtocol) {
                return null
            }
            val protocol = protocol
            this.protocol = ""
            _hasProtocol = false
            invalidCache()
            return protocol
        }

        override fun hasVersion(): Boolean {
            return _hasVersion
        }

        override fun clearVersion(): String? {
            if (!_hasVersion) {
                return null
            }
            val version = version
            this.version = ""
            _hasVersion = false
            invalidCache()
            return version
        }

        /**
         * Four independent overwrites, each guarded by other's flag; an empty string that was
         * explicitly set in other still overwrites, since presence, not value, decides.
         */
        override fun mergeWith(other: AttributeContext.Api?) {
            if (other == null) {
                return
            }
            if (other.hasService()) {
                service = other.service
            }
            if (other.hasOperation()) {
                operation = other.operation
            }
            if (other.hasProtocol()) {
                protocol = other.protocol
            }
            if (other.hasVersion()) {
                version = other.version
            }
            unknownFields += other.unknownFields
        }

        override fun unionOf(other: AttributeContext.Api?): AttributeContext.Api {
            val result = cloneMutable()
            if (other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): AttributeContext.Api {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableApi {
            val result = ApiImpl()
            result.mergeWith(this)
            return result
        }

        public override fun clear() {
            clearService()
            clearOperation()
            clearProtocol()
            clearVersion()
            clearAllFieldInExtensions()
            unknownFields.clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "protocol" -> clearProtocol()
                "version" -> clearVersion()
                "operation" -> clearOperation()
                "service" -> clearService()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers 1 to 4 map to service, operation, protocol and version, matching readField and
         * the tags 10, 18, 26 and 34 in writeFields.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                3 -> clearProtocol()
                4 -> clearVersion()
                2 -> clearOperation()
                1 -> clearService()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "protocol" -> protocol as T
                "version" -> version as T
                "operation" -> operation as T
                "service" -> service as T
                else -> getFieldInExtensions(fieldName) as T
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                3 -> protocol as T
                4 -> version as T
                2 -> operation as T
                1 -> service as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "protocol" -> MutableAttributeContext.MutableApi::protocol
                "version" -> MutableAttributeContext.MutableApi::version
                "operation" -> MutableAttributeContext.MutableApi::operation
                "service" -> MutableAttributeContext.MutableApi::service
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                3 -> MutableAttributeContext.MutableApi::protocol
                4 -> MutableAttributeContext.MutableApi::version
                2 -> MutableAttributeContext.MutableApi::operation
                1 -> MutableAttributeContext.MutableApi::service
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "protocol" -> protocol = value as String
                "version" -> version = value as String
                "operation" -> operation = value as String
                "service" -> service = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                3 -> protocol = value as String
                4 -> version = value as String
                2 -> operation = value as String
                1 -> service = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "protocol" -> hasProtocol()
                "version" -> hasVersion()
                "operation" -> hasOperation()
                "service" -> hasService()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                3 -> hasProtocol()
                4 -> hasVersion()
                2 -> hasOperation()
                1 -> hasService()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * A field set to "" differs from an unset one here, because the flags are compared before
         * the values.
         */
        override fun equals(other: AttributeContext.Api): Boolean {
            if (hasService() != other.hasService()) {
                return false
            }
            if (hasService()) {
                if (service != other.service) {
                    return false
                }
            }
            if (hasOperation() != other.hasOperation()) {
                return false
            }
            if (hasOperation()) {
                if (operation != other.operation) {
                    return false
                }
            }
            if (hasProtocol() != other.hasProtocol()) {
                return false
            }
            if (hasProtocol()) {
                if (protocol != other.protocol) {
                    return false
                }
            }
            if (hasVersion() != other.hasVersion()) {
                return false
            }
            if (hasVersion()) {
                if (version != other.version) {
                    return false
                }
            }
            return true
        }

        /**
         * Example with only service = "a" and seed h: (h*37 + 1)*31 + 97, since "a".hashCode() is
         * 97.
         */
        override fun computeHashCode(): Int {
            var _hashCode = this::class.java.hashCode()
            if (hasService()) {
                _hashCode = _hashCode * 37 + 1
                _hashCode = _hashCode * 31 + service.hashCode()
            }
            if (hasOperation()) {
                _hashCode = _hashCode * 37 + 2
                _hashCode = _hashCode * 31 + operation.hashCode()
            }
            if (hasProtocol()) {
                _hashCode = _hashCode * 37 + 3
                _hashCode = _hashCode * 31 + protocol.hashCode()
            }
            if (hasVersion()) {
                _hashCode = _hashCode * 37 + 4
                _hashCode = _hashCode * 31 + version.hashCode()
            }
            return _hashCode
        }

        /**
         * All four are length-delimited strings, so each tag is (number << 3) | 2, giving 10, 18,
         * 26 and 34 for fields 1 to 4.
         */
        override fun writeFields(writer: Writer) {
            if (hasService()) {
                writer.tag(10).string(service)
            }
            if (hasOperation()) {
                writer.tag(18).string(operation)
            }
            if (hasProtocol()) {
                writer.tag(26).string(protocol)
            }
            if (hasVersion()) {
                writer.tag(34).string(version)
            }
        }

        /**
         * Reads each known field as a string without looking at wire, and returns false for any
         * other number.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> service = reader.string()
                2 -> operation = reader.string()
                3 -> protocol = reader.string()
                4 -> version = reader.string()
                else -> return false
            }
            return true
        }
    }

    /**
     * Auth message mixing scalar strings, an optional Struct (claims) and two repeated string
     * lists (audiences and accessLevels). Lists, like maps, have no flag: presence means
     * non-empty, and their element order is kept in hashing and output.
     */
    public class AuthImpl :
        AbstractMutableMessage<AttributeContext.Auth, MutableAttributeContext.MutableAuth>(AttributeContext.Auth),
        MutableAttributeContext.MutableAuth {
        private var _hasPrincipal: Boolean = false
        override var principal: String = ""
            get() = if (_hasPrincipal) field else ""
            set(value) {
                field = value
                _hasPrincipal = true
                invalidCache()
            }

        /**
         * The audiences getter returns this same list, so callers add or remove entries directly
         * on the message state.
         */
        private val _audiences: MutableList<String> = mutableListOf()
        override val audiences: MutableList<String>
            get() = _audiences
        private var _hasPresenter: Boolean = false
        override var presenter: String = ""
            get() = if (_hasPresenter) field else ""
            set(value) {
                field = value
                _hasPresenter = true
                invalidCache()
            }

        private var _hasClaims: Boolean = false
        override var claims: Struct? = null
            get() = if (_hasClaims) field else null
            set(value) {
                field = value
                // claims follows the nullable-message pattern: assigning null leaves presence
                // unchanged, so clearClaims drops the flag itself.
                if (value != null) {
                    _hasClaims = true
                }
                invalidCache()
            }

        private val _accessLevels: MutableList<String> = mutableListOf()
        override val accessLevels: MutableList<String>
            get() = _accessLevels
        override fun hasPrincipal(): Boolean {
            return _hasPrincipal
        }

        override fun clearPrincipal(): String? {
            if (!_hasPrincipal) {
                return null
            }
            val principal = principal
            this.principal = ""
            _hasPrincipal = false
            invalidCache()
            return principal
        }

        override fun hasAudiences(): Boolean {
            return _audiences.isNotEmpty()
        }

        /**
         * Returns a copy made by toList before clearing: an empty list, never null, when nothing
         * was there.
         */
        override fun clearAudiences(): List<String> {
            val audiences = _audiences.toList()
            _audiences.clear()
            invalidCache()
            return audiences
        }

        override fun hasPresenter(): Boolean {
            return _hasPresenter
        }

        override fun clearPresenter(): String? {
            if (!_hasPresenter) {
                return null
            }
            val presenter = presenter
            this.presenter = ""
            _hasPresenter = false
            invalidCache()
            return presenter
        }

        override fun hasClaims(): Boolean {
            return _hasClaims
        }

        override fun clearClaims(): Struct? {
            if (!_hasClaims) {
                return null
            }
            val claims = claims
            // Saves claims through the getter first; after the null assignment the flag is still
            // on until the next line turns it off.
            this.claims = null
            _hasClaims = false
            invalidCache()
            return claims
        }

        override fun hasAccessLevels(): Boolean {
            return _accessLevels.isNotEmpty()
        }

        override fun clearAccessLevels(): List<String> {
            val accessLevels = _accessLevels.toList()
            _accessLevels.clear()
            invalidCache()
            return accessLevels
        }

        /**
         * Repeated fields append rather than replace: audiences [x] merged with other's [x, y]
         * yields [x, x, y], so duplicates are kept. claims is taken by reference from other when
         * other has it.
         */
        override fun mergeWith(other: AttributeContext.Auth?) {
            if (other == null) {
                return
            }
            if (other.hasPrincipal()) {
                principal = other.principal
            }
            audiences.addAll(other.audiences)
            if (other.hasPresenter()) {
                presenter = other.presenter
            }
            if (other.hasClaims()) {
                claims = other.claims
            }
            accessLevels.addAll(other.accessLevels)
            unknownFields += other.unknownFields
        }

        override fun unionOf(other: AttributeContext.Auth?): AttributeContext.Auth {
            val result = cloneMutable()
            if (other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): AttributeContext.Auth {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableAuth {
            val result = AuthImpl()
            result.mergeWith(this)
            return result
        }

        public override fun clear() {
            clearPrincipal()
            clearAudiences()
            clearPresenter()
            clearClaims()
            clearAccessLevels()
            clearAllFieldInExtensions()
            unknownFields.clear()
            invalidCache()
        }

        /**
         * access_levels and accessLevels both reach the same list. Clearing a list returns a List,
         * possibly empty, while a scalar clear returns null when the field was absent.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "principal" -> clearPrincipal()
                "claims" -> clearClaims()
                "presenter" -> clearPresenter()
                "access_levels" -> clearAccessLevels()
                "accessLevels" -> clearAccessLevels()
                "audiences" -> clearAudiences()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers 1 to 5 map to principal, audiences, presenter, claims and accessLevels, matching
         * readField and the tags in writeFields.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearPrincipal()
                4 -> clearClaims()
                3 -> clearPresenter()
                5 -> clearAccessLevels()
                2 -> clearAudiences()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "principal" -> principal as T
                "claims" -> claims as T
                "presenter" -> presenter as T
                "access_levels" -> accessLevels as T
                "accessLevels" -> accessLevels as T
                "audiences" -> audiences as T
                else -> getFieldInExtensions(fieldName) as T
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> principal as T
                4 -> claims as T
                3 -> presenter as T
                5 -> accessLevels as T
                2 -> audiences as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "principal" -> MutableAttributeContext.MutableAuth::principal
                "claims" -> MutableAttributeContext.MutableAuth::claims
                "presenter" -> MutableAttributeContext.MutableAuth::presenter
                "access_levels" -> MutableAttributeContext.MutableAuth::accessLevels
                "accessLevels" -> MutableAttributeContext.MutableAuth::accessLevels
                "audiences" -> MutableAttributeContext.MutableAuth::audiences
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> MutableAttributeContext.MutableAuth::principal
                4 -> MutableAttributeContext.MutableAuth::claims
                3 -> MutableAttributeContext.MutableAuth::presenter
                5 -> MutableAttributeContext.MutableAuth::accessLevels
                2 -> MutableAttributeContext.MutableAuth::audiences
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * List fields are cleared and refilled in place. The cast checks only that value is a
         * List; element types are not verified here because of erasure.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "principal" -> principal = value as String
                "claims" -> claims = value as Struct?
                "presenter" -> presenter = value as String
                "access_levels" -> {
                    accessLevels.clear()
                    accessLevels += value as List<String>
                }
                "accessLevels" -> {
                    accessLevels.clear()
                    accessLevels += value as List<String>
                }
                "audiences" -> {
                    audiences.clear()
                    audiences += value as List<String>
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> principal = value as String
                // claims accepts null through Struct?, and a null leaves the claims flag
                // unchanged.
                4 -> claims = value as Struct?
                3 -> presenter = value as String
                5 -> {
                    accessLevels.clear()
                    accessLevels += value as List<String>
                }
                2 -> {
                    audiences.clear()
                    audiences += value as List<String>
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "principal" -> hasPrincipal()
                "claims" -> hasClaims()
                "presenter" -> hasPresenter()
                "access_levels" -> hasAccessLevels()
                "accessLevels" -> hasAccessLevels()
                "audiences" -> hasAudiences()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasPrincipal()
                4 -> hasClaims()
                3 -> hasPresenter()
                5 -> hasAccessLevels()
                2 -> hasAudiences()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Lists are compared with contentEquals and no presence check, as an empty list is the
         * absent state.
         */
        override fun equals(other: AttributeContext.Auth): Boolean {
            if (hasPrincipal() != other.hasPrincipal()) {
                return false
            }
            if (hasPrincipal()) {
                if (principal != other.principal) {
                    return false
                }
            }
            if (!audiences.contentEquals(other.audiences)) {
                return false
            }
            if (hasPresenter() != other.hasPresenter()) {
                return false
            }
            if (hasPresenter()) {
                if (presenter != other.presenter) {
                    return false
                }
            }
            if (hasClaims() != other.hasClaims()) {
                return false
            }
            if (hasClaims()) {
                if (claims != other.claims) {
                    return false
                }
            }
            if (!accessLevels.contentEquals(other.accessLevels)) {
                return false
            }
            return true
        }

        /**
         * Each list element adds its own round: the field number (2 or 5) after the multiply by
         * 37, then the element hash after the multiply by 31. Example: audiences ["a"] and nothing
         * else gives (h*37 + 2)*31 + 97.
         */
        override fun computeHashCode(): Int {
            var _hashCode = this::class.java.hashCode()
            if (hasPrincipal()) {
                _hashCode = _hashCode * 37 + 1
                _hashCode = _hashCode * 31 + principal.hashCode()
            }
            for (element in audiences) {
                _hashCode = _hashCode * 37 + 2
                _hashCode = _hashCode * 31 + element.hashCode()
            }
            if (hasPresenter()) {
                _hashCode = _hashCode * 37 + 3
                _hashCode = _hashCode * 31 + presenter.hashCode()
            }
            if (hasClaims()) {
                _hashCode = _hashCode * 37 + 4
                _hashCode = _hashCode * 31 + (claims?.hashCode() ?: 0)
            }
            for (element in accessLevels) {
                _hashCode = _hashCode * 37 + 5
                _hashCode = _hashCode * 31 + element.hashCode()
            }
            return _hashCode
        }

        /**
         * Repeated strings are written as one tag per element, 18 for audiences and 42 for
         * accessLevels, in list order; claims goes out as a nested message with tag 34.
         */
        override fun writeFields(writer: Writer) {
            if (hasPrincipal()) {
                writer.tag(10).string(principal)
            }
            audiences.forEach {
                writer.tag(18).string(it)
            }
            if (hasPresenter()) {
                writer.tag(26).string(presenter)
            }
            if (hasClaims()) {
                writer.tag(34).message(claims!!)
            }
            accessLevels.forEach {
                writer.tag(42).string(it)
            }
        }

        /**
         * Each occurrence of field 2 or 5 appends one string, so the lists grow in wire order
         * across the stream; claims is parsed into a fresh mutable Struct that replaces any
         * earlier one.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> principal = reader.string()
                2 -> {
                    val value = reader.string()
                    audiences.add(value)
                }
                3 -> presenter = reader.string()
                4 -> {
                    val message = Struct.newMutable()
                    message.readFrom(reader)
                    claims = message
                }
                5 -> {
                    val value = reader.string()
                    accessLevels.add(value)
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Request message with eight optional strings, an int64 size, a Timestamp, a nested Auth and a
     * string map of headers. Field numbers run from 1 to 13 with no 8 in any table. Scalars,
     * nullable messages and the map each follow the presence rules used by the other types here.
     */
    public class RequestImpl :
        AbstractMutableMessage<AttributeContext.Request, MutableAttributeContext.MutableRequest>(AttributeContext.Request),
        MutableAttributeContext.MutableRequest {
        private var _hasId: Boolean = false
        override var id: String = ""
            get() = if (_hasId) field else ""
            set(value) {
                field = value
                _hasId = true
                invalidCache()
            }

        private var _hasMethod: Boolean = false
        override var method: String = ""
            get() = if (_hasMethod) field else ""
            set(value) {
                field = value
                _hasMethod = true
                invalidCache()
            }

        private val _headers: MutableMap<String, String> = kotlin.collections.mutableMapOf()
        override val headers: MutableMap<String, String>
            get() = _headers
        private var _hasPath: Boolean = false
        override var path: String = ""
            get() = if (_hasPath) field else ""
            set(value) {
                field = value
                _hasPath = true
                invalidCache()
            }

        private var _hasHost: Boolean = false
        override var host: String = ""
            get() = if (_hasHost) field else ""
            set(value) {
                field = value
                _hasHost = true
                invalidCache()
            }

        private var _hasScheme: Boolean = false
        override var scheme: String = ""
            get() = if (_hasScheme) field else ""
            set(value) {
                field = value
                _hasScheme = true
                invalidCache()
            }

        private var _hasQuery: Boolean = false
        override var query: String = ""
            get() = if (_hasQuery) field else ""
            set(value) {
                field = value
                _hasQuery = true
                invalidCache()
            }

        private var _hasTime: Boolean = false
        override var time: Timestamp? = null
            get() = if (_hasTime) field else null
            set(value) {
                field = value
                // time takes the nullable-message form: as with auth, only a non-null value turns
                // presence on.
                if (value != null) {
                    _hasTime = true
                }
                invalidCache()
            }

        private var _hasSize: Boolean = false
        override var size: Long = 0L
            get() = if (_hasSize) field else 0L
            set(value) {
                field = value
                _hasSize = true
                invalidCache()
            }

        private var _hasProtocol: Boolean = false
        override var protocol: String = ""
            get() = if (_hasProtocol) field else ""
            set(value) {
                field = value
                _hasProtocol = true
                invalidCache()
            }

        private var _hasReason: Boolean = false
        override var reason: String = ""
            get() = if (_hasReason) field else ""
            set(value) {
                field = value
                _hasReason = true
                invalidCache()
            }

        private var _hasAuth: Boolean = false
        override var auth: AttributeContext.Auth? = null
            get() = if (_hasAuth) field else null
            set(value) {
                field = value
                if (value != null) {
                    _hasAuth = true
                }
                invalidCache()
            }

        override fun hasId(): Boolean {
            return _hasId
        }

        override fun clearId(): String? {
            if (!_hasId) {
                return null
            }
            val id = id
            this.id = ""
            _hasId = false
            invalidCache()
            return id
        }

        override fun hasMethod(): Boolean {
            return _hasMethod
        }

        override fun clearMethod(): String? {
            if (!_hasMethod) {
                return null
            }
            val method = method
            this.method = ""
            _hasMethod = false
            invalidCache()
            return method
        }

        override fun hasHeaders(): Boolean {
            return _headers.isNotEmpty()
        }

        override fun clearHeaders(): Map<String, String> {
            val headers = _headers.toMap()
            _headers.clear()
            invalidCache()
            return headers
        }

        override fun hasPath(): Boolean {
            return _hasPath
        }

        override fun clearPath(): String? {
            if (!_hasPath) {
                return null
            }
            val path = path
            this.path = ""
            _hasPath = false
            invalidCache()
            return path
        }

        override fun hasHost(): Boolean {
            return _hasHost
        }

        override fun clearHost(): String? {
            if (!_hasHost) {
                return null
            }
            val host = host
            this.host = ""
            _hasHost = false
            invalidCache()
            return host
        }

        override fun hasScheme(): Boolean {
            return _hasScheme
        }

        override fun clearScheme(): String? {
            if (!_hasScheme) {
                return null
            }
            val scheme = scheme
            this.scheme = ""
            _hasScheme = false
            invalidCache()
            return scheme
        }

        override fun hasQuery(): Boolean {
            return _hasQuery
        }

        override fun clearQuery(): String? {
            if (!_hasQuery) {
                return null
            }
            val query = query
            this.query = ""
            _hasQuery = false
            invalidCache()
            return query
        }

        override fun hasTime(): Boolean {
            return _hasTime
        }

        override fun clearTime(): Timestamp? {
            if (!_hasTime) {
                return null
            }
            // Reads the Timestamp through the getter before nulling it, so a present time is
            // returned; the flag is dropped afterwards because assigning null does not drop it.
            val time = time
            this.time = null
            _hasTime = false
            invalidCache()
            return time
        }

        override fun hasSize(): Boolean {
            return _hasSize
        }

        override fun clearSize(): Long? {
            if (!_hasSize) {
                return null
            }
            val size = size
            this.size = 0L
            _hasSize = false
            invalidCache()
            return size
        }

        override fun hasProtocol(): Boolean {
            return _hasProtocol
        }

        override fun clearProtocol(): String? {
            if (!_hasProtocol) {
                return null
            }
            val protocol = protocol
            this.protocol = ""
            _hasProtocol = false
            invalidCache()
            return protocol
        }

        override fun hasReason(): Boolean {
            return _hasReason
        }

        override fun clearReason(): String? {
            if (!_hasReason) {
                return null
            }
            val reason = reason
            this.reason = ""
            _hasReason = false
            invalidCache()
            return reason
        }

        override fun hasAuth(): Boolean {
            return _hasAuth
        }

        override fun clearAuth(): AttributeContext.Auth? {
            if (!_hasAuth) {
                return null
            }
            val auth = auth
            this.auth = null
            _hasAuth = false
            invalidCache()
            return auth
        }

        /**
         * Headers merge key by key with other's values winning. time and auth are taken by
         * reference, so the merged request and other share those objects afterwards.
         */
        override fun mergeWith(other: AttributeContext.Request?) {
            if (other == null) {
                return
            }
            if (other.hasId()) {
                id = other.id
            }
            if (other.hasMethod()) {
                method = other.method
            }
            headers.putAll(other.headers)
            if (other.hasPath()) {
                path = other.path
            }
            if (other.hasHost()) {
                host = other.host
            }
            if (other.hasScheme()) {
                scheme = other.scheme
            }
            if (other.hasQuery()) {
                query = other.query
            }
            if (other.hasTime()) {
                time = other.time
            }
            if (other.hasSize()) {
                size = other.size
            }
            if (other.hasProtocol()) {
                protocol = other.protocol
            }
            if (other.hasReason()) {
                reason = other.reason
            }
            if (other.hasAuth()) {
                auth = other.auth
            }
            unknownFields += other.unknownFields
        }

        override fun unionOf(other: AttributeContext.Request?): AttributeContext.Request {
            val result = cloneMutable()
            if (other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): AttributeContext.Request {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableRequest {
            val result = RequestImpl()
            result.mergeWith(this)
            return result
        }

        public override fun clear() {
            clearId()
            clearMethod()
            clearHeaders()
            clearPath()
            clearHost()
            clearScheme()
            clearQuery()
            clearTime()
            clearSize()
            clearProtocol()
            clearReason()
            clearAuth()
            clearAllFieldInExtensions()
            unknownFields.clear()
            invalidCache()
        }

        /**
         * Dispatches the twelve known names; anything else goes to clearFieldInExtensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "method" -> clearMethod()
                "protocol" -> clearProtocol()
                "reason" -> clearReason()
                "scheme" -> clearScheme()
                "id" -> clearId()
                "auth" -> clearAuth()
                "host" -> clearHost()
                "path" -> clearPath()
                "size" -> clearSize()
                "time" -> clearTime()
                "query" -> clearQuery()
                "headers" -> clearHeaders()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers map as 1 id, 2 method, 3 headers, 4 path, 5 host, 6 scheme, 7 query, 9 time, 10
         * size, 11 protocol, 12 reason and 13 auth; 8 falls through to the extension handler.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                2 -> clearMethod()
                11 -> clearProtocol()
                12 -> clearReason()
                6 -> clearScheme()
                1 -> clearId()
                13 -> clearAuth()
                5 -> clearHost()
                4 -> clearPath()
                10 -> clearSize()
                9 -> clearTime()
                7 -> clearQuery()
                3 -> clearHeaders()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "method" -> method as T
                "protocol" -> protocol as T
                "reason" -> reason as T
                "scheme" -> scheme as T
                "id" -> id as T
                "auth" -> auth as T
                "host" -> host as T
                "path" -> path as T
                "size" -> size as T
                "time" -> time as T
                "query" -> query as T
                "headers" -> headers as T
                else -> getFieldInExtensions(fieldName) as T
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                2 -> method as T
                11 -> protocol as T
                12 -> reason as T
                6 -> scheme as T
                1 -> id as T
                13 -> auth as T
                5 -> host as T
                4 -> path as T
                10 -> size as T
                9 -> time as T
                7 -> query as T
                3 -> headers as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "method" -> MutableAttributeContext.MutableRequest::method
                "protocol" -> MutableAttributeContext.MutableRequest::protocol
                "reason" -> MutableAttributeContext.MutableRequest::reason
                "scheme" -> MutableAttributeContext.MutableRequest::scheme
                "id" -> MutableAttributeContext.MutableRequest::id
                "auth" -> MutableAttributeContext.MutableRequest::auth
                "host" -> MutableAttributeContext.MutableRequest::host
                "path" -> MutableAttributeContext.MutableRequest::path
                "size" -> MutableAttributeContext.MutableRequest::size
                "time" -> MutableAttributeContext.MutableRequest::time
                "query" -> MutableAttributeContext.MutableRequest::query
                "headers" -> MutableAttributeContext.MutableRequest::headers
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                2 -> MutableAttributeContext.MutableRequest::method
                11 -> MutableAttributeContext.MutableRequest::protocol
                12 -> MutableAttributeContext.MutableRequest::reason
                6 -> MutableAttributeContext.MutableRequest::scheme
                1 -> MutableAttributeContext.MutableRequest::id
                13 -> MutableAttributeContext.MutableRequest::auth
                5 -> MutableAttributeContext.MutableRequest::host
                4 -> MutableAttributeContext.MutableRequest::path
                10 -> MutableAttributeContext.MutableRequest::size
                9 -> MutableAttributeContext.MutableRequest::time
                7 -> MutableAttributeContext.MutableRequest::query
                3 -> MutableAttributeContext.MutableRequest::headers
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * size needs a boxed Long and time a Timestamp or null. Headers are replaced in content by
         * clearing and refilling the same map.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "method" -> method = value as String
                "protocol" -> protocol = value as String
                "reason" -> reason = value as String
                "scheme" -> scheme = value as String
                "id" -> id = value as String
                "auth" -> auth = value as AttributeContext.Auth?
                "host" -> host = value as String
                "path" -> path = value as String
                "size" -> size = value as Long
                "time" -> time = value as Timestamp?
                "query" -> query = value as String
                "headers" -> {
                    headers.clear()
                    headers += value as Map<String, String>
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                2 -> method = value as String
                11 -> protocol = value as String
                12 -> reason = value as String
                6 -> scheme = value as String
                1 -> id = value as String
                13 -> auth = value as AttributeContext.Auth?
                5 -> host = value as String
                4 -> path = value as String
                // A boxed Int fails this cast; the value must already be a Long.
                10 -> size = value as Long
                9 -> time = value as Timestamp?
                7 -> query = value as String
                3 -> {
                    headers.clear()
                    headers += value as Map<String, String>
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "method" -> hasMethod()
                "protocol" -> hasProtocol()
                "reason" -> hasReason()
                "scheme" -> hasScheme()
                "id" -> hasId()
                "auth" -> hasAuth()
                "host" -> hasHost()
                "path" -> hasPath()
                "size" -> hasSize()
                "time" -> hasTime()
                "query" -> hasQuery()
                "headers" -> hasHeaders()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                2 -> hasMethod()
                11 -> hasProtocol()
                12 -> hasReason()
                6 -> hasScheme()
                1 -> hasId()
                13 -> hasAuth()
                5 -> hasHost()
                4 -> hasPath()
                10 -> hasSize()
                9 -> hasTime()
                7 -> hasQuery()
                3 -> hasHeaders()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Same presence-then-value rule as the other equals methods, with headers compared by
         * contentEquals and no flag.
         */
        override fun equals(other: AttributeContext.Request): Boolean {
            if (hasId() != other.hasId()) {
                return false
            }
            if (hasId()) {
                if (id != other.id) {
                    return false
                }
            }
            if (hasMethod() != other.hasMethod()) {
                return false
            }
            if (hasMethod()) {
                if (method != other.method) {
                    return false
                }
            }
            if (!headers.contentEquals(other.headers)) {
                return false
            }
            if (hasPath() != other.hasPath()) {
                return false
            }
            if (hasPath()) {
                if (path != other.path) {
                    return false
                }
            }
            if (hasHost() != other.hasHost()) {
                return false
            }
            if (hasHost()) {
                if (host != other.host) {
                    return false
                }
            }
            if (hasScheme() != other.hasScheme()) {
                return false
            }
            if (hasScheme()) {
                if (scheme != other.scheme) {
                    return false
                }
            }
            if (hasQuery() != other.hasQuery()) {
                return false
            }
            if (hasQuery()) {
                if (query != other.query) {
                    return false
                }
            }
            if (hasTime() != other.hasTime()) {
                return false
            }
            if (hasTime()) {
                if (time != other.time) {
                    return false
                }
            }
            if (hasSize() != other.hasSize()) {
                return false
            }
            if (hasSize()) {
                if (size != other.size) {
                    return false
                }
            }
            if (hasProtocol() != other.hasProtocol()) {
                return false
            }
            if (hasProtocol()) {
                if (protocol != other.protocol) {
                    return false
                }
            }
            if (hasReason() != other.hasReason()) {
                return false
            }
            if (hasReason()) {
                if (reason != other.reason) {
                    return false
                }
            }
            if (hasAuth() != other.hasAuth()) {
                return false
            }
            if (hasAuth()) {
                if (auth != other.auth) {
                    return false
                }
            }
            return true
        }

        /**
         * The mixed-in number is the real field number, so time uses 9, not 8. Example with only
         * size = 10 and seed h: (h*37 + 10)*31 + 10, since the hash of the Long 10 is 10.
         */
        override fun computeHashCode(): Int {
            var _hashCode = this::class.java.hashCode()
            if (hasId()) {
                _hashCode = _hashCode * 37 + 1
                _hashCode = _hashCode * 31 + id.hashCode()
            }
            if (hasMethod()) {
                _hashCode = _hashCode * 37 + 2
                _hashCode = _hashCode * 31 + method.hashCode()
            }
            for ((key, value) in headers) {
                _hashCode = _hashCode * 37 + 3
                _hashCode = _hashCode * 31 + key.hashCode()
                _hashCode = _hashCode * 31 + value.hashCode()
            }
            if (hasPath()) {
                _hashCode = _hashCode * 37 + 4
                _hashCode = _hashCode * 31 + path.hashCode()
            }
            if (hasHost()) {
                _hashCode = _hashCode * 37 + 5
                _hashCode = _hashCode * 31 + host.hashCode()
            }
            if (hasScheme()) {
                _hashCode = _hashCode * 37 + 6
                _hashCode = _hashCode * 31 + scheme.hashCode()
            }
            if (hasQuery()) {
                _hashCode = _hashCode * 37 + 7
                _hashCode = _hashCode * 31 + query.hashCode()
            }
            if (hasTime()) {
                _hashCode = _hashCode * 37 + 9
                _hashCode = _hashCode * 31 + (time?.hashCode() ?: 0)
            }
            if (hasSize()) {
                _hashCode = _hashCode * 37 + 10
                _hashCode = _hashCode * 31 + size.hashCode()
            }
            if (hasProtocol()) {
                _hashCode = _hashCode * 37 + 11
                _hashCode = _hashCode * 31 + protocol.hashCode()
            }
            if (hasReason()) {
                _hashCode = _hashCode * 37 + 12
                _hashCode = _hashCode * 31 + reason.hashCode()
            }
            if (hasAuth()) {
                _hashCode = _hashCode * 37 + 13
                _hashCode = _hashCode * 31 + (auth?.hashCode() ?: 0)
            }
            return _hashCode
        }

        /**
         * Strings and messages use wire type 2 (tags 10, 18, 34, 42, 50, 58, 74, 90, 98 and 106);
         * size uses type 0, so its tag is 80, which is 10 << 3.
         */
        override fun writeFields(writer: Writer) {
            if (hasId()) {
                writer.tag(10).string(id)
            }
            if (hasMethod()) {
                writer.tag(18).string(method)
            }
            // each map entry is written as a nested key/value message
            headers.forEach { k, v ->
                writer.tag(26).beginLd().tag(10).string(k).tag(18).string(v).endLd()
            }
            if (hasPath()) {
                writer.tag(34).string(path)
            }
            if (hasHost()) {
                writer.tag(42).string(host)
            }
            if (hasScheme()) {
                writer.tag(50).string(scheme)
            }
            if (hasQuery()) {
                writer.tag(58).string(query)
            }
            if (hasTime()) {
                writer.tag(74).message(time!!)
            }
            if (hasSize()) {
                writer.tag(80).int64(size)
            }
            if (hasProtocol()) {
                writer.tag(90).string(protocol)
            }
            if (hasReason()) {
                writer.tag(98).string(reason)
            }
            if (hasAuth()) {
                writer.tag(106).message(auth!!)
            }
        }

        /**
         * size is the only field that inspects wire, taking plain or packed varints; headers take
         * one entry per occurrence in the same key/value layout as Peer labels.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> id = reader.string()
                2 -> method = reader.string()
                3 -> {
                    var mapKey: String? = null

                    var mapValue: String? = null

                    val bytes = reader.int32()
                    val start = reader.readBytes
                    while (bytes > reader.readBytes - start) {
                        val tag = reader.tag()
                        when (WireType.getFieldNumber(tag)) {
                            1 -> mapKey = reader.string()
                            2 -> mapValue = reader.string()
                            else -> reader.skip(WireType.getWireType(tag))
                        }
                    }
                    // Both key and value must appear in the entry, else error() throws
                    // IllegalStateException; a header key already present is overwritten.
                    headers[mapKey ?: error("Wrong protobuf map data(key missed).")] = mapValue ?: error("Wrong protobuf map data(value missed).")
                }
                4 -> path = reader.string()
                5 -> host = reader.string()
                6 -> scheme = reader.string()
                7 -> query = reader.string()
                // time is parsed into a fresh mutable Timestamp, and a second occurrence replaces
                // the first.
                9 -> {
                    val message = Timestamp.newMutable()
                    message.readFrom(reader)
                    time = message
                }
                10 ->
                    when (wire) {
                        WireType.VARINT.ordinal -> size = reader.int64()
                        // Packed block: reads values until the declared byte count is consumed,
                        // keeping the last. Example: declared length 3 holding varints 200 (two
                        // bytes) and 7 (one byte) ends with size = 7.
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            val bytes = reader.int32()
                            val start = reader.readBytes
                            while (bytes > reader.readBytes - start) {
                                size = reader.int64()
                            }
                        }
                        else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                11 -> protocol = reader.string()
                12 -> reason = reader.string()
                13 -> {
                    val message = AttributeContext.Auth.newMutable()
                    message.readFrom(reader)
                    auth = message
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Response message with two int64 fields (code and size), a string map of headers and a
     * Timestamp; both int64 fields are written as plain varints and read in plain or packed form.
     */
    public class ResponseImpl :
        AbstractMutableMessage<AttributeContext.Response, MutableAttributeContext.MutableResponse>(AttributeContext.Response),
        MutableAttributeContext.MutableResponse {
        private var _hasCode: Boolean = false
        override var code: Long = 0L
            get() = if (_hasCode) field else 0L
            set(value) {
                field = value
                _hasCode = true
                invalidCache()
            }

        private var _hasSize: Boolean = false
        override var size: Long = 0L
            get() = if (_hasSize) field else 0L
            set(value) {
                field = value
                _hasSize = true
                invalidCache()
            }

        private val _headers: MutableMap<String, String> = kotlin.collections.mutableMapOf()
        override val headers: MutableMap<String, String>
            get() = _headers
        private var _hasTime: Boolean = false
        override var time: Timestamp? = null
            get() = if (_hasTime) field else null
            set(value) {
                field = value
                if (value != null) {
                    _hasTime = true
                }
                invalidCache()
            }

        override fun hasCode(): Boolean {
            return _hasCode
        }

        /**
         * Returns null when code was never set and the previous value otherwise, even when that
         * value was 0.
         */
        override fun clearCode(): Long? {
            if (!_hasCode) {
                return null
            }
            val code = code
            // Assigning 0L goes through the setter, which sets the flag again; the next line turns
            // it off.
            this.code = 0L
            _hasCode = false
            invalidCache()
            return code
        }

        override fun hasSize(): Boolean {
            return _hasSize
        }

        override fun clearSize(): Long? {
            if (!_hasSize) {
                return null
            }
            val size = size
            this.size = 0L
            _hasSize = false
            invalidCache()
            return size
        }

        override fun hasHeaders(): Boolean {
            return _headers.isNotEmpty()
        }

        override fun clearHeaders(): Map<String, String> {
            val headers = _headers.toMap()
            _headers.clear()
            invalidCache()
            return headers
        }

        override fun hasTime(): Boolean {
            return _hasTime
        }

        override fun clearTime(): Timestamp? {
            if (!_hasTime) {
                return null
            }
            val time = time
            this.time = null
            _hasTime = false
            invalidCache()
            return time
        }

        /**
         * Same merge rules as Request: scalars and time overwrite when present in other, and
         * headers are combined with putAll.
         */
        override fun mergeWith(other: AttributeContext.Response?) {
            if (other == null) {
                return
            }
            if (other.hasCode()) {
                code = other.code
            }
            if (other.hasSize()) {
                size = other.size
            }
            headers.putAll(other.headers)
            if (other.hasTime()) {
                time = other.time
            }
            unknownFields += other.unknownFields
        }

        override fun unionOf(other: AttributeContext.Response?): AttributeContext.Response {
            val result = cloneMutable()
            if (other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): AttributeContext.Response {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableResponse {
            val result = ResponseImpl()
            result.mergeWith(this)
            return result
        }

        public override fun clear() {
            clearCode()
            clearSize()
            clearHeaders()
            clearTime()
            clearAllFieldInExtensions()
            unknownFields.clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "code" -> clearCode()
                "size" -> clearSize()
                "time" -> clearTime()
                "headers" -> clearHeaders()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers map as 1 code, 2 size, 3 headers and 4 time; the branches are listed out of
         * numeric order, which has no effect on matching.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                3 -> clearHeaders()
                1 -> clearCode()
                2 -> clearSize()
                4 -> clearTime()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "code" -> code as T
                "size" -> size as T
                "time" -> time as T
                "headers" -> headers as T
                else -> getFieldInExtensions(fieldName) as T
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                3 -> headers as T
                1 -> code as T
                2 -> size as T
                4 -> time as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "code" -> MutableAttributeContext.MutableResponse::code
                "size" -> MutableAttributeContext.MutableResponse::size
                "time" -> MutableAttributeContext.MutableResponse::time
                "headers" -> MutableAttributeContext.MutableResponse::headers
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                3 -> MutableAttributeContext.MutableResponse::headers
                1 -> MutableAttributeContext.MutableResponse::code
                2 -> MutableAttributeContext.MutableResponse::size
                4 -> MutableAttributeContext.MutableResponse::time
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "code" -> code = value as Long
                "size" -> size = value as Long
                "time" -> time = value as Timestamp?
                "headers" -> {
                    headers.clear()
                    headers += value as Map<String, String>
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * code and size require a boxed Long, so an Int such as 200 fails the cast; headers are
         * cleared and refilled in place.
         */
        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                3 -> {
                    headers.clear()
                    headers += value as Map<String, String>
                }
                1 -> code = value as Long
                2 -> size = value as Long
                4 -> time = value as Timestamp?
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "code" -> hasCode()
                "size" -> hasSize()
                "time" -> hasTime()
                "headers" -> hasHeaders()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                3 -> hasHeaders()
                1 -> hasCode()
                2 -> hasSize()
                4 -> hasTime()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * A code explicitly set to 0 differs from an unset code, since the flags are compared
         * first.
         */
        override fun equals(other: AttributeContext.Response): Boolean {
            if (hasCode() != other.hasCode()) {
                return false
            }
            if (hasCode()) {
                if (code != other.code) {
                    return false
                }
            }
            if (hasSize() != other.hasSize()) {
                return false
            }
            if (hasSize()) {
                if (size != other.size) {
                    return false
                }
            }
            if (!headers.contentEquals(other.headers)) {
                return false
            }
            if (hasTime() != other.hasTime()) {
                return false
            }
            if (hasTime()) {
                if (time != other.time) {
                    return false
                }
            }
            return true
        }

        /**
         * Example with only code = 1 and seed h: (h*37 + 1)*31 + 1.
         */
        override fun computeHashCode(): Int {
            var _hashCode = this::class.java.hashCode()
            if (hasCode()) {
                _hashCode = _hashCode * 37 + 1
                _hashCode = _hashCode * 31 + code.hashCode()
            }
            if (hasSize()) {
                _hashCode = _hashCode * 37 + 2
                _hashCode = _hashCode * 31 + size.hashCode()
            }
            for ((key, value) in headers) {
                _hashCode = _hashCode * 37 + 3
                _hashCode = _hashCode * 31 + key.hashCode()
                _hashCode = _hashCode * 31 + value.hashCode()
            }
            if (hasTime()) {
                _hashCode = _hashCode * 37 + 4
                _hashCode = _hashCode * 31 + (time?.hashCode() ?: 0)
            }
            return _hashCode
        }

        /**
         * code and size use varint tags 8 and 16, which are numbers 1 and 2 with wire type 0;
         * headers use tag 26 per entry and time uses tag 34.
         */
        override fun writeFields(writer: Writer) {
            if (hasCode()) {
                writer.tag(8).int64(code)
            }
            if (hasSize()) {
                writer.tag(16).int64(size)
            }
            // each map entry is written as a nested key/value message
            headers.forEach { k, v ->
                writer.tag(26).beginLd().tag(10).string(k).tag(18).string(v).endLd()
            }
            if (hasTime()) {
                writer.tag(34).message(time!!)
            }
        }

        /**
         * Both int64 fields take plain or packed varints, headers read one entry per occurrence,
         * and time builds a fresh Timestamp that replaces any earlier one.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                3 -> {
                    var mapKey: String? = null

                    var mapValue: String? = null

                    val bytes = reader.int32()
                    val start = reader.readBytes
                    while (bytes > reader.readBytes - start) {
                        val tag = reader.tag()
                        when (WireType.getFieldNumber(tag)) {
                            1 -> mapKey = reader.string()
                            2 -> mapValue = reader.string()
                            else -> reader.skip(WireType.getWireType(tag))
                        }
                    }
                    headers[mapKey ?: error("Wrong protobuf map data(key missed).")] = mapValue ?: error("Wrong protobuf map data(value missed).")
                }
                1 ->
                    when (wire) {
                        WireType.VARINT.ordinal -> code = reader.int64()
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            val bytes = reader.int32()
                            val start = reader.readBytes
                            // Each value overwrites code, so a packed block leaves only its last
                            // value.
                            while (bytes > reader.readBytes - start) {
                                code = reader.int64()
                            }
                        }
                        else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                2 ->
                    when (wire) {
                        WireType.VARINT.ordinal -> size = reader.int64()
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            val bytes = reader.int32()
                            val start = reader.readBytes
                            while (bytes > reader.readBytes - start) {
                                size = reader.int64()
                            }
                        }
                        else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                4 -> {
                    val message = Timestamp.newMutable()
                    message.readFrom(reader)
                    time = message
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Resource message with three optional strings (service, name and type) and a string map of
     * labels, using the Peer patterns: flags for the scalars and non-empty-means-present for the
     * map.
     */
    public class ResourceImpl :
        AbstractMutableMessage<AttributeContext.Resource, MutableAttributeContext.MutableResource>(AttributeContext.Resource),
        MutableAttributeContext.MutableResource {
        private var _hasService: Boolean = false
        override var service: String = ""
            get() = if (_hasService) field else ""
            set(value) {
                field = value
                _hasService = true
                invalidCache()
            }

        private var _hasName: Boolean = false
        override var name: String = ""
            get() = if (_hasName) field else ""
            set(value) {
                field = value
                _hasName = true
                invalidCache()
            }

        private var _hasType: Boolean = false
        override var type: String = ""
            get() = if (_hasType) field else ""
            set(value) {
                field = value
                _hasType = true
                invalidCache()
            }

        private val _labels: MutableMap<String, String> = kotlin.collections.mutableMapOf()
        override val labels: MutableMap<String, String>
            get() = _labels
        override fun hasService(): Boolean {
            return _hasService
        }

        override fun clearService(): String? {
            if (!_hasService) {
                return null
            }
            val service = service
            this.service = ""
            _hasService = false
            invalidCache()
            return service
        }

        override fun hasName(): Boolean {
            return _hasName
        }

        override fun clearName(): String? {
            if (!_hasName) {
                return null
            }
            val name = name
            this.name = ""
            _hasName = false
            invalidCache()
            return name
        }

        override fun hasType(): Boolean {
            return _hasType
        }

        override fun clearType(): String? {
            if (!_hasType) {
                return null
            }
            val type = type
            this.type = ""
            _hasType = false
            invalidCache()
            return type
        }

        override fun hasLabels(): Boolean {
            return _labels.isNotEmpty()
        }

        /**
         * Returns an empty map rather than null when there were no labels.
         */
        override fun clearLabels(): Map<String, String> {
            val labels = _labels.toMap()
            _labels.clear()
            invalidCache()
            return labels
        }

        /**
         * Labels are added with putAll after the scalars, so keys shared with other take other's
         * values.
         */
        override fun mergeWith(other: AttributeContext.Resource?) {
            if (other == null) {
                return
            }
            if (other.hasService()) {
                service = other.service
            }
            if (other.hasName()) {
                name = other.name
            }
            if (other.hasType()) {
                type = other.type
            }
            labels.putAll(other.labels)
            unknownFields += other.unknownFields
        }

        override fun unionOf(other: AttributeContext.Resource?): AttributeContext.Resource {
            val result = cloneMutable()
            if (other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): AttributeContext.Resource {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableResource {
            val result = ResourceImpl()
            result.mergeWith(this)
            return result
        }

        public override fun clear() {
            clearService()
            clearName()
            clearType()
            clearLabels()
            clearAllFieldInExtensions()
            unknownFields.clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "labels" -> clearLabels()
                "name" -> clearName()
                "type" -> clearType()
                "service" -> clearService()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers map as 1 service, 2 name, 3 type and 4 labels, matching readField and the
         * writeFields tags 10, 18, 26 and 34.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                4 -> clearLabels()
                2 -> clearName()
                3 -> clearType()
                1 -> clearService()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "labels" -> labels as T
                "name" -> name as T
                "type" -> type as T
                "service" -> service as T
                else -> getFieldInExtensions(fieldName) as T
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                4 -> labels as T
                2 -> name as T
                3 -> type as T
                1 -> service as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "labels" -> MutableAttributeContext.MutableResource::labels
                "name" -> MutableAttributeContext.MutableResource::name
                "type" -> MutableAttributeContext.MutableResource::type
                "service" -> MutableAttributeContext.MutableResource::service
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                4 -> MutableAttributeContext.MutableResource::labels
                2 -> MutableAttributeContext.MutableResource::name
                3 -> MutableAttributeContext.MutableResource::type
                1 -> MutableAttributeContext.MutableResource::service
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * Labels are refilled in the same map object; the scalar branches cast to String and
         * assign through the setters.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "labels" -> {
                    labels.clear()
                    labels += value as Map<String, String>
                }
                "name" -> name = value as String
                "type" -> type = value as String
                "service" -> service = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                4 -> {
                    labels.clear()
                    labels += value as Map<String, String>
                }
                2 -> name = value as String
                3 -> type = value as String
                1 -> service = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "labels" -> hasLabels()
                "name" -> hasName()
                "type" -> hasType()
                "service" -> hasService()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                4 -> hasLabels()
                2 -> hasName()
                3 -> hasType()
                1 -> hasService()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Labels are compared last, with contentEquals and no presence check.
         */
        override fun equals(other: AttributeContext.Resource): Boolean {
            if (hasService() != other.hasService()) {
                return false
            }
            if (hasService()) {
                if (service != other.service) {
                    return false
                }
            }
            if (hasName() != other.hasName()) {
                return false
            }
            if (hasName()) {
                if (name != other.name) {
                    return false
                }
            }
            if (hasType() != other.hasType()) {
                return false
            }
            if (hasType()) {
                if (type != other.type) {
                    return false
                }
            }
            if (!labels.contentEquals(other.labels)) {
                return false
            }
            return true
        }

        /**
         * Example with one label a=b and nothing else, seed h: ((h*37 + 4)*31 + 97)*31 + 98, since
         * "a" and "b" hash to 97 and 98.
         */
        override fun computeHashCode(): Int {
            var _hashCode = this::class.java.hashCode()
            if (hasService()) {
                _hashCode = _hashCode * 37 + 1
                _hashCode = _hashCode * 31 + service.hashCode()
            }
            if (hasName()) {
                _hashCode = _hashCode * 37 + 2
                _hashCode = _hashCode * 31 + name.hashCode()
            }
            if (hasType()) {
                _hashCode = _hashCode * 37 + 3
                _hashCode = _hashCode * 31 + type.hashCode()
            }
            for ((key, value) in labels) {
                _hashCode = _hashCode * 37 + 4
                _hashCode = _hashCode * 31 + key.hashCode()
                _hashCode = _hashCode * 31 + value.hashCode()
            }
            return _hashCode
        }

        /**
         * Labels are written after the three strings, one tag-34 entry per pair, in the map's
         * iteration order.
         */
        override fun writeFields(writer: Writer) {
            if (hasService()) {
                writer.tag(10).string(service)
            }
            if (hasName()) {
                writer.tag(18).string(name)
            }
            if (hasType()) {
                writer.tag(26).string(type)
            }
            // each map entry is written as a nested key/value message
            labels.forEach { k, v ->
                writer.tag(34).beginLd().tag(10).string(k).tag(18).string(v).endLd()
            }
        }

        /**
         * Strings 1 to 3 are read without a wire check. Field 4 reads one labels entry per
         * occurrence and fails with error() when the entry lacks its key or value.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> service = reader.string()
                2 -> name = reader.string()
                3 -> type = reader.string()
                4 -> {
                    var mapKey: String? = null

                    var mapValue: String? = null

                    val bytes = reader.int32()
                    val start = reader.readBytes
                    while (bytes > reader.readBytes - start) {
                        val tag = reader.tag()
                        when (WireType.getFieldNumber(tag)) {
                            1 -> mapKey = reader.string()
                            2 -> mapValue = reader.string()
                            else -> reader.skip(WireType.getWireType(tag))
                        }
                    }
                    labels[mapKey ?: error("Wrong protobuf map data(key missed).")] = mapValue ?: error("Wrong protobuf map data(value missed).")
                }
                else -> return false
            }
            return true
        }
    }
}
