/*
 * Holds a mutable Location message: three string fields with their own presence flags, a
 * string-to-string label map and an optional metadata message. Typed accessors sit beside
 * dispatchers keyed by field name or number, which route to them and fall back to extension
 * handling for unknown keys. Fields go out through writeFields and come back in one at a time
 * through readField. mergeWith and cloneMutable reuse that path by encoding a message to bytes and
 * reading them into this one. Field numbers are name 1, labels 2, metadata 3, location_id 4 and
 * display_name 5.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.google.cloud.location.Location
import java.io.ByteArrayInputStream

@InternalProtoApi
class LocationImpl : AbstractMutableMessage<Location, MutableLocation>(), MutableLocation {
    /**
     * The getter returns this only while _hasName is true; otherwise it yields the empty string.
     */
    private var _name: String = ""

    private var _hasName = false

    /**
     * Assigning any value, even the empty string, marks the field present, so writeFields then
     * writes it out.
     */
    override var name: kotlin.String
        get() {
            return if (_hasName) {
                _name
            } else {
                ""
            }
        }
        set(value) {
            _name = value
            _hasName = true
        }

    private var _locationId: String = ""

    private var _hasLocationId = false

    /**
     * Same presence scheme as name: setting marks the field present, and the getter falls back to
     * the empty string.
     */
    override var locationId: kotlin.String
        get() {
            return if (_hasLocationId) {
                _locationId
            } else {
                ""
            }
        }
        set(value) {
            _locationId = value
            _hasLocationId = true
        }

    private var _displayName: String = ""

    private var _hasDisplayName = false

    override var displayName: kotlin.String
        get() {
            return if (_hasDisplayName) {
                _displayName
            } else {
                ""
            }
        }
        set(value) {
            _displayName = value
            _hasDisplayName = true
        }

    /**
     * An empty map counts as absent, so labels need no separate flag; mutableMapOf keeps insertion
     * order, which is the order entries are written and hashed in.
     */
    override val labels: MutableMap<String, String> = mutableMapOf()

    /**
     * Null means absent; no default instance is substituted.
     */
    override var metadata: Message<*, *>? = null

    override fun hasName(): kotlin.Boolean = _hasName

    /**
     * Returns the previous value, or null when the field was not present, so a present empty name
     * returns "" rather than null.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        val old = name
        name = ""
        // Must follow the assignment above, because the setter has just turned the flag back on.
        _hasName = false
        return old
    }

    override fun hasLocationId(): kotlin.Boolean = _hasLocationId

    override fun clearLocationId(): String? {
        if (!hasLocationId()) {
            return null
        }
        val old = locationId
        locationId = ""
        _hasLocationId = false
        return old
    }

    override fun hasDisplayName(): kotlin.Boolean = _hasDisplayName

    override fun clearDisplayName(): String? {
        if (!hasDisplayName()) {
            return null
        }
        val old = displayName
        displayName = ""
        _hasDisplayName = false
        return old
    }

    override fun hasLabels(): Boolean {
        return labels.isNotEmpty()
    }

    /**
     * The copy is taken before clearing, so the caller keeps the old entries; nothing set gives an
     * empty map, not null.
     */
    override fun clearLabels(): Map<String, String> {
        return labels.toMap().also { this.labels.clear() }
    }

    override fun hasMetadata(): Boolean {
        return metadata != null
    }

    override fun clearMetadata(): Message<*, *>? {
        if (!hasMetadata()) {
            return null
        }
        val old = metadata
        metadata = null
        return old
    }

    override fun support(): MessageSupport<Location, MutableLocation> {
        return Location.Companion
    }

    /**
     * Encodes other and reads the bytes into this message, passing their size as the length to
     * read; a null other leaves this message unchanged.
     */
    override fun mergeWith(other: Location?) {
        if (other == null) {
            return
        }
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableLocation {
        // Copies by merging this message into a fresh, empty instance, so the copy goes through
        // encoding and decoding.
        val new = LocationImpl()
        new.mergeWith(this)
        return new
    }

    /**
     * Resets each of the five declared fields through its own clear method; extension fields are
     * not cleared here.
     */
    public override fun clear() {
        clearName()
        clearLocationId()
        clearDisplayName()
        clearLabels()
        clearMetadata()
    }

    /**
     * Accepts both the proto field name and the camelCase property name for the two multi-word
     * fields, and returns whatever the matching clear method returns.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "labels" -> {
                clearLabels()
            }
            "metadata" -> {
                clearMetadata()
            }
            "name" -> {
                clearName()
            }
            "location_id", "locationId" -> {
                clearLocationId()
            }
            "display_name", "displayName" -> {
                clearDisplayName()
            }
            else -> {
                clearFieldInExtensions(fieldName)
            }
        }
    }

    /**
     * Numbers outside 1 to 5 go to extension handling.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> {
                clearName()
            }
            2 -> {
                clearLabels()
            }
            3 -> {
                clearMetadata()
            }
            4 -> {
                clearLocationId()
            }
            5 -> {
                clearDisplayName()
            }
            else -> {
                clearFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * T is erased, so the cast is unchecked and a wrong T only fails where the caller uses the
     * result; absent strings come back as "", absent metadata as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "labels" -> {
                labels as T
            }
            "metadata" -> {
                metadata as T
            }
            "name" -> {
                name as T
            }
            "location_id", "locationId" -> {
                locationId as T
            }
            "display_name", "displayName" -> {
                displayName as T
            }
            else -> {
                getFieldInExtensions(fieldName) as T
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> {
                name as T
            }
            2 -> {
                labels as T
            }
            3 -> {
                metadata as T
            }
            4 -> {
                locationId as T
            }
            5 -> {
                displayName as T
            }
            else -> {
                getFieldInExtensions(fieldNumber) as T
            }
        }
    }

    /**
     * Labels are replaced wholesale: the map is cleared and then filled from value. A null string
     * value fails its cast, while null metadata is accepted and makes the field absent.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        return when (fieldName) {
            "labels" -> {
                labels.clear()
                labels.putAll(value as Map<String, String>)
            }
            "metadata" -> {
                metadata = value as Message<*, *>?
            }
            "name" -> {
                name = value as kotlin.String
            }
            "location_id", "locationId" -> {
                locationId = value as kotlin.String
            }
            "display_name", "displayName" -> {
                displayName = value as kotlin.String
            }
            else -> {
                setFieldInExtensions(fieldName, value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        return when (fieldNumber) {
            1 -> {
                name = value as String
            }
            2 -> {
                labels.clear()
                labels.putAll(value as Map<String, String>)
            }
            3 -> {
                metadata = value as Message<*, *>?
            }
            4 -> {
                locationId = value as String
            }
            5 -> {
                displayName = value as String
            }
            else -> {
                setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    /**
     * Reports presence, not value: a string set to "" is present, while an empty labels map is
     * not.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "labels" -> {
                hasLabels()
            }
            "metadata" -> {
                hasMetadata()
            }
            "name" -> {
                hasName()
            }
            "location_id", "locationId" -> {
                hasLocationId()
            }
            "display_name", "displayName" -> {
                hasDisplayName()
            }
            else -> {
                hasFieldInExtensions(fieldName)
            }
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> {
                hasName()
            }
            2 -> {
                hasLabels()
            }
            3 -> {
                hasMetadata()
            }
            4 -> {
                hasLocationId()
            }
            5 -> {
                hasDisplayName()
            }
            else -> {
                hasFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * Compares through the getters, so an absent string equals one set to ""; labels are compared
     * by content and metadata with its own equals.
     */
    public override fun equalsMessage(other: Location): Boolean {
        if (name != other.name) {
            return false
        }
        if (locationId != other.locationId) {
            return false
        }
        if (displayName != other.displayName) {
            return false
        }
        if (!labels.contentEquals(other.labels)) {
            return false
        }
        if (metadata != other.metadata) {
            return false
        }
        return true
    }

    /**
     * Starts from the class's hash and, for each present field, folds in its field number with 37
     * and its value hash with 31. With only name set, a start value c and a name hash h give
     * (c*37+1)*31+h. Each label entry folds in 2, then its key and value hashes, in map order.
     */
    public override fun computeHashCode(): Int {
        var result = LocationImpl::class.java.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasLocationId()) {
            result = result * 37 + 4
            result = result * 31 + locationId.hashCode()
        }
        if (hasDisplayName()) {
            result = result * 37 + 5
            result = result * 31 + displayName.hashCode()
        }
        result =
            labels.entries.fold(result) { current, (k, v) ->
                val tempResult = current * 37 + 2
                val keyHashCode = k.hashCode()
                val valueHashCode = v.hashCode()
                (tempResult * 31 + keyHashCode) * 31 + valueHashCode
            }
        if (hasMetadata()) {
            result = result * 37 + 3
            result = result * 31 + (metadata!!.hashCode())
        }
        return result
    }

    /**
     * Writes fields in the order name, location_id, display_name, labels, metadata rather than by
     * number. Each tag is the field number shifted left by three, combined with wire type 2
     * (length-delimited): 0x0A is field 1, 0x22 field 4 and 0x2A field 5.
     */
    public override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(0x0A).string(name)
        }
        if (hasLocationId()) {
            writer.tag(0x22).string(locationId)
        }
        if (hasDisplayName()) {
            writer.tag(0x2A).string(displayName)
        }
        // Each label becomes its own field-2 entry (0x12): a nested length-delimited message with
        // the key as field 1 (0x0A) and the value as field 2 (0x12), the layout readField parses.
        for ((k, v) in labels) {
            writer.tag(0x12)
                .beginLd()
                .tag(0x0A)
                .string(k)
                .tag(0x12)
                .string(v)
                .endLd()
        }

        // Metadata goes under field 3 (0x1A) through the writer's Any encoding.
        if (hasMetadata()) {
            writer.tag(0x1A).any(metadata!!)
        }
    }

    /**
     * Decodes one field whose tag has already been read and returns false for field numbers it
     * does not handle. Strings and metadata are assigned, so a repeated occurrence replaces the
     * earlier value.
     */
    @InternalProtoApi
    public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                name = reader.string()
            }
            2 -> {
                // Length-delimited map entry: key is field 1, value is field 2
                var key: String? = null
                var value: String? = null
                // The entry's byte length comes first, and the loop compares it with the bytes
                // consumed since this point: for a 7-byte entry it keeps reading tags until 7 more
                // bytes have been read.
                val length = reader.int32()
                val current = reader.readBytes
                while (length > reader.readBytes - current) {
                    val tag = reader.tag()
                    // A key or value repeated inside one entry keeps the last one read, and an
                    // entry whose key already exists in labels overwrites it.
                    when (WireType.getFieldNumber(tag)) {
                        1 -> {
                            key = reader.string()
                        }
                        2 -> {
                            value = reader.string()
                        }
                        else -> {
                            // Unknown fields inside the entry are skipped by their wire type, so
                            // the consumed-byte count still reaches the entry length.
                            reader.skip(WireType.getWireType(tag))
                        }
                    }
                }
                // An entry without a key or a value stores the empty string for the missing part.
                labels[key ?: ""] = value ?: ""
            }
            3 -> {
                metadata = reader.any()
            }
            4 -> {
                locationId = reader.string()
            }
            5 -> {
                displayName = reader.string()
            }
            else -> return false
        }
        return true
    }
}
