/*
 * MetricImpl is a mutable protobuf-style message with an optional string `type` (field 3) and a
 * string-to-string `labels` map (field 2). Presence of `type` is tracked by a separate flag, so an
 * explicitly set empty string differs from an unset one. Every mutator calls invalidCache so
 * cached derived state is rebuilt. Generic lookups by field number or name go to the typed members
 * and fall back to the extension handlers. writeFields and readField encode and decode the wire
 * form, and equals and computeHashCode compare only `type` presence and value plus labels, not
 * unknown fields.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class MetricImpl : AbstractMutableMessage<Metric, MutableMetric>(Metric), MutableMetric {
    /**
     * Starts false, so the getter returns "" until the setter runs, even if the backing field
     * holds something else.
     */
    private var _hasType = false
    override var type: String = ""
        get() = if (this._hasType) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasType = true
            invalidCache()
        }

    override fun hasType(): Boolean = this._hasType

    /**
     * Returns the previous value, or null when `type` was never set.
     */
    override fun clearType(): String? {
        if (!this._hasType) {
            return null
        }
        // The setter below sets `_hasType` back to true, so the flag must be reset after it, not
        // before.
        val origin = this.type
        this.type = ""
        this._hasType = false
        invalidCache()
        return origin
    }

    override val labels: MutableMap<String, String> = mutableMapOf()

    override fun hasLabels(): Boolean = labels.isNotEmpty()

    override fun clearLabels(): Map<String, String> {
        // The copy is taken before clear so the caller gets the old entries; it is an empty map
        // when there were none.
        val origin = this.labels.toMap()
        this.labels.clear()
        invalidCache()
        return origin
    }

    override fun mergeWith(other: Metric?) {
        if (other == null) {
            return
        }
        // `type` is overwritten only when the source has it set. For label keys present in both
        // maps, the other message's value wins.
        if (other.hasType()) {
            this.type = other.type
        }
        this.labels.plusAssign(other.labels)
        // Unknown fields from the source are appended, not replaced.
        unknownFields().plusAssign(other.unknownFields())
    }

    override fun unionOf(other: Metric?): Metric {
        return cloneMutable().also {
            it.mergeWith(other)
        }
    }

    override fun clone(): Metric = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableMetric {
        return MetricImpl().also {
            it.mergeWith(this@MetricImpl)
        }
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "type" -> clearType()
            "labels" -> clearLabels()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * These numbers must match the tags used in writeFields and readField; any other number goes
     * to extensions.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> clearType()
            2 -> clearLabels()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "type" -> type
            "labels" -> labels
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            3 -> Metric::type
            2 -> Metric::labels
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "type" -> Metric::type
            "labels" -> Metric::labels
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            3 -> type
            2 -> labels
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "type" -> {
                this.type = value as String
            }
            "labels" -> {
                // Assigning labels replaces the whole map rather than merging into it.
                this.labels.clear()
                this.labels.plusAssign(value as Map<String, String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> {
                this.type = value as String
            }
            2 -> {
                this.labels.clear()
                this.labels.plusAssign(value as Map<String, String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "type" -> hasType()
            "labels" -> hasLabels()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> hasType()
            2 -> hasLabels()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun clear() {
        this.clearType()
        this.clearLabels()
        this.clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun writeFields(writer: Writer) {
        if (hasType()) {
            // Tag 26 is (3 << 3) | 2, meaning field 3 with the length-delimited wire type.
            writer.tag(26).string(this.type)
        }
        // Each map entry is a length-delimited message with key as field 1 and value as field 2
        this.labels.forEach { k, v ->
            var temp = writer.tag(18).beginLd()
            temp = temp.tag(10).string(k)
            temp = temp.tag(18).string(v)
            temp.endLd()
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            3 -> {
                this.type = reader.string()
            }
            2 -> {
                // Reads the entry's length prefix, then loops until the reader has advanced that
                // many bytes past `_initialPos`; inner fields other than 1 and 2 are skipped by
                // wire type.
                var _length = reader.int32()
                val _initialPos = reader.readBytes
                var _key: String? = null
                var _value: String? = null
                while (_length > reader.readBytes - _initialPos) {
                    val _tag = reader.tag()
                    val _field = WireType.getFieldNumber(_tag)
                    when (_field) {
                        1 -> {
                            _key = reader.string()
                        }
                        2 -> {
                            _value = reader.string()
                        }
                        else -> {
                            reader.skip(WireType.getWireType(_tag))
                        }
                    }
                }
                // An entry lacking a key or value throws IllegalStateException. A repeated key in
                // the stream overwrites the earlier value.
                this.labels.put(_key ?: error("Wrong protobuf map data(key missed)."), _value ?: error("Wrong protobuf map data(value missed)."))
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun equals(other: Metric): Boolean {
        if (this.hasType() != other.hasType()) return false
        // The `type` strings are compared only when both sides have it set, so two unset messages
        // match whatever their backing fields hold.
        if (this.hasType() && this.type != other.type) return false
        if (!this.labels.contentEquals(other.labels)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number with 37 and then its value with 31. For example,
        // with `type` "a": result = result * 37 + 3, then result * 31 + 97. Label entries are
        // folded in map iteration order.
        var result = javaClass.hashCode()
        if (this.hasType()) {
            result = result * 37 + 3
            result = result * 31 + this.type.hashCode()
        }
        for ((k, v) in this.labels) {
            result = result * 37 + 2
            result = result * 31 + k.hashCode()
            result = result * 31 + v.hashCode()
        }
        return result
    }
}
