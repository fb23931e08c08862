/*
 * Implements a mutable protobuf message with two fields. Field 1 is an optional Struct and field 2
 * is a map from string to string. Presence of field 1 is tracked by a separate flag rather than by
 * nullness, and every mutating path calls invalidCache so the base class's cached values are
 * recomputed. Each field can be reached by its camelCase name, its snake_case name or its number.
 * Any other name or number goes to the extension helpers. Clones and unions are built by merging
 * into a fresh instance.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResourceMetadata
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct

import kotlin.reflect.KProperty

public class MonitoredResourceMetadataImpl :
    AbstractMutableMessage<MonitoredResourceMetadata, MutableMonitoredResourceMetadata>(MonitoredResourceMetadata),
    MutableMonitoredResourceMetadata {
    /**
     * Presence flag for systemLabels. The setter sets it only for non-null values and never resets
     * it. Only clearSystemLabels turns it back off, so assigning null alone leaves it true.
     */
    private var _hasSystemLabels: Boolean = false

    public override var systemLabels: Struct? = null
        get() {
            // While the flag is off, the getter reports null whatever is stored in the backing
            // field.
            if (_hasSystemLabels) {
                return field
            }
            return null
        }
        set(value) {
            field = value
            if (value != null) {
                _hasSystemLabels = true
            }
            invalidCache()
        }

    public override val userLabels: MutableMap<String, String> = mutableMapOf()

    public override fun hasSystemLabels(): Boolean = _hasSystemLabels

    public override fun clearSystemLabels(): Struct? {
        if (!_hasSystemLabels) {
            return null
        }
        // The old value is read before the assignment so it can be returned. The flag must then be
        // reset by hand, because assigning null does not reset it.
        val origin = systemLabels
        systemLabels = null
        _hasSystemLabels = false
        invalidCache()
        return origin
    }

    /**
     * Presence of the map field means being non-empty, so an empty map counts as absent.
     */
    public override fun hasUserLabels(): Boolean = userLabels.isNotEmpty()

    public override fun clearUserLabels(): Map<String, String> {
        // A copy is taken before clearing, so the caller still gets the removed entries.
        val origin = userLabels.toMap()
        userLabels.clear()
        invalidCache()
        return origin
    }

    /**
     * A present systemLabels in other replaces this one, and an absent one leaves this one
     * untouched. A key that exists in both maps takes other's value, and other's unknown fields
     * are added to this message's.
     */
    public override fun mergeWith(other: MonitoredResourceMetadata?) {
        if (other == null) {
            return
        }
        if (other.hasSystemLabels()) {
            systemLabels = other.systemLabels
        }
        userLabels.putAll(other.userLabels)
        unknownFields() += other.unknownFields()
    }

    /**
     * This message is left unchanged. With null, the result is just a copy.
     */
    public override fun unionOf(other: MonitoredResourceMetadata?): MonitoredResourceMetadata {
        val clone = cloneMutable()
        if (other != null) {
            clone.mergeWith(other)
        }
        return clone
    }

    public override fun clone(): MonitoredResourceMetadata = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableMonitoredResourceMetadata {
        // Copying works by merging this message into an empty instance, so clone follows the same
        // rules as mergeWith.
        val clone = MonitoredResourceMetadataImpl()
        clone.mergeWith(this)
        return clone
    }

    public fun clear() {
        clearSystemLabels()
        clearUserLabels()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Both the camelCase and snake_case spellings resolve to the same field.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "systemLabels" -> clearSystemLabels()
            "user_labels" -> clearUserLabels()
            "userLabels" -> clearUserLabels()
            "system_labels" -> clearSystemLabels()
            else -> clearFieldInExtensions(fieldName)
        }

    /**
     * The numbers 1 and 2 are the same field numbers used as wire tags in writeFields and
     * readField.
     */
    public fun clear(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1 -> clearSystemLabels()
            2 -> clearUserLabels()
            else -> clearFieldInExtensions(fieldNumber)
        }

    /**
     * The cast to T is not checked here. If the caller asks for the wrong type, the failure
     * appears where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "systemLabels" -> systemLabels
            "user_labels" -> userLabels
            "userLabels" -> userLabels
            "system_labels" -> systemLabels
            else -> getFieldInExtensions(fieldName)
        } as T

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(fieldNumber: Int): T =
        when (fieldNumber) {
            1 -> systemLabels
            2 -> userLabels
            else -> getFieldInExtensions(fieldNumber)
        } as T

    public override fun getProperty(fieldName: String): KProperty<*>? =
        when (fieldName) {
            "systemLabels" -> MonitoredResourceMetadata::systemLabels
            "user_labels" -> MonitoredResourceMetadata::userLabels
            "userLabels" -> MonitoredResourceMetadata::userLabels
            "system_labels" -> MonitoredResourceMetadata::systemLabels
            else -> getPropertyInExtensions(fieldName)
        }

    public fun getProperty(fieldNumber: Int): KProperty<*>? =
        when (fieldNumber) {
            1 -> MonitoredResourceMetadata::systemLabels
            2 -> MonitoredResourceMetadata::userLabels
            else -> getPropertyInExtensions(fieldNumber)
        }

    /**
     * Because userLabels is a val, setting it replaces the map's contents and not the map
     * instance. Setting {"a":"1"} over {"b":"2"} leaves only "a".
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
                    "systemLabels" -> systemLabels = value as Struct?
                    "user_labels" -> {
                        userLabels.clear()
                        userLabels.putAll((value as Map<String, String>))
                    }
                    "userLabels" -> {
                        userLabels.clear()
                        userLabels.putAll((value as Map<String, String>))
                    }
                    "system_labels" -> systemLabels = value as Struct?
                    else -> setFieldInExtensions(fieldName, value)
                }
    }

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> set(fieldNumber: Int, `value`: T) {
        when (fieldNumber) {
                    1 -> systemLabels = value as Struct?
                    2 -> {
                        userLabels.clear()
                        userLabels.putAll((value as Map<String, String>))
                    }
                    else -> setFieldInExtensions(fieldNumber, value)
                }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
                    "systemLabels" -> hasSystemLabels()
                    "user_labels" -> hasUserLabels()
                    "userLabels" -> hasUserLabels()
                    "system_labels" -> hasSystemLabels()
                    else -> hasFieldInExtensions(fieldName)
                }

    public fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
                    1 -> hasSystemLabels()
                    2 -> hasUserLabels()
                    else -> hasFieldInExtensions(fieldNumber)
                }

    /**
     * Presence of systemLabels is compared before the values, so an absent field and a present
     * field never count as equal. The maps are compared by their content.
     */
    override fun equals(other: MonitoredResourceMetadata): Boolean {
        if (hasSystemLabels() != other.hasSystemLabels()) {
            return false
        }
        if (hasSystemLabels()) {
            if (systemLabels != other.systemLabels) {
                return false
            }
        }
        if (!userLabels.contentEquals(other.userLabels)) {
            return false
        }
        return true
    }

    /**
     * Each present field mixes in its number after multiplying by 37, then its value after
     * multiplying by 31. For example, a result r becomes (r*37+1)*31 + the struct's hash. Map
     * entries are hashed in sorted key order, so two maps with equal content hash the same
     * whatever order their keys were inserted in.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasSystemLabels()) {
            result = result * 37 + 1
            result = result * 31 + (systemLabels?.hashCode() ?: 0)
        }
        for ((k, v) in userLabels.toSortedMap()) {
            result = result * 37 + 2
            result = result * 31 + k.hashCode()
            result = result * 31 + v.hashCode()
        }
        return result
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both with wire type 2 (length-delimited). Each map
     * entry is written as its own nested message, with the key at tag 10 and the value at tag 18.
     */
    override fun writeFields(writer: Writer) {
        if (hasSystemLabels()) {
            writer
                .tag(10)
                .message(systemLabels)
        }
        userLabels.forEach { k, v ->
            writer.tag(18)
                .beginLd()
                .tag(10).string(k)
                .tag(18).string(v)
                .endLd()
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // Returns false for field numbers this message does not own, telling the caller the field
        // was not consumed.
        when (field) {
            1 -> {
                // A newly read Struct replaces any existing value instead of merging into it.
                systemLabels = Struct.newMutable().also { it.readFrom(reader) }
            }
            2 -> {
                // Map entry: length-delimited message with key (1) and value (2)
                var k: String? = null
                var v: String? = null
                // The entry's length prefix. The loop keeps reading until the bytes consumed since
                // the readBytes snapshot reach size. With size 10, it stops once 10 bytes past the
                // prefix have been read.
                val size = reader.int32()
                val readBytes = reader.readBytes
                while (size > reader.readBytes - readBytes) {
                    val tag = reader.tag()
                    when (WireType.getFieldNumber(tag)) {
                        1 -> k = reader.string()
                        2 -> v = reader.string()
                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }
                // A missing key or value throws IllegalStateException through error(). A repeated
                // key overwrites the earlier entry.
                userLabels[k ?: error("Wrong protobuf map data(key missed).")] =
                    v ?: error("Wrong protobuf map data(value missed).")
            }
            else -> return false
        }
        return true
    }
}
