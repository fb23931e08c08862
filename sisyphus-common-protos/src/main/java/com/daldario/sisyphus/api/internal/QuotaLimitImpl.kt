/*
 * Holds one quota-limit protobuf message whose fields can be changed after creation. Each scalar
 * field keeps a private presence flag: its setter turns the flag on, and its getter returns the
 * proto default whenever the flag is off. The map field counts as present only while it has
 * entries. Bytes come in through readField and go out through writeFields. mergeWith and
 * cloneMutable both serialize a message and read it back through readField. The name-keyed and
 * number-keyed get, set, has and clear dispatchers route to the same accessors, and pass any other
 * key to the extension helpers.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
internal class QuotaLimitImpl : AbstractMutableMessage<QuotaLimit, MutableQuotaLimit>(), MutableQuotaLimit {
    /**
     * The backing field may hold a stale value after a clear, so the getter checks the presence
     * flag first and hands out "" while the flag is off. Every other scalar property below follows
     * the same pattern with its own flag and default.
     */
    override var name: String = ""
        get() = if (this._hasName) field else ""
        set(value) {
            field = value

            // Any assignment marks the field present, even assigning "" or 0L. So hasName()
            // reports explicitly set defaults, and writeFields then emits them.
            _hasName = true
        }

    private var _hasName = false

    override var description: String = ""
        get() = if (this._hasDescription) field else ""
        set(value) {
            field = value

            _hasDescription = true
        }

    private var _hasDescription = false

    override var defaultLimit: Long = 0L
        get() = if (this._hasDefaultLimit) field else 0L
        set(value) {
            field = value

            _hasDefaultLimit = true
        }

    private var _hasDefaultLimit = false

    override var maxLimit: Long = 0L
        get() = if (this._hasMaxLimit) field else 0L
        set(value) {
            field = value

            _hasMaxLimit = true
        }

    private var _hasMaxLimit = false

    override var freeTier: Long = 0L
        get() = if (this._hasFreeTier) field else 0L
        set(value) {
            field = value

            _hasFreeTier = true
        }

    private var _hasFreeTier = false

    override var duration: String = ""
        get() = if (this._hasDuration) field else ""
        set(value) {
            field = value

            _hasDuration = true
        }

    private var _hasDuration = false

    override var metric: String = ""
        get() = if (this._hasMetric) field else ""
        set(value) {
            field = value

            _hasMetric = true
        }

    private var _hasMetric = false

    override var unit: String = ""
        get() = if (this._hasUnit) field else ""
        set(value) {
            field = value

            _hasUnit = true
        }

    private var _hasUnit = false

    /**
     * This map has no presence flag: hasValues() reports true only while it holds entries. The
     * same instance lives for the object's whole life, and clearValues and the map setters change
     * it in place.
     */
    override val values: MutableMap<String, Long> = mutableMapOf()

    override var displayName: String = ""
        get() = if (this._hasDisplayName) field else ""
        set(value) {
            field = value

            _hasDisplayName = true
        }

    private var _hasDisplayName = false

    override fun hasName(): Boolean {
        return this._hasName
    }

    /**
     * This returns null when the field was absent, so a caller can tell "was unset" apart from
     * "was set to the default".
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val old = name
        // The setter turns _hasName back on, so the flag must be reset after this assignment. In
        // the other order the field would stay marked present.
        name = ""
        _hasName = false
        return old
    }

    override fun hasDescription(): Boolean {
        return this._hasDescription
    }

    override fun clearDescription(): String? {
        if (!hasDescription()) {
            return null
        }

        val old = description
        description = ""
        _hasDescription = false
        return old
    }

    override fun hasDefaultLimit(): Boolean {
        return this._hasDefaultLimit
    }

    /**
     * This works like clearName: it returns null when absent, otherwise the old value. The flag is
     * reset after the default is assigned, because the setter turns it on again.
     */
    override fun clearDefaultLimit(): Long? {
        if (!hasDefaultLimit()) {
            return null
        }

        val old = defaultLimit
        defaultLimit = 0L
        _hasDefaultLimit = false
        return old
    }

    override fun hasMaxLimit(): Boolean {
        return this._hasMaxLimit
    }

    override fun clearMaxLimit(): Long? {
        if (!hasMaxLimit()) {
            return null
        }

        val old = maxLimit
        maxLimit = 0L
        _hasMaxLimit = false
        return old
    }

    override fun hasFreeTier(): Boolean {
        return this._hasFreeTier
    }

    override fun clearFreeTier(): Long? {
        if (!hasFreeTier()) {
            return null
        }

        val old = freeTier
        freeTier = 0L
        _hasFreeTier = false
        return old
    }

    override fun hasDuration(): Boolean {
        return this._hasDuration
    }

    override fun clearDuration(): String? {
        if (!hasDuration()) {
            return null
        }

        val old = duration
        duration = ""
        _hasDuration = false
        return old
    }

    override fun hasMetric(): Boolean {
        return this._hasMetric
    }

    override fun clearMetric(): String? {
        if (!hasMetric()) {
            return null
        }

        val old = metric
        metric = ""
        _hasMetric = false
        return old
    }

    override fun hasUnit(): Boolean {
        return this._hasUnit
    }

    override fun clearUnit(): String? {
        if (!hasUnit()) {
            return null
        }

        val old = unit
        unit = ""
        _hasUnit = false
        return old
    }

    override fun hasValues(): Boolean {
        return values.isNotEmpty()
    }

    /**
     * Unlike the scalar clears, this never returns null. An empty map yields an empty copy, and
     * the copy is taken before clear() so the caller keeps the old entries.
     */
    override fun clearValues(): MutableMap<String, Long> {
        val old = values.toMutableMap()
        values.clear()
        return old
    }

    override fun hasDisplayName(): Boolean {
        return this._hasDisplayName
    }

    override fun clearDisplayName(): String? {
        if (!hasDisplayName()) {
            return null
        }

        val old = displayName
        displayName = ""
        _hasDisplayName = false
        return old
    }

    override fun support(): MessageSupport<QuotaLimit, MutableQuotaLimit> {
        return QuotaLimit
    }

    /**
     * Serializing other and parsing it into this gives field-by-field merge behaviour. Scalars
     * present in other overwrite ours, absent ones leave ours alone, and its map entries are
     * added, replacing ours under equal keys.
     */
    override fun mergeWith(other: QuotaLimit?) {
        if (other == null) {
            return
        }

        val proto = other.toProto()
        // The byte count bounds how far readFrom reads.
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // The cases test field numbers, not declaration order. name is field 6 and description
            // is field 2, matching the tags used in writeFields.
            6 -> {
                this.name = reader.string()
            }

            2 -> {
                this.description = reader.string()
            }

            3 -> {
                this.defaultLimit = reader.int64()
            }

            4 -> {
                this.maxLimit = reader.int64()
            }

            7 -> {
                this.freeTier = reader.int64()
            }

            5 -> {
                this.duration = reader.string()
            }

            8 -> {
                this.metric = reader.string()
            }

            9 -> {
                this.unit = reader.string()
            }

            10 -> {
                // Map entry: nested message with key as field 1 and value as field 2
                var key: String? = null
                var value: Long? = null

                // The entry's byte length prefix is read first. The start position is then taken
                // after that prefix, so only the entry body counts against the length.
                var length = reader.int32()

                val position = reader.readBytes
                // This loops until exactly length bytes of the entry body have been consumed. For
                // example, key "ab" with value 300 takes 7 bytes: tag 10, length 2 and two key
                // bytes make 4, and tag 16 plus the two-byte varint for 300 make 3.
                while (length > reader.readBytes - position) {
                    val tag = reader.tag()

                    // The field number comes from the tag with the wire-type bits removed. Unknown
                    // fields inside an entry are skipped by wire type, so the loop still moves
                    // forward.
                    when (WireType.getFieldNumber(tag)) {
                        1 -> key = reader.string()
                        2 -> value = reader.int64()
                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }

                // As in a plain protobuf map, an entry lacking its key or its value uses "" or 0
                // for it. A repeated key replaces the earlier value.
                this.values[key ?: ""] = value ?: 0L
            }

            12 -> {
                this.displayName = reader.string()
            }

            else -> return false
        }

        return true
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableQuotaLimit {
        // The copy is built by a serialize-and-parse round trip through mergeWith. It therefore
        // gets its own map, and it gets exactly the fields that are present here.
        return QuotaLimitImpl().also {
            it.mergeWith(this)
        }
    }

    /**
     * Every field is reset to absent, including the map. The old values returned by each clear
     * call are dropped.
     */
    override fun clear() {
        this.clearName()
        this.clearDescription()
        this.clearDefaultLimit()
        this.clearMaxLimit()
        this.clearFreeTier()
        this.clearDuration()
        this.clearMetric()
        this.clearUnit()
        this.clearValues()
        this.clearDisplayName()
    }

    /**
     * Both the camelCase and the snake_case spelling are accepted for multi-word fields. Any other
     * name goes to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "description" -> clearDescription()
            "defaultLimit", "default_limit" -> clearDefaultLimit()
            "maxLimit", "max_limit" -> clearMaxLimit()
            "freeTier", "free_tier" -> clearFreeTier()
            "duration" -> clearDuration()
            "metric" -> clearMetric()
            "unit" -> clearUnit()
            "values" -> clearValues()
            "displayName", "display_name" -> clearDisplayName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers mirror the cases in readField. For example, 10 clears the map and returns its
     * old entries, never null.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            6 -> clearName()
            2 -> clearDescription()
            3 -> clearDefaultLimit()
            4 -> clearMaxLimit()
            7 -> clearFreeTier()
            5 -> clearDuration()
            8 -> clearMetric()
            9 -> clearUnit()
            10 -> clearValues()
            12 -> clearDisplayName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Values come from the getters, so an absent scalar reads as "" or 0L. "values" returns
        // the live map itself, not a copy.
        return when (fieldName) {
            "name" -> name as T
            "description" -> description as T
            "defaultLimit", "default_limit" -> defaultLimit as T
            "maxLimit", "max_limit" -> maxLimit as T
            "freeTier", "free_tier" -> freeTier as T
            "duration" -> duration as T
            "metric" -> metric as T
            "unit" -> unit as T
            "values" -> values as T
            "displayName", "display_name" -> displayName as T
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            6 -> name as T
            2 -> description as T
            3 -> defaultLimit as T
            4 -> maxLimit as T
            7 -> freeTier as T
            5 -> duration as T
            8 -> metric as T
            9 -> unit as T
            10 -> values as T
            12 -> displayName as T
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Numeric fields accept any Number and convert it with toLong(), so an Int such as 5 is stored
     * as 5L. A value of the wrong type makes the cast throw ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        @Suppress("UNCHECKED_CAST")
        when (fieldName) {
            "name" -> this.name = value as String
            "description" -> this.description = value as String
            "defaultLimit", "default_limit" -> this.defaultLimit = (value as Number).toLong()
            "maxLimit", "max_limit" -> this.maxLimit = (value as Number).toLong()
            "freeTier", "free_tier" -> this.freeTier = (value as Number).toLong()
            "duration" -> this.duration = value as String
            "metric" -> this.metric = value as String
            "unit" -> this.unit = value as String
            "values" -> {
                // This replaces the contents: old entries are dropped before the given map's
                // entries are added, and the existing map instance is kept.
                this.values.clear()
                this.values += value as Map<String, Long>
            }
            "displayName", "display_name" -> this.displayName = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        // This uses the same conversions and replace-the-map rule as the name-keyed setter, keyed
        // by the field numbers from readField.
        @Suppress("UNCHECKED_CAST")
        when (fieldNumber) {
            6 -> this.name = value as String
            2 -> this.description = value as String
            3 -> this.defaultLimit = (value as Number).toLong()
            4 -> this.maxLimit = (value as Number).toLong()
            7 -> this.freeTier = (value as Number).toLong()
            5 -> this.duration = value as String
            8 -> this.metric = value as String
            9 -> this.unit = value as String
            10 -> {
                this.values.clear()
                this.values += value as Map<String, Long>
            }
            12 -> this.displayName = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "description" -> hasDescription()
            "defaultLimit", "default_limit" -> hasDefaultLimit()
            "maxLimit", "max_limit" -> hasMaxLimit()
            "freeTier", "free_tier" -> hasFreeTier()
            "duration" -> hasDuration()
            "metric" -> hasMetric()
            "unit" -> hasUnit()
            "values" -> hasValues()
            "displayName", "display_name" -> hasDisplayName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Field 10 is present only while the map is non-empty. The scalar numbers check the presence
     * flags set by the setters.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            6 -> hasName()
            2 -> hasDescription()
            3 -> hasDefaultLimit()
            4 -> hasMaxLimit()
            7 -> hasFreeTier()
            5 -> hasDuration()
            8 -> hasMetric()
            9 -> hasUnit()
            10 -> hasValues()
            12 -> hasDisplayName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The comparison goes through the getters, so a field that is absent reads the same as one
     * explicitly set to its default. The map is compared by content.
     */
    override fun equalsMessage(other: QuotaLimit): Boolean {
        if (this.name != other.name) {
            return false
        }

        if (this.description != other.description) {
            return false
        }

        if (this.defaultLimit != other.defaultLimit) {
            return false
        }

        if (this.maxLimit != other.maxLimit) {
            return false
        }

        if (this.freeTier != other.freeTier) {
            return false
        }

        if (this.duration != other.duration) {
            return false
        }

        if (this.metric != other.metric) {
            return false
        }

        if (this.unit != other.unit) {
            return false
        }

        if (!this.values.contentEquals(other.values)) {
            return false
        }

        if (this.displayName != other.displayName) {
            return false
        }

        return true
    }

    override fun computeHashCode() : Int {
        // The seed is the runtime class's hash, and each present field is then folded in. Int
        // arithmetic wraps on overflow.
        var result = this.javaClass.hashCode()

        if (hasName()) {
            // The field number is mixed in before the value, so the result depends on which field
            // holds a value. For example, a present name "" turns result r into (r*37+6)*31, since
            // "".hashCode() is 0.
            result = result * 37 + 6
            result = result * 31 + name.hashCode()
        }

        if (hasDescription()) {
            result = result * 37 + 2
            result = result * 31 + description.hashCode()
        }

        if (hasDefaultLimit()) {
            result = result * 37 + 3
            // Long.hashCode() folds the high 32 bits into the low ones, so defaultLimit 5L
            // contributes 5.
            result = result * 31 + defaultLimit.hashCode()
        }

        if (hasMaxLimit()) {
            result = result * 37 + 4
            result = result * 31 + maxLimit.hashCode()
        }

        if (hasFreeTier()) {
            result = result * 37 + 7
            result = result * 31 + freeTier.hashCode()
        }

        if (hasDuration()) {
            result = result * 37 + 5
            result = result * 31 + duration.hashCode()
        }

        if (hasMetric()) {
            result = result * 37 + 8
            result = result * 31 + metric.hashCode()
        }

        if (hasUnit()) {
            result = result * 37 + 9
            result = result * 31 + unit.hashCode()
        }

        // The map's own hash sums its entry hashes, so the result does not depend on the order in
        // which the map yields them.
        if (hasValues()) {
            result = result * 37 + 10
            result = result * 31 + values.hashCode()
        }

        if (hasDisplayName()) {
            result = result * 37 + 12
            result = result * 31 + displayName.hashCode()
        }

        return result
    }

    /**
     * Fields are written in ascending field-number order, not declaration order: description (2)
     * comes first and name (6) comes after duration (5). Only present fields are written.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasDescription()) {
            // Each tag is the field number shifted left by three, ORed with the wire type. 18 is
            // field 2 with wire type 2 (length-delimited), and 24 is field 3 with wire type 0
            // (varint).
            writer.tag(18)
            writer.string(this.description)
        }

        if (this.hasDefaultLimit()) {
            writer.tag(24)
            writer.int64(this.defaultLimit)
        }

        if (this.hasMaxLimit()) {
            writer.tag(32)
            writer.int64(this.maxLimit)
        }

        if (this.hasDuration()) {
            writer.tag(42)
            writer.string(this.duration)
        }

        // 50 is field 6 with wire type 2.
        if (this.hasName()) {
            writer.tag(50)
            writer.string(this.name)
        }

        if (this.hasFreeTier()) {
            writer.tag(56)
            writer.int64(this.freeTier)
        }

        if (this.hasMetric()) {
            writer.tag(66)
            writer.string(this.metric)
        }

        if (this.hasUnit()) {
            writer.tag(74)
            writer.string(this.unit)
        }

        // Each map entry becomes its own field-10 record, tag 82 (10 shifted left by three, ORed
        // with wire type 2). An empty map writes nothing.
        for ((k, v) in this.values) {
            writer.tag(82)
            // beginLd and endLd enclose the entry body, so the length prefix that readField checks
            // against covers only the key and value written between them.
            writer.beginLd()
            writer.tag(10) // Key
            writer.string(k)
            // 16 is entry field 2 with wire type 0. Key and value are always written, even when
            // they are "" or 0.
            writer.tag(16) // Value
            writer.int64(v)
            writer.endLd()
        }

        if (this.hasDisplayName()) {
            // 98 is field 12 with wire type 2.
            writer.tag(98)
            writer.string(this.displayName)
        }
    }
}
