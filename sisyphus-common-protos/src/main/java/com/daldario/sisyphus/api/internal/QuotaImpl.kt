package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

/**
 * Mutable backing for Quota, holding two repeated message fields: limits (field 3) and metricRules
 * (field 4).
 */
@InternalProtoApi
class QuotaImpl : AbstractMutableMessage<Quota, MutableQuota>(), MutableQuota {
    override val limits: MutableList<QuotaLimit> = mutableListOf()

    override fun hasLimits(): Boolean {
        return limits.isNotEmpty()
    }

    /**
     * Copies the list before clearing, so the caller gets the old elements back.
     */
    override fun clearLimits(): MutableList<QuotaLimit> {
        val result = limits.toMutableList()
        limits.clear()
        return result
    }

    override val metricRules: MutableList<MetricRule> = mutableListOf()

    override fun hasMetricRules(): Boolean {
        return metricRules.isNotEmpty()
    }

    override fun clearMetricRules(): MutableList<MetricRule> {
        val result = metricRules.toMutableList()
        metricRules.clear()
        return result
    }

    override fun support(): MessageSupport<Quota, MutableQuota> = Quota

    /**
     * Repeated fields concatenate rather than replace, matching protobuf merge rules. A null
     * argument leaves this message unchanged. Merging goes through the wire format, so the
     * elements added are fresh copies and unknown fields come along.
     */
    override fun mergeWith(other: Quota?) {
        if (other is Quota) {
            val bytes = other.toProto()
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableQuota {
        // Merging into an empty instance gives fresh lists and freshly decoded elements.
        return QuotaImpl().apply { this.mergeWith(this@QuotaImpl) }
    }

    override fun clear() {
        clearLimits()
        clearMetricRules()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "limits" -> clearLimits()
            "metricRules", "metric_rules" -> clearMetricRules()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> clearLimits()
            4 -> clearMetricRules()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Both the camelCase and the proto snake_case spellings are accepted. Any other name
        // falls through to the extensions.
        return when (fieldName) {
            "limits" -> limits as T
            "metricRules", "metric_rules" -> metricRules as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            3 -> limits as T
            4 -> metricRules as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "limits" -> {
                limits.clear()
                // The list property is read-only, so its contents are replaced in place. Only the
                // Collection type is checked at runtime, not the element type.
                @Suppress("UNCHECKED_CAST") limits.plusAssign(value as Collection<QuotaLimit>)
                return
            }
            "metricRules", "metric_rules" -> {
                metricRules.clear()
                @Suppress("UNCHECKED_CAST") metricRules.plusAssign(value as Collection<MetricRule>)
                return
            }
        }
        return this.setFieldInExtensions(fieldName, value)
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> {
                limits.clear()
                @Suppress("UNCHECKED_CAST") limits.plusAssign(value as Collection<QuotaLimit>)
                return
            }
            4 -> {
                metricRules.clear()
                @Suppress("UNCHECKED_CAST") metricRules.plusAssign(value as Collection<MetricRule>)
                return
            }
        }
        return this.setFieldInExtensions(fieldNumber, value)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "limits" -> hasLimits()
            "metricRules", "metric_rules" -> hasMetricRules()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> hasLimits()
            4 -> hasMetricRules()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only the two repeated fields are compared here; extensions and unknown fields are compared
     * by the base class.
     */
    override fun equalsMessage(other: Quota): Boolean {
        if (!limits.contentEquals(other.limits)) {
            return false
        }

        if (!metricRules.contentEquals(other.metricRules)) {
            return false
        }

        return true
    }

    /**
     * Mixing in the field number before each element keeps an element in limits from hashing the
     * same as one in metricRules. Order matters, and empty lists add nothing.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        for (i in limits) {
            result = result * 37 + 3
            result = result * 31 + i.hashCode()
        }

        for (i in metricRules) {
            result = result * 37 + 4
            result = result * 31 + i.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags: field 3 / field 4, length-delimited
        if (limits.isNotEmpty()) {
            for (i in limits) {
                // Tag 26 = (3 << 3) | 2, which is field 3 with wire type 2.
                writer.tag(26).message(i)
            }
        }

        if (metricRules.isNotEmpty()) {
            for (i in metricRules) {
                // Tag 34 = (4 << 3) | 2.
                writer.tag(34).message(i)
            }
        }
    }

    @InternalProtoApi
    @Suppress("NAME_SHADOWING")
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            3 -> {
                limits.plusAssign(QuotaLimit.newMutable().apply { this.readFrom(reader) })
                return true
            }
            4 -> {
                metricRules.plusAssign(MetricRule.newMutable().apply { this.readFrom(reader) })
                return true
            }
        }
        return false
    }
}
