package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

/**
 * Mutable backing for Quota, holding two repeated message fields: limits (field 3) and metricRules
 * (field 4).
 */
class QuotaImpl : AbstractMutableMessage<Quota, MutableQuota>(Quota), MutableQuota {
    override val limits: MutableList<QuotaLimit> = mutableListOf()

    override fun hasLimits(): Boolean {
        return limits.isNotEmpty()
    }

    /**
     * Copies the list before clearing, so the caller gets the old elements back. invalidCache
     * drops any cached values derived from the fields.
     */
    override fun clearLimits(): List<QuotaLimit> {
        val result = limits.toList()
        limits.clear()
        invalidCache()
        return result
    }

    override val metricRules: MutableList<MetricRule> = mutableListOf()

    override fun hasMetricRules(): Boolean {
        return metricRules.isNotEmpty()
    }

    override fun clearMetricRules(): List<MetricRule> {
        val result = metricRules.toList()
        metricRules.clear()
        invalidCache()
        return result
    }

    /**
     * Repeated fields concatenate rather than replace, matching protobuf merge rules. A null
     * argument leaves this message unchanged.
     */
    override fun mergeWith(other: Quota?) {
        if (other is Quota) {
            limits.plusAssign(other.limits)
            metricRules.plusAssign(other.metricRules)
            unknownFields().plusAssign(other.unknownFields())
        }
    }

    override fun unionOf(other: Quota?): Quota {
        return cloneMutable().apply {
            if (other is Quota) {
                this.mergeWith(other)
            }
        }
    }

    override fun clone(): Quota {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableQuota {
        // Merging into an empty instance gives fresh lists. The elements themselves are added as
        // they are, not copied.
        return QuotaImpl().apply { this.mergeWith(this@QuotaImpl) }
    }

    override fun clear() {
        clearLimits()
        clearMetricRules()

        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "limits" -> clearLimits()
            "metricRules", "metric_rules" -> clearMetricRules()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> clearLimits()
            4 -> clearMetricRules()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Both the camelCase and the proto snake_case spellings are accepted. Any other name
        // yields null and falls through to the extensions.
        return when (fieldName) {
            "limits" -> return limits as T
            "metricRules", "metric_rules" -> return metricRules as T
            else -> null
        } ?: return this.getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            3 -> return limits as T
            4 -> return metricRules as T
            else -> null
        } ?: return this.getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "limits" -> Quota::limits
            "metricRules", "metric_rules" -> Quota::metricRules
            else -> null
        } ?: return this.getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            3 -> Quota::limits
            4 -> Quota::metricRules
            else -> null
        } ?: return this.getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "limits" -> {
                limits.clear()
                // The list property is read-only, so its contents are replaced in place. Only the
                // List type is checked at runtime, not the element type.
                @Suppress("UNCHECKED_CAST") limits.plusAssign(value as List<QuotaLimit>)
                return
            }
            "metricRules", "metric_rules" -> {
                metricRules.clear()
                @Suppress("UNCHECKED_CAST") metricRules.plusAssign(value as List<MetricRule>)
                return
            }
        }
        return this.setFieldInExtensions(fieldName, value)
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> {
                limits.clear()
                @Suppress("UNCHECKED_CAST") limits.plusAssign(value as List<QuotaLimit>)
                return
            }
            4 -> {
                metricRules.clear()
                @Suppress("UNCHECKED_CAST") metricRules.plusAssign(value as List<MetricRule>)
                return
            }
        }
        return this.setFieldInExtensions(fieldNumber, value)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "limits" -> hasLimits()
            "metricRules", "metric_rules" -> hasMetricRules()
            else -> null
        } ?: this.hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> hasLimits()
            4 -> hasMetricRules()
            else -> null
        } ?: this.hasFieldInExtensions(fieldNumber)
    }

    /**
     * Only the two repeated fields are compared. Unknown fields and extensions do not affect
     * equality.
     */
    override fun equals(other: Quota): Boolean {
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
