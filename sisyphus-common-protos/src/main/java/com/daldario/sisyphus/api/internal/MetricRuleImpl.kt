/*
 * Holds a mutable rule message that pairs a selector string at field 1 with a map from string keys
 * to 64-bit costs at field 2, and reads and writes it in protobuf wire format. The selector has
 * its own presence flag, while the costs count as present only when the map holds at least one
 * entry. Name-based accessors accept both metricCosts and metric_costs, and name and number
 * lookups alike hand any other field to the extension store. Merge and clone reuse the encoder:
 * the source is serialized, and its bytes are parsed into the target through readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class MetricRuleImpl : AbstractMutableMessage<MetricRule, MutableMetricRule>(), MutableMetricRule {

    override var selector: String = ""
        get() = if (_hasSelector) field else ""
        set(value) {
            field = value
            // Any assignment, including "", marks the selector present.
            _hasSelector = true
        }

    private var _hasSelector: Boolean = false

    override val metricCosts: MutableMap<String, Long> = linkedMapOf()

    override fun hasSelector(): Boolean = _hasSelector

    override fun clearSelector(): String? {
        // Null marks an unset selector; a set selector returns its old value.
        if (!hasSelector()) return null
        return selector.also {
            selector = ""
            // This must follow the assignment above, because the setter sets the flag to true
            // again.
            _hasSelector = false
        }
    }

    override fun hasMetricCosts(): Boolean = metricCosts.isNotEmpty()

    override fun clearMetricCosts(): MutableMap<String, Long> {
        // Returns a copy of the costs taken before the live map is cleared, so the caller keeps
        // the old entries.
        return metricCosts.toMutableMap().also {
            metricCosts.clear()
        }
    }

    override fun support(): MessageSupport<MetricRule, MutableMetricRule> = MetricRule

    override fun mergeWith(other: MetricRule?) {
        if (other == null) return
        val bytes = other.toProto()
        // Encodes other and parses those bytes here, so a selector set in other overwrites this
        // one and each of its cost entries adds or replaces that key.
        this.readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMetricRule {
        return MetricRuleImpl().also {
            // A fresh instance filled from this message's encoding, so the two never share a costs
            // map.
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearSelector()
        clearMetricCosts()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the camelCase and the snake_case spelling reach the costs map.
        return when (fieldName) {
            "metricCosts", "metric_costs" -> clearMetricCosts()
            "selector" -> clearSelector()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearMetricCosts()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        val ret = when (fieldName) {
            "metricCosts", "metric_costs" -> metricCosts
            "selector" -> selector
            else -> getFieldInExtensions<T>(fieldName)
        }
        // The cast is unchecked, so a wrong T shows up only when the caller uses the value.
        return ret as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        val ret = when (fieldNumber) {
            1 -> selector
            2 -> metricCosts
            else -> getFieldInExtensions<T>(fieldNumber)
        }
        return ret as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> selector = value as String
            "metricCosts", "metric_costs" -> {
                // The map is a val, so its contents are swapped in place and keys not in value are
                // removed.
                metricCosts.clear()
                metricCosts.putAll(value as Map<String, Long>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> selector = value as String
            2 -> {
                metricCosts.clear()
                metricCosts.putAll(value as Map<String, Long>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "metricCosts", "metric_costs" -> hasMetricCosts()
            "selector" -> hasSelector()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasMetricCosts()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: MetricRule): Boolean {
        // Reads through the getter, so an unset selector and one set to "" compare equal.
        if (this.selector != other.selector) return false
        if (!this.metricCosts.contentEquals(other.metricCosts)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // For example, with only the selector set the result is 31*(37*h+1) plus the selector
        // hash, where h is the class hash; each cost entry then mixes in 2, its key hash and its
        // value hash.
        var result = MetricRuleImpl::class.java.hashCode()
        if (hasSelector()) {
            result = 37 * result + 1
            result = 31 * result + selector.hashCode()
        }
        metricCosts.forEach { (key, value) ->
            result = 37 * result + 2
            result = 31 * result + key.hashCode()
            result = 31 * result + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            // Tag 10 is field 1 with wire type 2, the length-delimited string form.
            writer.tag(10).string(selector)
        }
        // Each cost becomes an entry under tag 18, with its key at tag 10 and its value at tag 16,
        // which is field 2 with wire type 0, a varint int64.
        metricCosts.forEach { (k, v) ->
            writer.tag(18).beginLd().tag(10).string(k).tag(16).int64(v).endLd()
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Any field other than 1 or 2 returns false so that the caller can deal with it.
        when (field) {
            1 -> {
                selector = reader.string()
            }
            2 -> {
                var tempKey: String? = null
                var tempValue: Long? = null
                // The end offset is the entry length plus the bytes already read, so the loop
                // stops exactly at the entry boundary.
                val end = reader.int32() + reader.readBytes
                while (reader.readBytes < end) {
                    val keyTag = reader.tag()
                    when (WireType.getFieldNumber(keyTag)) {
                        1 -> tempKey = reader.string()
                        // A later value field in the same entry overwrites an earlier one.
                        2 -> tempValue = reader.int64()
                        else -> reader.skip(WireType.getWireType(keyTag))
                    }
                }
                // A missing key is "" and a missing cost 0. A repeated key keeps the last cost.
                metricCosts[tempKey ?: ""] = tempValue ?: 0L
            }
            else -> return false
        }
        return true
    }
}
