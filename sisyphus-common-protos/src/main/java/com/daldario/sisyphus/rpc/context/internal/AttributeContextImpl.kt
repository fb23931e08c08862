/*
 * Holds an attribute context message and its nested peer, api, auth, request, response and
 * resource messages as mutable objects, and moves them to and from the protobuf wire format. Each
 * class stores its fields in one of three ways. Scalar strings and numbers pair a backing value
 * with a private presence flag, message fields use null for absence, and repeated or map fields
 * count as present when non-empty. writeFields emits only present fields, with precomputed tags in
 * ascending field-number order, and readField consumes one incoming field at a time. mergeWith and
 * cloneMutable serialize the source with toProto and parse those bytes back through readFrom, so
 * every copy or merge follows the same rules as decoding. The name- and number-keyed get, set, has
 * and clear methods give generic access, and any key they do not recognise is passed to the
 * matching extension handler.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext
import com.daldario.sisyphus.rpc.context.AttributeContext.Api
import com.daldario.sisyphus.rpc.context.AttributeContext.Peer
import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import com.daldario.sisyphus.rpc.context.AttributeContext.Response
import java.io.ByteArrayInputStream

/**
 * Mutable implementation of [AttributeContext]: the optional peer, request, response,
 * resource and api fields, the extension list, and the presence, clearing, merging,
 * equality, hashing and writing logic that goes with them.
 */
