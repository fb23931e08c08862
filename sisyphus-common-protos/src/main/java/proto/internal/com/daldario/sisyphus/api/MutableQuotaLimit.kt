/*
 * Defines an editable form of QuotaLimit. It has string fields, three Long fields, and a map named
 * values. Scalars are var and the map is val. Every field has a clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableQuotaLimit :
    MutableMessage<QuotaLimit, MutableQuotaLimit>,
    QuotaLimit {
    override var name: String

    override var description: String

    /**
     * The Long fields are non-null as properties, yet clearDefaultLimit, clearMaxLimit and
     * clearFreeTier are declared to return Long?.
     */
    override var defaultLimit: Long

    override var maxLimit: Long

    override var freeTier: Long

    override var duration: String

    override var metric: String

    override var unit: String

    /**
     * Map from string keys to Long. Only clearValues is declared for changing it.
     */
    override val values: Map<String, Long>

    override var displayName: String

    fun clearName(): String?

    fun clearDescription(): String?

    fun clearDefaultLimit(): Long?

    fun clearMaxLimit(): Long?

    fun clearFreeTier(): Long?

    fun clearDuration(): String?

    fun clearMetric(): String?

    fun clearUnit(): String?

    fun clearValues(): Map<String, Long>

    fun clearDisplayName(): String?
}
