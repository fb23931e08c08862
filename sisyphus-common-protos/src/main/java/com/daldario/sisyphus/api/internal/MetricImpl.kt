/*
 * Holds a mutable metric message with a string type at field 3 and a string-to-string labels map
 * at field 2, and converts it to and from the protobuf wire format. The type has its own presence
 * flag, so an unset type reads as "" yet differs from an assigned "" in hasType, hashing and
 * encoding. Labels count as present only when the map is non-empty. Generic accessors send both
 * field names and field numbers to the same clear, get, set and has methods and pass any other
 * field to the extension store, while merge and clone serialize the source and parse those bytes
 * into the target.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
public class MetricImpl : AbstractMutableMessage<Metric, MutableMetric>(), MutableMetric {
    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            field = value
            // Any assignment, even of "", marks the type present; only clearType takes presence
            // away.
            _hasType = true
        }

    private var _hasType: Boolean = false

    override val labels: MutableMap<String, String> = linkedMapOf()

    override fun hasType(): Boolean = _hasType

    override fun clearType(): String? {
        // Null means the type was unset, so a caller can tell that case apart from a stored "".
        if (!hasType()) return null
        return type.also {
            type = ""
            // This must come after the assignment above, because the setter turns the flag back
            // on.
            _hasType = false
        }
    }

    override fun hasLabels(): Boolean = labels.isNotEmpty()

    override fun clearLabels(): MutableMap<String, String> {
        // Returns a copy of the entries taken before the live map is emptied; an empty map gives
        // an empty copy rather than null.
        return labels.toMutableMap().also {
            labels.clear()
        }
    }

    override fun support(): MessageSupport<Metric, MutableMetric> = Metric

    override fun mergeWith(other: Metric?) {
        if (other == null) return
        val bytes = other.toProto()
        // Encodes other and replays those bytes into this message, so a type set in other
        // overwrites this one and each of its label entries adds or replaces that key here.
        this.readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMetric {
        return MetricImpl().also {
            // Copies by round-tripping this message's encoding into a fresh instance, so the clone
            // never shares the labels map with the original.
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearType()
        clearLabels()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "type" -> clearType()
            "labels" -> clearLabels()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> clearType()
            2 -> clearLabels()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        val ret = when (fieldName) {
            "type" -> type
            "labels" -> labels
            else -> getFieldInExtensions<T>(fieldName)
        }
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return ret as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        val ret = when (fieldNumber) {
            3 -> type
            2 -> labels
            else -> getFieldInExtensions<T>(fieldNumber)
        }
        return ret as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "type" -> type = value as String
            "labels" -> {
                // Because labels is a val, its contents are replaced in place; entries missing
                // from value are dropped.
                labels.clear()
                labels.putAll(value as Map<String, String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> type = value as String
            2 -> {
                labels.clear()
                labels.putAll(value as Map<String, String>)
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

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> hasType()
            2 -> hasLabels()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: Metric): Boolean {
        // Compares through the getter, so an unset type equals one explicitly set to "".
        if (this.type != other.type) return false
        if (!this.labels.contentEquals(other.labels)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, then for each present field applies 37*result plus the field
        // number and 31*result plus the value hash; every label entry repeats field number 2
        // before hashing its key and its value.
        var result = MetricImpl::class.java.hashCode()
        if (hasType()) {
            result = 37 * result + 3
            result = 31 * result + type.hashCode()
        }
        labels.forEach { (key, value) ->
            result = 37 * result + 2
            result = 31 * result + key.hashCode()
            result = 31 * result + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        labels.forEach { (k, v) ->
            writer.tag(18).beginLd().tag(10).string(k).tag(18).string(v).endLd()
        }
        if (hasType()) {
            // Tag 26 is field 3 with wire type 2; an unset type is left out of the output.
            writer.tag(26).string(type)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returns false for any field other than 2 or 3, which leaves that field to the caller.
        when (field) {
            3 -> {
                type = reader.string()
            }
            2 -> {
                var tempKey: String? = null
                var tempValue: String? = null
                // The entry's length prefix plus the bytes read so far gives its end offset; for
                // example, a 7-byte entry read after 40 bytes ends at 47.
                val end = reader.int32() + reader.readBytes
                while (reader.readBytes < end) {
                    val keyTag = reader.tag()
                    when (WireType.getFieldNumber(keyTag)) {
                        1 -> tempKey = reader.string()
                        2 -> tempValue = reader.string()
                        else -> reader.skip(WireType.getWireType(keyTag))
                    }
                }
                // An entry lacking its key or value uses "". A repeated key replaces the earlier
                // value.
                labels[tempKey ?: ""] = tempValue ?: ""
            }
            else -> return false
        }
        return true
    }
}
