/*
 * Read-only view of .google.api.QuotaLimit: a name and description, three Long limits, duration,
 * metric and unit strings, and a map of named Long values. Every field pairs a non-null getter
 * with a has method that checks whether it is present. The companion lists each field's protobuf
 * name and number.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableQuotaLimit
import com.daldario.sisyphus.api.internal.QuotaLimitSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.QuotaLimit")
interface QuotaLimit : Message<QuotaLimit, MutableQuotaLimit> {
    val name: String

    fun hasName(): Boolean

    val description: String

    fun hasDescription(): Boolean

    val defaultLimit: Long

    fun hasDefaultLimit(): Boolean

    val maxLimit: Long

    fun hasMaxLimit(): Boolean

    val freeTier: Long

    fun hasFreeTier(): Boolean

    val duration: String

    fun hasDuration(): Boolean

    val metric: String

    fun hasMetric(): Boolean

    val unit: String

    fun hasUnit(): Boolean

    /**
     * Map field keyed by string; hasValues takes no key, so it checks the map as a whole and not
     * per entry.
     */
    val values: Map<String, Long>

    fun hasValues(): Boolean

    val displayName: String

    fun hasDisplayName(): Boolean

    companion object : QuotaLimitSupport() {
        /**
         * Constants follow declaration order, not tag order: name is 6 while description is 2, and
         * tags 1 and 11 are not used here. Look up a field by its constant rather than by its
         * position.
         */
        const val NAME_FIELD_NAME: String = "name"
        const val NAME_FIELD_NUMBER: Int = 6
        const val DESCRIPTION_FIELD_NAME: String = "description"
        const val DESCRIPTION_FIELD_NUMBER: Int = 2
        const val DEFAULT_LIMIT_FIELD_NAME: String = "default_limit"
        const val DEFAULT_LIMIT_FIELD_NUMBER: Int = 3
        const val MAX_LIMIT_FIELD_NAME: String = "max_limit"
        const val MAX_LIMIT_FIELD_NUMBER: Int = 4
        const val FREE_TIER_FIELD_NAME: String = "free_tier"
        const val FREE_TIER_FIELD_NUMBER: Int = 7
        const val DURATION_FIELD_NAME: String = "duration"
        const val DURATION_FIELD_NUMBER: Int = 5
        const val METRIC_FIELD_NAME: String = "metric"
        const val METRIC_FIELD_NUMBER: Int = 8
        const val UNIT_FIELD_NAME: String = "unit"
        const val UNIT_FIELD_NUMBER: Int = 9
        const val VALUES_FIELD_NAME: String = "values"
        const val VALUES_FIELD_NUMBER: Int = 10
        const val DISPLAY_NAME_FIELD_NAME: String = "display_name"
        const val DISPLAY_NAME_FIELD_NUMBER: Int = 12
    }
}