@InternalProtoApi
internal class AttributeContextImpl :
    AbstractMutableMessage<AttributeContext, MutableAttributeContext>(),
    MutableAttributeContext {
    /**
     * Wire field 7, although it is declared first. computeHashCode also mixes it in first, while
     * writeFields emits it after api, in field-number order. Null means absent, and hasOrigin
     * relies on that.
     */
    public override var origin: Peer? = null

    public override var source: Peer? = null

    public override var destination: Peer? = null

    public override var request: Request? = null

    public override var response: Response? = null

    public override var resource: Resource? = null

    public override var api: Api? = null

    /**
     * Repeated field 8. Each element is written through writer.any and read back through
     * reader.any. The field counts as present only when the list holds at least one element. The
     * list object itself is never replaced: setters and clearers change its contents in place.
     */
    public override val extensions: MutableList<Message<*, *>> = mutableListOf()

    /**
     * Presence for message fields is plain nullness, so assigning null through the property or a
     * setter has the same effect as clearing.
     */
    public override fun hasOrigin(): Boolean = origin != null

    /**
     * Returns the value that was removed, or null when nothing was set. Callers can tell "was
     * absent" from "was set" only by this null. The other singular clearers in this class follow
     * the same pattern.
     */
    public override fun clearOrigin(): Peer? {
        if (!hasOrigin()) return null
        val result = origin
        origin = null
        return result
    }

    public override fun hasSource(): Boolean = source != null

    public override fun clearSource(): Peer? {
        if (!hasSource()) return null
        val result = source
        source = null
        return result
    }

    public override fun hasDestination(): Boolean = destination != null

    public override fun clearDestination(): Peer? {
        if (!hasDestination()) return null
        val result = destination
        destination = null
        return result
    }

    public override fun hasRequest(): Boolean = request != null

    public override fun clearRequest(): Request? {
        if (!hasRequest()) return null
        val result = request
        request = null
        return result
    }

    public override fun hasResponse(): Boolean = response != null

    public override fun clearResponse(): Response? {
        if (!hasResponse()) return null
        val result = response
        response = null
        return result
    }

    public override fun hasResource(): Boolean = resource != null

    public override fun clearResource(): Resource? {
        if (!hasResource()) return null
        val result = resource
        resource = null
        return result
    }

    public override fun hasApi(): Boolean = api != null

    public override fun clearApi(): Api? {
        if (!hasApi()) return null
        val result = api
        api = null
        return result
    }

    public override fun hasExtensions(): Boolean = extensions.isNotEmpty()

    /**
     * Takes a copy with toList before clearing, so the returned list keeps the old elements after
     * the live list is emptied. Unlike the singular clearers, this never returns null. An already
     * empty field yields an empty list.
     */
    public override fun clearExtensions(): List<Message<*, *>> {
        val result = extensions.toList()
        extensions.clear()
        return result
    }

    /**
     * Returns the AttributeContext companion as the support object that describes this message
     * type to the shared base class.
     */
    override fun support(): MessageSupport<AttributeContext, MutableAttributeContext> =
        AttributeContext

    /**
     * Merges by round-tripping other through its serialized bytes. How each field lands is decided
     * by readField: a message field present in other replaces the current one with a freshly
     * parsed copy, and each extension in other is appended. For example, if this holds source A
     * and one extension, and other holds source B and one extension, the result holds a copy of B
     * and two extensions. Fields that other leaves unset keep their current values. A null other
     * changes nothing.
     */
    public override fun mergeWith(other: AttributeContext?) {
        if (other == null) return
        val data = other.toProto()
        readFrom(Reader(data.inputStream()), data.size)
    }

    /**
     * Builds the copy by merging this into an empty instance. Because readField creates new nested
     * messages through newMutable, the clone does not share its peer, request, response, resource
     * or api objects with this one.
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableAttributeContext =
        AttributeContextImpl().also { it.mergeWith(this) }

    /**
     * Runs every field clearer and discards what they return. Afterwards each has method reports
     * false and the extension list is empty.
     */
    public override fun clear() {
        clearOrigin()
        clearSource()
        clearDestination()
        clearRequest()
        clearResponse()
        clearResource()
        clearApi()
        clearExtensions()
    }

    /**
     * Matches only these exact names. Any other name, including unknown ones, goes to
     * clearFieldInExtensions, and the returned value is whatever that clearer gave back.
     */
    public override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "extensions" -> clearExtensions()
            "destination" -> clearDestination()
            "origin" -> clearOrigin()
            "source" -> clearSource()
            "resource" -> clearResource()
            "response" -> clearResponse()
            "api" -> clearApi()
            "request" -> clearRequest()
            else -> clearFieldInExtensions(fieldName)
        }

    /**
     * The numeric keys follow the wire numbering rather than declaration order: source is 1 and
     * origin is 7. The keys here must stay in step with readField and writeFields.
     */
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1 -> clearSource()
            2 -> clearDestination()
            3 -> clearRequest()
            4 -> clearResponse()
            5 -> clearResource()
            6 -> clearApi()
            7 -> clearOrigin()
            8 -> clearExtensions()
            else -> clearFieldInExtensions(fieldNumber)
        }

    /**
     * The unchecked cast to T is erased at runtime, so a caller that asks for the wrong type fails
     * only where it uses the result. For "extensions" the caller receives the live list, and
     * changes made through it alter this message.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "extensions" -> extensions as T
            "destination" -> destination as T
            "origin" -> origin as T
            "source" -> source as T
            "resource" -> resource as T
            "response" -> response as T
            "api" -> api as T
            "request" -> request as T
            else -> getFieldInExtensions(fieldName)
        }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldNumber: Int): T =
        when (fieldNumber) {
            1 -> source as T
            2 -> destination as T
            3 -> request as T
            4 -> response as T
            5 -> resource as T
            6 -> api as T
            7 -> origin as T
            8 -> extensions as T
            else -> getFieldInExtensions(fieldNumber)
        }

    /**
     * Message fields accept null, which leaves the field absent. For "extensions" the current
     * elements are removed before the new collection's elements are added, so the field is
     * replaced rather than extended. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "extensions" -> {
                extensions.clear()
                extensions.addAll(value as Collection<Message<*, *>>)
            }
            "destination" -> destination = value as Peer?
            "origin" -> origin = value as Peer?
            "source" -> source = value as Peer?
            "resource" -> resource = value as Resource?
            "response" -> response = value as Response?
            "api" -> api = value as Api?
            "request" -> request = value as Request?
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * This is the numeric twin of the name-keyed setter, and it casts in the same way. The
     * number-to-field mapping matches clearFieldInCurrent(Int).
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> source = value as Peer?
            2 -> destination = value as Peer?
            3 -> request = value as Request?
            4 -> response = value as Response?
            5 -> resource = value as Resource?
            6 -> api = value as Api?
            7 -> origin = value as Peer?
            8 -> {
                extensions.clear()
                extensions.addAll(value as Collection<Message<*, *>>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Delegates to the per-field has methods, so message presence means non-null and extension
     * presence means a non-empty list.
     */
    public override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "extensions" -> hasExtensions()
            "destination" -> hasDestination()
            "origin" -> hasOrigin()
            "source" -> hasSource()
            "resource" -> hasResource()
            "response" -> hasResponse()
            "api" -> hasApi()
            "request" -> hasRequest()
            else -> hasFieldInExtensions(fieldName)
        }

    /**
     * The mapping matches the other numeric accessors, and unknown numbers go to
     * hasFieldInExtensions.
     */
    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1 -> hasSource()
            2 -> hasDestination()
            3 -> hasRequest()
            4 -> hasResponse()
            5 -> hasResource()
            6 -> hasApi()
            7 -> hasOrigin()
            8 -> hasExtensions()
            else -> hasFieldInExtensions(fieldNumber)
        }

    /**
     * Nested messages are compared with != , which calls their own equals. The extension lists are
     * compared element by element through contentEquals. The method stops at the first difference.
     */
    public override fun equalsMessage(other: AttributeContext): Boolean {
        if (origin != other.origin) return false

        if (source != other.source) return false

        if (destination != other.destination) return false

        if (request != other.request) return false

        if (response != other.response) return false

        if (resource != other.resource) return false

        if (api != other.api) return false

        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    /**
     * The seed is the class's hash. For each present field the hash is multiplied by 37 and the
     * field number added, then multiplied by 31 and the value's hash added. Int overflow wraps
     * silently. For example, with only source set, seed h and source hash s, the result is
     * (h*37+1)*31+s. Mixing in the field number keeps equal values in different fields from
     * producing the same hash.
     */
    public override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        if (hasOrigin()) {
            hash = hash * 37 + 7
            hash = hash * 31 + origin!!.hashCode()
        }
        if (hasSource()) {
            hash = hash * 37 + 1
            hash = hash * 31 + source!!.hashCode()
        }
        if (hasDestination()) {
            hash = hash * 37 + 2
            hash = hash * 31 + destination!!.hashCode()
        }
        if (hasRequest()) {
            hash = hash * 37 + 3
            hash = hash * 31 + request!!.hashCode()
        }
        if (hasResponse()) {
            hash = hash * 37 + 4
            hash = hash * 31 + response!!.hashCode()
        }
        if (hasResource()) {
            hash = hash * 37 + 5
            hash = hash * 31 + resource!!.hashCode()
        }
        if (hasApi()) {
            hash = hash * 37 + 6
            hash = hash * 31 + api!!.hashCode()
        }
        // Each element mixes in 8 again, so the number of extensions as well as their hashes
        // affects the result.
        for (value in extensions) {
            hash = hash * 37 + 8
            hash = hash * 31 + value.hashCode()
        }
        return hash
    }

    /**
     * Absent fields emit nothing. Present ones are written in ascending field-number order, which
     * differs from the order in which the properties are declared.
     */
    public override fun writeFields(writer: Writer) {
        if (hasSource()) {
            // Each tag is the field number shifted left three bits, ORed with wire type 2
            // (length-delimited). For example, 7 shl 3 or 2 = 58.
            writer.tag(1 shl 3 or 2).message(source)
        }

        if (hasDestination()) {
            writer.tag(2 shl 3 or 2).message(destination)
        }

        if (hasRequest()) {
            writer.tag(3 shl 3 or 2).message(request)
        }

        if (hasResponse()) {
            writer.tag(4 shl 3 or 2).message(response)
        }

        if (hasResource()) {
            writer.tag(5 shl 3 or 2).message(resource)
        }

        if (hasApi()) {
            writer.tag(6 shl 3 or 2).message(api)
        }

        if (hasOrigin()) {
            writer.tag(7 shl 3 or 2).message(origin)
        }

        // Every extension gets its own field-8 entry with tag 66, that is 8 shl 3 or 2, written
        // through writer.any. This is why readField appends on each occurrence.
        extensions.forEach {
            writer.tag(8 shl 3 or 2).any(it)
        }
    }

    /**
     * Returns true when the field number is one of this message's own fields and its value has
     * been consumed, and false otherwise so the caller can handle it. Each message field is parsed
     * into a new mutable instance that replaces any earlier value, so when a field repeats in the
     * input, the last occurrence wins.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> source = AttributeContext.Peer.newMutable().apply { readFrom(reader) }
            2 -> destination = AttributeContext.Peer.newMutable().apply { readFrom(reader) }
            3 -> request = AttributeContext.Request.newMutable().apply { readFrom(reader) }
            4 -> response = AttributeContext.Response.newMutable().apply { readFrom(reader) }
            5 -> resource = AttributeContext.Resource.newMutable().apply { readFrom(reader) }
            6 -> api = AttributeContext.Api.newMutable().apply { readFrom(reader) }
            7 -> origin = AttributeContext.Peer.newMutable().apply { readFrom(reader) }
            // Appends rather than replaces, so each field-8 entry in the input adds one element in
            // input order.
            8 -> extensions.add(reader.any())
            else -> return false
        }

        return true
    }

    /**
     * Mutable peer message with string ip, principal and regionCode, an int64 port, and a labels
     * map. The wire numbers are 1, 2, 7, 8 and 6, and no other numbers are handled here.
     */
    @InternalProtoApi
    class PeerImpl : AbstractMutableMessage<AttributeContext.Peer, MutableAttributeContext.MutablePeer>(), MutableAttributeContext.MutablePeer {
        /**
         * The separate flag exists because "" is both the default and a legal value. The flag
         * alone records whether ip was ever assigned.
         */
        private var _hasIp = false

        /**
         * While the flag is off the getter reports "" whatever the backing field holds, so readers
         * never see a stale value after a clear.
         */
        override var ip: String = ""
            get() = if (_hasIp) field else ""
            set(value) {
                // Any assignment marks the field present, including "". Assigning "" therefore
                // makes hasIp true and causes writeFields to emit an empty string for tag 10.
                field = value
                _hasIp = true
            }

        private var _hasPort = false

        /**
         * Same presence scheme as ip, with 0 as the default reported while the flag is off.
         */
        override var port: Long = 0
            get() = if (_hasPort) field else 0
            set(value) {
                field = value
                _hasPort = true
            }

        /**
         * Map field 6. It counts as present when non-empty, and each entry is written as its own
         * length-delimited key/value pair.
         */
        override val labels: MutableMap<String, String> = mutableMapOf()

        private var _hasPrincipal = false

        override var principal: String = ""
            get() = if (_hasPrincipal) field else ""
            set(value) {
                field = value
                _hasPrincipal = true
            }

        private var _hasRegionCode = false

        override var regionCode: String = ""
            get() = if (_hasRegionCode) field else ""
            set(value) {
                field = value
                _hasRegionCode = true
            }

        override fun hasIp(): Boolean {
            return _hasIp
        }

        /**
         * Inside also, `it` holds the old value that is returned. Assigning ip = "" goes through
         * the setter, which sets the flag back to true, so the flag must be reset after that
         * assignment, not before.
         */
        override fun clearIp(): String? {
            if (!hasIp()) {
                return null
            }
            return ip.also {
                ip = ""
                _hasIp = false
            }
        }

        override fun hasPort(): Boolean {
            return _hasPort
        }

        /**
         * Same ordering as clearIp: the setter marks port present on assignment, and the following
         * line undoes that.
         */
        override fun clearPort(): Long? {
            if (!hasPort()) {
                return null
            }
            return port.also {
                port = 0
                _hasPort = false
            }
        }

        override fun hasLabels(): Boolean {
            return labels.isNotEmpty()
        }

        /**
         * Returns a copy taken with toMap before the live map is emptied. It never returns null,
         * and an empty map yields an empty map.
         */
        override fun clearLabels(): Map<String, String> {
            return labels.toMap().also {
                labels.clear()
            }
        }

        override fun hasPrincipal(): Boolean {
            return _hasPrincipal
        }

        override fun clearPrincipal(): String? {
            if (!hasPrincipal()) {
                return null
            }
            return principal.also {
                principal = ""
                _hasPrincipal = false
            }
        }

        override fun hasRegionCode(): Boolean {
            return _hasRegionCode
        }

        override fun clearRegionCode(): String? {
            if (!hasRegionCode()) {
                return null
            }
            return regionCode.also {
                regionCode = ""
                _hasRegionCode = false
            }
        }

        override fun support(): MessageSupport<AttributeContext.Peer, MutableAttributeContext.MutablePeer> {
            return AttributeContext.Peer
        }

        /**
         * Round-trips other through its bytes. Each scalar that other has set overwrites this one,
         * and each label entry from other is put into this map, replacing an existing key of the
         * same name. Labels that only this peer holds are kept.
         */
        override fun mergeWith(other: AttributeContext.Peer?) {
            if (other == null) {
                return
            }

            val data = other.toProto()
            this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
        }

        /**
         * The clone is built by merging this into a fresh PeerImpl, so presence flags are copied
         * exactly as writeFields reports them.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutablePeer {
            return PeerImpl().also { it.mergeWith(this) }
        }

        override fun clear() {
            clearIp()
            clearPort()
            clearLabels()
            clearPrincipal()
            clearRegionCode()
        }

        /**
         * Accepts both "regionCode" and "region_code" for the same field. Other names, such as
         * "port" spelled differently, go to the extension handler.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "ip" -> clearIp()
                "port" -> clearPort()
                "labels" -> clearLabels()
                "principal" -> clearPrincipal()
                "regionCode", "region_code" -> clearRegionCode()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers 1, 2, 6, 7 and 8 are this message's own fields. Any other number, including 3 to
         * 5, is routed to the extension handler.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearIp()
                2 -> clearPort()
                6 -> clearLabels()
                7 -> clearPrincipal()
                8 -> clearRegionCode()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Reads through the getters, so an absent ip yields "" and an absent port yields 0 rather
         * than null. Labels are returned as the live map.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "ip" -> ip
                "port" -> port
                "labels" -> labels
                "principal" -> principal
                "regionCode", "region_code" -> regionCode
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> ip
                2 -> port
                6 -> labels
                7 -> principal
                8 -> regionCode
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        /**
         * port accepts any Number and keeps only its toLong value. For example, an Int 8080 is
         * stored as 8080L, and a Double 1.9 is stored as 1. Casting a null value to String throws
         * here, and removing a field is done with clearFieldInCurrent. The labels map is replaced,
         * not merged.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "ip" -> this.ip = value as String
                "port" -> this.port = (value as Number).toLong()
                "labels" -> {
                    this.labels.clear()
                    this.labels.putAll(value as Map<String, String>)
                }
                "principal" -> this.principal = value as String
                "regionCode", "region_code" -> this.regionCode = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * This is the numeric twin of the name-keyed setter, with the same casts and the same
         * replace-then-fill handling of labels.
         */
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.ip = value as String
                2 -> this.port = (value as Number).toLong()
                6 -> {
                    this.labels.clear()
                    this.labels.putAll(value as Map<String, String>)
                }
                7 -> this.principal = value as String
                8 -> this.regionCode = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "ip" -> hasIp()
                "port" -> hasPort()
                "labels" -> hasLabels()
                "principal" -> hasPrincipal()
                "regionCode", "region_code" -> hasRegionCode()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasIp()
                2 -> hasPort()
                6 -> hasLabels()
                7 -> hasPrincipal()
                8 -> hasRegionCode()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares the values reported by the getters, so an unset field and one explicitly set to
         * its default ("" or 0) compare as equal.
         */
        override fun equalsMessage(other: AttributeContext.Peer): Boolean {
            if (ip != other.ip) {
                return false
            }
            if (port != other.port) {
                return false
            }
            if (!labels.contentEquals(other.labels)) {
                return false
            }
            if (principal != other.principal) {
                return false
            }
            if (regionCode != other.regionCode) {
                return false
            }
            return true
        }

        /**
         * Uses the same 37/31 mixing as the other messages, keyed by field number. Each label
         * entry mixes 6, then its key hash, then its value hash, so an empty map adds nothing.
         */
        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()
            if (hasIp()) {
                result = result * 37 + 1
                result = result * 31 + ip.hashCode()
            }
            if (hasPort()) {
                result = result * 37 + 2
                result = result * 31 + port.hashCode()
            }
            for ((key, value) in labels) {
                result = result * 37 + 6
                result = result * 31 + key.hashCode()
                result = result * 31 + value.hashCode()
            }
            if (hasPrincipal()) {
                result = result * 37 + 7
                result = result * 31 + principal.hashCode()
            }
            if (hasRegionCode()) {
                result = result * 37 + 8
                result = result * 31 + regionCode.hashCode()
            }
            return result
        }

        /**
         * Tags are the field number shifted left three bits, ORed with the wire type. Strings use
         * type 2, as in 10 = 1 shl 3 or 2 and 58 = 7 shl 3 or 2. port uses type 0 (varint): 16 = 2
         * shl 3 or 0.
         */
        override fun writeFields(writer: Writer) {
            if (hasIp()) {
                writer.tag(10).string(ip)
            }

            if (hasPort()) {
                writer.tag(16).int64(port)
            }

            // Each entry becomes one field-6 record with tag 50. beginLd and endLd bracket it so
            // the writer can prefix its length. Inside, the key is field 1 (tag 10) and the value
            // is field 2 (tag 18).
            labels.forEach { (k, v) ->
                writer
                    .tag(50)
                    .beginLd()
                    .tag(10).string(k)
                    .tag(18).string(v)
                    .endLd()
            }

            if (hasPrincipal()) {
                writer.tag(58).string(principal)
            }

            if (hasRegionCode()) {
                writer.tag(66).string(regionCode)
            }
        }

        /**
         * Each scalar read overwrites the previous value and sets its presence flag through the
         * setter. A repeated label key keeps the value read last.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> this.ip = reader.string()
                2 -> this.port = reader.int64()
                // reader.mapEntry decodes one key/value record with the two string readers and
                // hands the pair to the lambda, which stores it. Each record in the input adds or
                // overwrites one label.
                6 -> reader.mapEntry({ it.string() }, { it.string() }) { k, v ->
                    labels[k] = v
                }
                7 -> this.principal = reader.string()
                8 -> this.regionCode = reader.string()
                else -> return false
            }

            return true
        }
    }

    /**
     * Mutable api message with four string fields, service, operation, protocol and version,
     * numbered 1 to 4. Each uses a presence flag.
     */
    @InternalProtoApi
    class ApiImpl :
        AbstractMutableMessage<AttributeContext.Api, MutableAttributeContext.MutableApi>(),
        MutableAttributeContext.MutableApi {
        /**
         * Each string field below pairs a flag with its value, for the same reason as in PeerImpl:
         * "" alone cannot mark absence.
         */
        private var _hasService = false
        override var service: String = ""
            get() = if (_hasService) field else ""
            set(value) {
                field = value
                _hasService = true
            }
        private var _hasOperation = false
        override var operation: String = ""
            get() = if (_hasOperation) field else ""
            set(value) {
                field = value
                _hasOperation = true
            }
        private var _hasProtocol = false
        override var protocol: String = ""
            get() = if (_hasProtocol) field else ""
            set(value) {
                field = value
                _hasProtocol = true
            }
        private var _hasVersion = false
        override var version: String = ""
            get() = if (_hasVersion) field else ""
            set(value) {
                field = value
                _hasVersion = true
            }

        override fun hasService(): Boolean {
            return _hasService
        }

        /**
         * Returns the old value, or null when the field was never set, which is distinct from a
         * set "". The flag is cleared after the assignment because the setter turns it back on.
         */
        override fun clearService(): String? {
            return if (hasService()) {
                service.also {
                    service = ""
                    _hasService = false
                }
            } else {
                null
            }
        }

        override fun hasOperation(): Boolean {
            return _hasOperation
        }

        override fun clearOperation(): String? {
            return if (hasOperation()) {
                operation.also {
                    operation = ""
                    _hasOperation = false
                }
            } else {
                null
            }
        }

        override fun hasProtocol(): Boolean {
            return _hasProtocol
        }

        override fun clearProtocol(): String? {
            return if (hasProtocol()) {
                protocol.also {
                    protocol = ""
                    _hasProtocol = false
                }
            } else {
                null
            }
        }

        override fun hasVersion(): Boolean {
            return _hasVersion
        }

        override fun clearVersion(): String? {
            return if (hasVersion()) {
                version.also {
                    version = ""
                    _hasVersion = false
                }
            } else {
                null
            }
        }

        override fun support(): MessageSupport<AttributeContext.Api, MutableAttributeContext.MutableApi> {
            return AttributeContext.Api
        }

        /**
         * Each string present in other overwrites the matching field here. Fields that other
         * leaves unset stay as they are.
         */
        override fun mergeWith(other: AttributeContext.Api?) {
            if (other == null) {
                return
            }

            val proto = other.toProto()
            this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
        }

        /**
         * The clone is a fresh ApiImpl with this merged into it. Since every field is a string, it
         * ends up with the same values and the same presence flags.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableApi {
            val clone = ApiImpl()
            clone.mergeWith(this)
            return clone
        }

        override fun clear() {
            this.clearService()
            this.clearOperation()
            this.clearProtocol()
            this.clearVersion()
        }

        /**
         * Only these four exact names are recognised, and the rest go to clearFieldInExtensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "service" -> clearService()
                "operation" -> clearOperation()
                "protocol" -> clearProtocol()
                "version" -> clearVersion()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearService()
                2 -> clearOperation()
                3 -> clearProtocol()
                4 -> clearVersion()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * The suppression is attached to the return expression, which covers the unchecked casts
         * to T. Absent fields come back as "".
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            @Suppress("UNCHECKED_CAST")
            return when (fieldName) {
                "service" -> service as T
                "operation" -> operation as T
                "protocol" -> protocol as T
                "version" -> version as T
                else -> getFieldInExtensions<T>(fieldName)
            }
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            @Suppress("UNCHECKED_CAST")
            return when (fieldNumber) {
                1 -> service as T
                2 -> operation as T
                3 -> protocol as T
                4 -> version as T
                else -> getFieldInExtensions<T>(fieldNumber)
            }
        }

        /**
         * Each branch casts to non-null String, so a null value throws instead of clearing the
         * field.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "service" -> service = value as String
                "operation" -> operation = value as String
                "protocol" -> protocol = value as String
                "version" -> version = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> service = value as String
                2 -> operation = value as String
                3 -> protocol = value as String
                4 -> version = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "service" -> hasService()
                "operation" -> hasOperation()
                "protocol" -> hasProtocol()
                "version" -> hasVersion()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasService()
                2 -> hasOperation()
                3 -> hasProtocol()
                4 -> hasVersion()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares the getter values, so an unset field equals one set to "".
         */
        override fun equalsMessage(other: AttributeContext.Api): Boolean {
            if (this.service != other.service) {
                return false
            }

            if (this.operation != other.operation) {
                return false
            }

            if (this.protocol != other.protocol) {
                return false
            }

            if (this.version != other.version) {
                return false
            }

            return true
        }

        /**
         * For example, with only service = "a" set and seed h, the result is (h*37+1)*31+97, since
         * "a".hashCode() is 97. Unset fields add nothing.
         */
        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()

            if (this.hasService()) {
                result = result * 37 + 1
                result = result * 31 + this.service.hashCode()
            }

            if (this.hasOperation()) {
                result = result * 37 + 2
                result = result * 31 + this.operation.hashCode()
            }

            if (this.hasProtocol()) {
                result = result * 37 + 3
                result = result * 31 + this.protocol.hashCode()
            }

            if (this.hasVersion()) {
                result = result * 37 + 4
                result = result * 31 + this.version.hashCode()
            }

            return result
        }

        // Each tag is (field number << 3) | 2, the length-delimited wire type.
        override fun writeFields(writer: Writer) {
            if (this.hasService()) {
                writer.tag(10).string(service)
            }

            if (this.hasOperation()) {
                writer.tag(18).string(operation)
            }

            if (this.hasProtocol()) {
                writer.tag(26).string(protocol)
            }

            if (this.hasVersion()) {
                writer.tag(34).string(version)
            }
        }

        /**
         * Every field is a string read with reader.string(). A repeated number keeps the last
         * value, and unknown numbers return false.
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
     * Mutable auth message holding a principal and a presenter, repeated audiences and
     * accessLevels, and a claims Struct, numbered 1 to 5.
     */
    @InternalProtoApi
    class AuthImpl : AbstractMutableMessage<AttributeContext.Auth, MutableAttributeContext.MutableAuth>(),
        MutableAttributeContext.MutableAuth {
        /**
         * Unlike the other classes, the value is kept in an explicit private property rather than
         * a backing field. The getter and setter apply the same flag rule.
         */
        private var _principal = ""
        private var _hasPrincipal = false

        override var principal: String
            get() = if (_hasPrincipal) _principal else ""
            set(value) {
                _principal = value
                _hasPrincipal = true
            }

        /**
         * Repeated string field 2. It counts as present when non-empty, and each element is
         * written under its own tag.
         */
        override val audiences: MutableList<String> = mutableListOf()

        private var _presenter = ""
        private var _hasPresenter = false

        override var presenter: String
            get() = if (_hasPresenter) _presenter else ""
            set(value) {
                _presenter = value
                _hasPresenter = true
            }

        /**
         * Message field 4. Null means absent, and readField always replaces it with a freshly
         * parsed Struct.
         */
        override var claims: Struct? = null

        override val accessLevels: MutableList<String> = mutableListOf()

        override fun hasPrincipal(): Boolean {
            return _hasPrincipal
        }

        /**
         * principal = "" runs the setter, which sets the flag. The flag is reset only after that
         * assignment, inside the also block.
         */
        override fun clearPrincipal(): String? {
            if (!hasPrincipal()) return null
            return principal.also {
                principal = ""
                _hasPrincipal = false
            }
        }

        override fun hasAudiences(): Boolean {
            return audiences.isNotEmpty()
        }

        /**
         * Returns a copy of the elements taken before the clear, never null.
         */
        override fun clearAudiences(): List<String> {
            return audiences.toList().also {
                audiences.clear()
            }
        }

        override fun hasPresenter(): Boolean {
            return _hasPresenter
        }

        override fun clearPresenter(): String? {
            if (!hasPresenter()) return null
            return presenter.also {
                presenter = ""
                _hasPresenter = false
            }
        }

        override fun hasClaims(): Boolean {
            return claims != null
        }

        /**
         * also hands the old claims on as the result while the property is set to null.
         */
        override fun clearClaims(): Struct? {
            if (!hasClaims()) return null
            return claims.also {
                claims = null
            }
        }

        override fun hasAccessLevels(): Boolean {
            return accessLevels.isNotEmpty()
        }

        override fun clearAccessLevels(): List<String> {
            return accessLevels.toList().also {
                accessLevels.clear()
            }
        }

        /**
         * Returns the Auth companion object as the support instance.
         */
        override fun support(): MessageSupport<AttributeContext.Auth, MutableAttributeContext.MutableAuth> {
            return AttributeContext.Auth.Companion
        }

        /**
         * Repeated fields append rather than replace. For example, audiences [a] merged with
         * another auth whose audiences are [b] become [a, b]. Merging an auth into itself
         * therefore doubles both lists. claims present in other replace the current Struct.
         */
        override fun mergeWith(other: AttributeContext.Auth?) {
            if (other == null) return
            val data = other.toProto()
            readFrom(Reader(data.inputStream()), data.size)
        }

        /**
         * Inside apply, the receiver is the new AuthImpl, so `this@AuthImpl` names the instance
         * being copied. The lists start empty, so the appending merge yields exact copies.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableAuth {
            return AuthImpl().apply {
                mergeWith(this@AuthImpl)
            }
        }

        override fun clear() {
            clearPrincipal()
            clearAudiences()
            clearPresenter()
            clearClaims()
            clearAccessLevels()
        }

        /**
         * Both "access_levels" and "accessLevels" reach the same field. Unknown names go to the
         * extension handler.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "principal" -> clearPrincipal()
                "claims" -> clearClaims()
                "presenter" -> clearPresenter()
                "access_levels" -> clearAccessLevels()
                "audiences" -> clearAudiences()
                "accessLevels" -> clearAccessLevels()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearPrincipal()
                2 -> clearAudiences()
                3 -> clearPresenter()
                4 -> clearClaims()
                5 -> clearAccessLevels()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * The whole when result is cast to T at once. The lists are returned live, and absent
         * strings come back as "".
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "principal" -> principal
                "claims" -> claims
                "presenter" -> presenter
                "access_levels" -> accessLevels
                "audiences" -> audiences
                "accessLevels" -> accessLevels
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> principal
                2 -> audiences
                3 -> presenter
                4 -> claims
                5 -> accessLevels
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        /**
         * The list fields are cleared and refilled from the given collection. claims accepts null,
         * and the string fields do not.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "principal" -> principal = value as String
                "claims" -> claims = value as Struct?
                "presenter" -> presenter = value as String
                "access_levels", "accessLevels" -> {
                    accessLevels.clear()
                    accessLevels.addAll(value as Collection<String>)
                }
                "audiences" -> {
                    audiences.clear()
                    audiences.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * The ranges 2..2 and 5..5 each match a single number and behave exactly like plain 2 and
         * 5.
         */
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> principal = value as String
                in 2..2 -> {
                    audiences.clear()
                    audiences.addAll(value as Collection<String>)
                }
                3 -> presenter = value as String
                4 -> claims = value as Struct?
                in 5..5 -> {
                    accessLevels.clear()
                    accessLevels.addAll(value as Collection<String>)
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
                "audiences" -> hasAudiences()
                "accessLevels" -> hasAccessLevels()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasPrincipal()
                2 -> hasAudiences()
                3 -> hasPresenter()
                4 -> hasClaims()
                5 -> hasAccessLevels()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * The lists are compared element by element with contentEquals. claims is compared with
         * the Struct's own equals, so two nulls are equal.
         */
        override fun equalsMessage(other: AttributeContext.Auth): Boolean {
            if (principal != other.principal) return false
            if (!audiences.contentEquals(other.audiences)) return false
            if (presenter != other.presenter) return false
            if (claims != other.claims) return false
            if (!accessLevels.contentEquals(other.accessLevels)) return false
            return true
        }

        /**
         * Each list element mixes in its field number again (2 or 5), so longer lists change the
         * hash even when the elements repeat.
         */
        override fun computeHashCode(): Int {
            var result = this.javaClass.hashCode()
            if (hasPrincipal()) {
                result = result * 37 + 1
                result = result * 31 + principal.hashCode()
            }
            for (item in audiences) {
                result = result * 37 + 2
                result = result * 31 + item.hashCode()
            }
            if (hasPresenter()) {
                result = result * 37 + 3
                result = result * 31 + presenter.hashCode()
            }
            if (hasClaims()) {
                result = result * 37 + 4
                result = result * 31 + claims!!.hashCode()
            }
            for (item in accessLevels) {
                result = result * 37 + 5
                result = result * 31 + item.hashCode()
            }
            return result
        }

        /**
         * The tags are 10, 18, 26, 34 and 42, for fields 1 to 5, all length-delimited. Each
         * audience and access level gets its own tag, and claims is written as a nested message.
         */
        override fun writeFields(writer: Writer) {
            if (hasPrincipal()) {
                writer.tag(10).string(principal)
            }
            for (item in audiences) {
                writer.tag(18).string(item)
            }
            if (hasPresenter()) {
                writer.tag(26).string(presenter)
            }
            if (hasClaims()) {
                writer.tag(34).message(claims!!)
            }
            for (item in accessLevels) {
                writer.tag(42).string(item)
            }
        }

        /**
         * Repeated fields append one element per occurrence. Scalars and claims are overwritten by
         * the last occurrence.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> principal = reader.string()
                2 -> audiences.add(reader.string())
                3 -> presenter = reader.string()
                4 -> claims = Struct.newMutable().apply { readFrom(reader) }
                5 -> accessLevels.add(reader.string())
                else -> return false
            }

            return true
        }
    }

    /**
     * Mutable request message with twelve fields numbered 1 to 7 and 9 to 13: strings, a headers
     * map, a time Timestamp, an int64 size, and a nested auth.
     */
    @InternalProtoApi
    class RequestImpl : AbstractMutableMessage<AttributeContext.Request, MutableAttributeContext.MutableRequest>(), MutableAttributeContext.MutableRequest {
        /**
         * The initializer writes the backing field directly without calling the setter. A new
         * instance therefore starts with every flag false, even though the flags are declared
         * further down.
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
    
        /**
         * Map field 3. It is written as repeated key/value records, and readField decodes them by
         * hand.
         */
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
         * Message field 9. Null means absent.
         */
        override var time: Timestamp? = null
    
        /**
         * int64 field 10, with 0 reported while its flag is off.
         */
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
    
        /**
         * Nested auth message, field 13. Null means absent.
         */
        override var auth: AttributeContext.Auth? = null
    
        override fun hasId(): Boolean = _hasId
    
        /**
         * The local named origin holds the value being returned. The setter call in `id = ""`
         * turns the flag on, so the following line turns it off again. The same order is kept in
         * every scalar clearer below.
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
    
        override fun hasHeaders(): Boolean = headers.isNotEmpty()
    
        /**
         * Returns a copy of the headers made before the live map is emptied, never null.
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
    
        /**
         * Message fields need no flag: setting the property to null is enough to make hasTime
         * false.
         */
        override fun clearTime(): Timestamp? {
            if (!hasTime()) return null
            val origin = time
            time = null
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
         * Presence flags for the string fields, grouped here. The flag for size sits beside its
         * property instead.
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
         * Round-trips other through its bytes. Present scalars and messages overwrite the current
         * ones, and each header entry from other is put into this map, replacing an equal key.
         */
        override fun mergeWith(other: AttributeContext.Request?) {
            other ?: return
            other.toProto().let {
                this.readFrom(Reader(it.inputStream()), it.size)
            }
        }
    
        /**
         * The clone is a fresh RequestImpl with this merged into it. time and auth are reparsed,
         * so the clone does not share them with this request.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableRequest {
            return RequestImpl().also {
                it.mergeWith(this)
            }
        }
    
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
    
        /**
         * All twelve names are single words, so no snake_case alias is needed. Unknown names fall
         * through to clearFieldInExtensions.
         */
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
         * Number 8 is not one of these fields, so it reaches the extension handler along with any
         * other unlisted number.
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
         * Absent strings come back as "", size as 0 and time or auth as null. headers is the live
         * map.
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
         * time and auth are cast to non-null types, so passing null throws instead of clearing
         * them; clearFieldInCurrent removes them. size accepts any Number through toLong.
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
         * time and auth are compared with their own equals, and headers with contentEquals. The
         * strings and size go through their getters, so unset equals default.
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
         * Starts from the class hash and mixes each present field as (result*37 + number)*31 +
         * value hash, skipping absent fields. For headers, see the comment below.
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
                // The map's own hash, which does not depend on entry order, is mixed in, and an
                // empty map adds nothing.
                if (this.headers.isNotEmpty()) {
                    result = result * 37 + 3
                    result = result * 31 + this.headers.hashCode()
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
         * The string and message fields use tag (number shl 3) or 2. For example, time is 9 shl 3
         * or 2 = 74 and auth is 13 shl 3 or 2 = 106. size is a varint, so its tag is 10 shl 3 or 0
         * = 80.
         */
        override fun writeFields(writer: Writer) {
            if (this.hasId()) { 
                writer.tag(10).string(this.id)
            }
            if (this.hasMethod()) { 
                writer.tag(18).string(this.method)
            }
            // Each header becomes a separate field-3 record with tag 26. Inside it the key is
            // field 1 (tag 10) and the value is field 2 (tag 18), and beginLd and endLd supply the
            // record length.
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
            if (this.hasTime()) { 
                writer.tag(74).message(this.time!!)
            }
            if (this.hasSize()) { 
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
         * Handles one top-level field. Scalars and messages overwrite the previous value, and each
         * field-3 record adds one header. Returns false for numbers outside this message.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when(field) {
                1 -> this.id = reader.string()
                2 -> this.method = reader.string()
                3 -> {
                    var key: String? = null
                    var value: String? = null
                    // int32 reads the record's byte length, and start notes how many bytes the
                    // reader had consumed before it. The loop runs until the bytes consumed since
                    // start reach that length. For example, a 6-byte record holding key "a" and
                    // value "b" is consumed as tag, "a", tag, "b", 3 bytes each, and then the loop
                    // stops.
                    val length = reader.int32()
                    val start = reader.readBytes
                    while (length > reader.readBytes - start) {
                        val tag = reader.tag()
                        when(WireType.getFieldNumber(tag)) {
                            1 -> key = reader.string()
                            2 -> value = reader.string()
                            else -> reader.skip(WireType.getWireType(tag))
                        }
                    }
                    // A missing key or value defaults to "". A key already in the map is overwritten.
                    this.headers[key ?: ""] = value ?: ""
                }
                4 -> this.path = reader.string()
                5 -> this.host = reader.string()
                6 -> this.scheme = reader.string()
                7 -> this.query = reader.string()
                // A fresh Timestamp is parsed from the nested bytes and replaces any earlier
                // value. The Auth read two lines below works the same way.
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
     * Mutable response message: int64 code and size with presence flags, a headers map, a time
     * Timestamp and a backendLatency Duration, numbered 1 to 5.
     */
    @InternalProtoApi
    class ResponseImpl : AbstractMutableMessage<AttributeContext.Response, MutableAttributeContext.MutableResponse>(), MutableAttributeContext.MutableResponse {
        /**
         * int64 field 1. The getter reports 0 until a value is assigned, and the flag declared
         * below records the assignment.
         */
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
    
        /**
         * Message field 5, holding a Duration. Null means absent.
         */
        override var backendLatency: Duration? = null
    
        override fun hasCode(): Boolean = _hasCode
    
        /**
         * code = 0L runs the setter and turns the flag on, so the flag is reset on the next line
         * before the old value is returned.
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
    
        /**
         * Returns a snapshot taken before the clear. An empty map yields an empty map, never null.
         */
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
    
        /**
         * Round-trips other through its bytes. code, size, time and backendLatency present in
         * other overwrite these, and header entries are put in by key.
         */
        override fun mergeWith(other: AttributeContext.Response?) {
            other ?: return
            other.toProto().let {
                this.readFrom(Reader(it.inputStream()), it.size)
            }
        }
    
        /**
         * The clone is a fresh ResponseImpl with this merged into it, so its time and duration are
         * newly parsed objects.
         */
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
    
        /**
         * Both "backend_latency" and "backendLatency" reach field 5.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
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
    
        /**
         * Absent numbers come back as 0 and absent messages as null. headers is returned live.
         */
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
         * code and size accept any Number and are stored via toLong, so an Int 200 becomes 200L.
         * time and backendLatency accept null, which leaves them absent.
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
    
        /**
         * The messages are compared by their own equals, and the headers with contentEquals. The
         * numbers go through their getters, so unset and 0 are equal.
         */
        override fun equalsMessage(other: AttributeContext.Response): Boolean {
            if (this.code != other.code) { return false }
            if (this.size != other.size) { return false }
            if (!this.headers.contentEquals(other.headers)) { return false }
            if (this.time != other.time) { return false }
            if (this.backendLatency != other.backendLatency) { return false }
            return true
        }
    
        /**
         * Mixes present fields as (result*37 + number)*31 + value hash. Each header entry mixes 3,
         * then its key hash, then its value hash, one entry at a time.
         */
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
         * code and size are varints: tag 8 = 1 shl 3 or 0 and tag 16 = 2 shl 3 or 0. The headers,
         * time and backendLatency fields use tags 26, 34 and 42, all of wire type 2.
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
    
        /**
         * Returns false for any number outside 1 to 5. The two messages are replaced with freshly
         * parsed instances on every occurrence.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when(field) {
                1 -> this.code = reader.int64()
                2 -> this.size = reader.int64()
                // Same entry parsing as in RequestImpl: a missing key or value is "", and unknown
                // inner fields are skipped.
                3 -> {
                    var key: String? = null
                    var value: String? = null
                    val length = reader.int32()
                    val start = reader.readBytes
                    while (length > reader.readBytes - start) {
                        val tag = reader.tag()
                        when(WireType.getFieldNumber(tag)) {
                            1 -> key = reader.string()
                            2 -> value = reader.string()
                            else -> reader.skip(WireType.getWireType(tag))
                        }
                    }
                    this.headers[key ?: ""] = value ?: ""
                }
                4 -> this.time = Timestamp.newMutable().apply { readFrom(reader) }
                5 -> this.backendLatency = Duration.newMutable().apply { readFrom(reader) }
                else -> return false
            }
            return true
        }
    }

    /**
     * Mutable resource message with twelve fields numbered 1 to 12: strings, the labels and
     * annotations maps, and three Timestamps.
     */
    @InternalProtoApi
    internal class ResourceImpl : MutableAttributeContext.MutableResource, AbstractMutableMessage<AttributeContext.Resource, MutableAttributeContext.MutableResource>() {
        /**
         * The five strings declared just below each pair a flag with their value, so that an
         * assigned "" can be told apart from an unset field.
         */
        private var _hasService: Boolean = false
        override var service: String = ""
            get() = if (_hasService) field else ""
            set(value) {
                field = value
                _hasService = true
            }
        private var _hasName: Boolean = false
        override var name: String = ""
            get() = if (_hasName) field else ""
            set(value) {
                field = value
                _hasName = true
            }
        private var _hasType: Boolean = false
        override var type: String = ""
            get() = if (_hasType) field else ""
            set(value) {
                field = value
                _hasType = true
            }
        private var _hasUid: Boolean = false
        override var uid: String = ""
            get() = if (_hasUid) field else ""
            set(value) {
                field = value
                _hasUid = true
            }
        private var _hasDisplayName: Boolean = false
        override var displayName: String = ""
            get() = if (_hasDisplayName) field else ""
            set(value) {
                field = value
                _hasDisplayName = true
            }
        override fun hasService(): Boolean = _hasService

        override fun clearService(): String? {
            if (!hasService()) return null
            // `service = ""` goes through the setter and sets the flag, so `_hasService = false`
            // has to run after it. The other string clearers in this class do the same.
            return service.also {
                service = ""
                _hasService = false
            }
        }

        override fun hasName(): Boolean = _hasName

        override fun clearName(): String? {
            if (!hasName()) return null
            return name.also {
                name = ""
                _hasName = false
            }
        }

        override fun hasType(): Boolean = _hasType

        override fun clearType(): String? {
            if (!hasType()) return null
            return type.also {
                type = ""
                _hasType = false
            }
        }

        /**
         * Map field 4. It counts as present when non-empty.
         */
        override val labels: MutableMap<String, String> = mutableMapOf()
        override fun hasLabels(): Boolean = labels.isNotEmpty()

        override fun clearLabels(): Map<String, String> {
            return labels.toMap().also {
                labels.clear()
            }
        }

        override fun hasUid(): Boolean = _hasUid

        override fun clearUid(): String? {
            if (!hasUid()) return null
            return uid.also {
                uid = ""
                _hasUid = false
            }
        }

        /**
         * Map field 6, with the same presence rule and record format as labels.
         */
        override val annotations: MutableMap<String, String> = mutableMapOf()
        override fun hasAnnotations(): Boolean = annotations.isNotEmpty()

        override fun clearAnnotations(): Map<String, String> {
            return annotations.toMap().also {
                annotations.clear()
            }
        }

        override fun hasDisplayName(): Boolean = _hasDisplayName

        override fun clearDisplayName(): String? {
            if (!hasDisplayName()) return null
            return displayName.also {
                displayName = ""
                _hasDisplayName = false
            }
        }

        /**
         * Message field 8. Null means absent. updateTime and deleteTime below follow the same rule
         * as fields 9 and 10.
         */
        override var createTime: Timestamp? = null
        override fun hasCreateTime(): Boolean = createTime != null

        override fun clearCreateTime(): Timestamp? {
            if (!hasCreateTime()) return null
            return createTime.also {
                createTime = null
            }
        }

        override var updateTime: Timestamp? = null
        override fun hasUpdateTime(): Boolean = updateTime != null

        override fun clearUpdateTime(): Timestamp? {
            if (!hasUpdateTime()) return null
            return updateTime.also {
                updateTime = null
            }
        }

        override var deleteTime: Timestamp? = null
        override fun hasDeleteTime(): Boolean = deleteTime != null

        override fun clearDeleteTime(): Timestamp? {
            if (!hasDeleteTime()) return null
            return deleteTime.also {
                deleteTime = null
            }
        }

        /**
         * String field 11. Its flag is declared next to it rather than at the top of the class.
         */
        private var _hasEtag: Boolean = false
        override var etag: String = ""
            get() = if (_hasEtag) field else ""
            set(value) {
                field = value
                _hasEtag = true
            }
        override fun hasEtag(): Boolean = _hasEtag

        override fun clearEtag(): String? {
            if (!hasEtag()) return null
            return etag.also {
                etag = ""
                _hasEtag = false
            }
        }

        private var _hasLocation: Boolean = false
        override var location: String = ""
            get() = if (_hasLocation) field else ""
            set(value) {
                field = value
                _hasLocation = true
            }
        override fun hasLocation(): Boolean = _hasLocation

        override fun clearLocation(): String? {
            if (!hasLocation()) return null
            return location.also {
                location = ""
                _hasLocation = false
            }
        }

        /**
         * Returns the Resource companion, cast to the support type that the base class expects.
         */
        override fun support(): MessageSupport<AttributeContext.Resource, MutableAttributeContext.MutableResource> = AttributeContext.Resource as MessageSupport<AttributeContext.Resource, MutableAttributeContext.MutableResource>

        /**
         * Present strings and timestamps in other overwrite these. The entries from both of
         * other's maps are put into the matching maps here, replacing equal keys.
         */
        override fun mergeWith(other: AttributeContext.Resource?) {
            if (other == null) return
            val rawProto = other.toProto()
            readFrom(Reader(ByteArrayInputStream(rawProto)), rawProto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableResource {
            return ResourceImpl().also {
                it.mergeWith(this)
            }
        }

        /**
         * Clears all twelve fields. Afterwards every has method returns false and both maps are
         * empty.
         */
        override fun clear() {
            clearService()
            clearName()
            clearType()
            clearLabels()
            clearUid()
            clearAnnotations()
            clearDisplayName()
            clearCreateTime()
            clearUpdateTime()
            clearDeleteTime()
            clearEtag()
            clearLocation()
        }

        /**
         * The numbers 1 to 12 are contiguous and match the declaration order. Any other number
         * goes to clearFieldInExtensions.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearService()
                2 -> clearName()
                3 -> clearType()
                4 -> clearLabels()
                5 -> clearUid()
                6 -> clearAnnotations()
                7 -> clearDisplayName()
                8 -> clearCreateTime()
                9 -> clearUpdateTime()
                10 -> clearDeleteTime()
                11 -> clearEtag()
                12 -> clearLocation()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Each multi-word field answers to both its snake_case and its camelCase name. For
         * example, "create_time" and "createTime" both clear field 8.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "service" -> clearService()
                "name" -> clearName()
                "type" -> clearType()
                "labels" -> clearLabels()
                "uid" -> clearUid()
                "annotations" -> clearAnnotations()
                "display_name", "displayName" -> clearDisplayName()
                "create_time", "createTime" -> clearCreateTime()
                "update_time", "updateTime" -> clearUpdateTime()
                "delete_time", "deleteTime" -> clearDeleteTime()
                "etag" -> clearEtag()
                "location" -> clearLocation()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Reads through the getters, so absent strings return "" and absent timestamps return
         * null. The maps are returned live.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> service
                2 -> name
                3 -> type
                4 -> labels
                5 -> uid
                6 -> annotations
                7 -> displayName
                8 -> createTime
                9 -> updateTime
                10 -> deleteTime
                11 -> etag
                12 -> location
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "service" -> service
                "name" -> name
                "type" -> type
                "labels" -> labels
                "uid" -> uid
                "annotations" -> annotations
                "display_name", "displayName" -> displayName
                "create_time", "createTime" -> createTime
                "update_time", "updateTime" -> updateTime
                "delete_time", "deleteTime" -> deleteTime
                "etag" -> etag
                "location" -> location
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        /**
         * The maps are cleared and refilled from the given map. The timestamps accept null, and
         * the strings are cast to non-null String.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "service" -> service = value as String
                "name" -> name = value as String
                "type" -> type = value as String
                "labels" -> { labels.clear(); labels.putAll(value as Map<String, String>) }
                "uid" -> uid = value as String
                "annotations" -> { annotations.clear(); annotations.putAll(value as Map<String, String>) }
                "display_name", "displayName" -> displayName = value as String
                "create_time", "createTime" -> createTime = value as Timestamp?
                "update_time", "updateTime" -> updateTime = value as Timestamp?
                "delete_time", "deleteTime" -> deleteTime = value as Timestamp?
                "etag" -> etag = value as String
                "location" -> location = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> service = value as String
                2 -> name = value as String
                3 -> type = value as String
                4 -> {
                    labels.clear()
                    // For a MutableMap, += with a Map puts all of its entries. After the clear
                    // above, this replaces the contents.
                    labels += value as Map<String, String>
                }
                5 -> uid = value as String
                6 -> {
                    annotations.clear()
                    annotations += value as Map<String, String>
                }
                7 -> displayName = value as String
                8 -> createTime = value as Timestamp?
                9 -> updateTime = value as Timestamp?
                10 -> deleteTime = value as Timestamp?
                11 -> etag = value as String
                12 -> location = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
            "service" -> hasService()
            "name" -> hasName()
            "type" -> hasType()
            "labels" -> hasLabels()
            "uid" -> hasUid()
            "annotations" -> hasAnnotations()
            "display_name", "displayName" -> hasDisplayName()
            "create_time", "createTime" -> hasCreateTime()
            "update_time", "updateTime" -> hasUpdateTime()
            "delete_time", "deleteTime" -> hasDeleteTime()
            "etag" -> hasEtag()
            "location" -> hasLocation()
            else -> hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
            1 -> hasService()
            2 -> hasName()
            3 -> hasType()
            4 -> hasLabels()
            5 -> hasUid()
            6 -> hasAnnotations()
            7 -> hasDisplayName()
            8 -> hasCreateTime()
            9 -> hasUpdateTime()
            10 -> hasDeleteTime()
            11 -> hasEtag()
            12 -> hasLocation()
            else -> hasFieldInExtensions(fieldNumber)
        }

        /**
         * The maps are compared with contentEquals and the timestamps by their own equals. The
         * strings go through their getters, so unset equals "".
         */
        override fun equalsMessage(other: AttributeContext.Resource): Boolean {
            if (service != other.service) return false
            if (name != other.name) return false
            if (type != other.type) return false
            if (!labels.contentEquals(other.labels)) return false
            if (uid != other.uid) return false
            if (!annotations.contentEquals(other.annotations)) return false
            if (displayName != other.displayName) return false
            if (createTime != other.createTime) return false
            if (updateTime != other.updateTime) return false
            if (deleteTime != other.deleteTime) return false
            if (etag != other.etag) return false
            if (location != other.location) return false

            return true
        }

        /**
         * Mixes present fields as (result*37 + number)*31 + value hash. Each label entry mixes 4
         * and each annotation entry mixes 6, followed by its key and value hashes.
         */
        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()
            if (hasService()) {
                result = result * 37 + 1
                result = result * 31 + service.hashCode()
            }
            if (hasName()) {
                result = result * 37 + 2
                result = result * 31 + name.hashCode()
            }
            if (hasType()) {
                result = result * 37 + 3
                result = result * 31 + type.hashCode()
            }
            labels.forEach { (k, v) ->
                result = result * 37 + 4
                result = result * 31 + k.hashCode()
                result = result * 31 + v.hashCode()
            }
            if (hasUid()) {
                result = result * 37 + 5
                result = result * 31 + uid.hashCode()
            }
            annotations.forEach { (k, v) ->
                result = result * 37 + 6
                result = result * 31 + k.hashCode()
                result = result * 31 + v.hashCode()
            }
            if (hasDisplayName()) {
                result = result * 37 + 7
                result = result * 31 + displayName.hashCode()
            }
            if (hasCreateTime()) {
                result = result * 37 + 8
                result = result * 31 + createTime!!.hashCode()
            }
            if (hasUpdateTime()) {
                result = result * 37 + 9
                result = result * 31 + updateTime!!.hashCode()
            }
            if (hasDeleteTime()) {
                result = result * 37 + 10
                result = result * 31 + deleteTime!!.hashCode()
            }
            if (hasEtag()) {
                result = result * 37 + 11
                result = result * 31 + etag.hashCode()
            }
            if (hasLocation()) {
                result = result * 37 + 12
                result = result * 31 + location.hashCode()
            }
            return result
        }

        /**
         * Every field here is length-delimited, so each tag is (number shl 3) or 2, running from
         * 10 for service to 98 for location. For example, createTime is 8 shl 3 or 2 = 66.
         */
        override fun writeFields(writer: Writer) {
            if (hasService()) {
                writer
                    .tag(10)
                    .string(service)
            }
            if (hasName()) {
                writer
                    .tag(18)
                    .string(name)
            }
            if (hasType()) {
                writer
                    .tag(26)
                    .string(type)
            }
            // Each label is its own field-4 record, with tag 34. Its key is tag 10 and its value
            // tag 18, and beginLd and endLd bracket the record.
            labels.forEach { (k, v) ->
                writer
                    .tag(34)
                    .beginLd()
                    .tag(10)
                    .string(k)
                    .tag(18)
                    .string(v)
                    .endLd()
            }
            if (hasUid()) {
                writer
                    .tag(42)
                    .string(uid)
            }
            // Each annotation is its own field-6 record, with tag 50, in the same key/value layout
            // as the labels.
            annotations.forEach { (k, v) ->
                writer
                    .tag(50)
                    .beginLd()
                    .tag(10)
                    .string(k)
                    .tag(18)
                    .string(v)
                    .endLd()
            }
            if (hasDisplayName()) {
                writer
                    .tag(58)
                    .string(displayName)
            }
            if (hasCreateTime()) {
                writer
                    .tag(66)
                    .message(createTime)
            }
            if (hasUpdateTime()) {
                writer
                    .tag(74)
                    .message(updateTime)
            }
            if (hasDeleteTime()) {
                writer
                    .tag(82)
                    .message(deleteTime)
            }
            if (hasEtag()) {
                writer
                    .tag(90)
                    .string(etag)
            }
            if (hasLocation()) {
                writer
                    .tag(98)
                    .string(location)
            }
        }

        /**
         * Strings and timestamps are overwritten by the last occurrence of their field. Each map
         * record adds or replaces one entry. Numbers outside 1 to 12 return false.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    service = reader.string()
                }
                2 -> {
                    name = reader.string()
                }
                3 -> {
                    type = reader.string()
                }
                4 -> {
                    // labelsReader is the same reader under another name. The record is consumed
                    // from the shared stream, so the position after the loop is where the next
                    // top-level field begins.
                    val labelsReader = reader
                    @Suppress("NAME_SHADOWING")
                    run {
                        var key: String? = null
                        var value: String? = null

                        // A map entry is length-delimited: read key (1) and value (2) until its length is consumed.
                        val length = labelsReader.int32()
                        val current = labelsReader.readBytes
                        while (length > labelsReader.readBytes - current) {
                            val tag = labelsReader.tag()
                            when (WireType.getFieldNumber(tag)) {
                                1 -> {
                                    key = labelsReader.string()
                                }
                                2 -> {
                                    value = labelsReader.string()
                                }
                                else -> {
                                    labelsReader.skip(WireType.getWireType(tag))
                                }
                            }
                        }

                        // An entry without a key or a value stores "" for the missing part.
                        labels[key ?: ""] = value ?: ""
                    }
                }
                5 -> {
                    uid = reader.string()
                }
                6 -> {
                    // This branch reads the record exactly as field 4 does and reuses the
                    // labelsReader name, but it stores the result in annotations.
                    val labelsReader = reader
                    @Suppress("NAME_SHADOWING")
                    run {
                        var key: String? = null
                        var value: String? = null

                        val length = labelsReader.int32()
                        val current = labelsReader.readBytes
                        while (length > labelsReader.readBytes - current) {
                            val tag = labelsReader.tag()
                            when (WireType.getFieldNumber(tag)) {
                                1 -> {
                                    key = labelsReader.string()
                                }
                                2 -> {
                                    value = labelsReader.string()
                                }
                                else -> {
                                    labelsReader.skip(WireType.getWireType(tag))
                                }
                            }
                        }

                        annotations[key ?: ""] = value ?: ""
                    }
                }
                7 -> {
                    displayName = reader.string()
                }
                8 -> {
                    // A fresh Timestamp is parsed from the nested bytes, replacing any earlier
                    // one. Fields 9 and 10 do the same for updateTime and deleteTime.
                    createTime = Timestamp.newMutable().apply { readFrom(reader) }
                }
                9 -> {
                    updateTime = Timestamp.newMutable().apply { readFrom(reader) }
                }
                10 -> {
                    deleteTime = Timestamp.newMutable().apply { readFrom(reader) }
                }
                11 -> {
                    etag = reader.string()
                }
                12 -> {
                    location = reader.string()
                }
                else -> return false
            }
            return true
        }
    }
}
