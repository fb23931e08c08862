/*
 * Implements the mutable, in-memory form of a Monitoring message, which holds two repeated lists
 * of destinations, together with a nested destination message that has one optional string and one
 * repeated string list. Fields can be reached three ways: through typed properties, through
 * generic get, set, has and clear calls keyed by field name or number (unknown keys go to
 * extension handling), and through the wire format in writeFields and readField. Merging and
 * cloning both serialize the source with toProto and read those bytes back into the target, so the
 * reading path decides how merged data lands. Equality and hashing walk the fields in field-number
 * order.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.api.Monitoring.MonitoringDestination
import com.daldario.sisyphus.api.internal.MutableMonitoring.MutableMonitoringDestination
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

/**
 * Mutable Monitoring message whose two repeated fields, producer destinations (field 1) and
 * consumer destinations (field 2), are plain lists that callers may edit directly.
 */
@InternalProtoApi
class MonitoringImpl : AbstractMutableMessage<Monitoring, MutableMonitoring>(), MutableMonitoring {

    /**
     * Repeated fields have no separate presence flag: an empty list counts as unset, and the list
     * instance is never replaced.
     */
    override val producerDestinations: MutableList<Monitoring.MonitoringDestination> = mutableListOf<Monitoring.MonitoringDestination>()
    /**
     * Field 2 in every dispatch below; edits made through this live list change what is written,
     * compared and hashed.
     */
    override val consumerDestinations: MutableList<Monitoring.MonitoringDestination> = mutableListOf<Monitoring.MonitoringDestination>()

    /**
     * A list that was cleared or set to an empty collection reports false here and writes no tag.
     */
    override fun hasProducerDestinations(): Boolean = producerDestinations.isNotEmpty()

    /**
     * Copy before clearing so the returned list still holds the removed items.
     */
    override fun clearProducerDestinations(): MutableList<Monitoring.MonitoringDestination> {
        val value = producerDestinations.toMutableList()
        producerDestinations.clear()
        return value
    }

    override fun hasConsumerDestinations(): Boolean = consumerDestinations.isNotEmpty()

    /**
     * Always returns a list, possibly empty, and never null, unlike clearMonitoredResource in the
     * nested class.
     */
    override fun clearConsumerDestinations(): MutableList<Monitoring.MonitoringDestination> {
        val value = consumerDestinations.toMutableList()
        consumerDestinations.clear()
        return value
    }

    /**
     * The Monitoring companion object serves as this message's support descriptor.
     */
    override fun support(): MessageSupport<Monitoring, MutableMonitoring> = Monitoring

    /**
     * Merges by round-tripping through the wire format: repeated fields are appended, and
     * monitoredResource is only overwritten when the other message has it set.
     */
    override fun mergeWith(other: Monitoring?) {
        // A null argument leaves this message unchanged.
        if (other == null) return
        // The bytes are captured before any reading starts, so merging a message into itself
        // doubles its lists: two producers become four.
        val proto = other.toProto()
        // The byte count bounds how much readFrom consumes from the stream.
        this.readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMonitoring {
        // Reading from bytes builds fresh destination objects, so the clone shares no nested
        // messages with this one.
        val mutable = MonitoringImpl()
        // The new instance starts empty, so the merge leaves it holding the same destinations,
        // rebuilt from the serialized form.
        mutable.mergeWith(this as Monitoring)
        return mutable
    }

    /**
     * Only the two repeated fields are reset here, and the lists returned by the clear calls are
     * discarded.
     */
    override fun clear() {
        this.clearProducerDestinations()
        this.clearConsumerDestinations()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the camelCase and the proto snake_case names are accepted.
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> this.clearProducerDestinations()
            "consumerDestinations", "consumer_destinations" -> this.clearConsumerDestinations()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers 1 and 2 match the field numbers encoded in the tags that writeFields emits; any
     * other number goes to extension handling.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearProducerDestinations()
            2 -> this.clearConsumerDestinations()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The live list is returned rather than a copy, so changes to it alter this message; the cast
     * to T is unchecked and only fails where the caller uses the value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> this.producerDestinations as T
            "consumerDestinations", "consumer_destinations" -> this.consumerDestinations as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.producerDestinations as T
            2 -> this.consumerDestinations as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Replaces the list contents instead of the reference, since the property is a val. A value
     * that is not a Collection throws ClassCastException; element types are not checked.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "producerDestinations", "producer_destinations" -> {
                this.producerDestinations.clear()
                this.producerDestinations.addAll(value as Collection<Monitoring.MonitoringDestination>)
            }
            "consumerDestinations", "consumer_destinations" -> {
                this.consumerDestinations.clear()
                this.consumerDestinations.addAll(value as Collection<Monitoring.MonitoringDestination>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Works like the name-based setter, with field numbers 1 and 2 in place of the names.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.producerDestinations.clear()
                this.producerDestinations.addAll(value as Collection<Monitoring.MonitoringDestination>)
            }
            2 -> {
                this.consumerDestinations.clear()
                this.consumerDestinations.addAll(value as Collection<Monitoring.MonitoringDestination>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * For repeated fields, being set means being non-empty.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> hasProducerDestinations()
            "consumerDestinations", "consumer_destinations" -> hasConsumerDestinations()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasProducerDestinations()
            2 -> hasConsumerDestinations()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Each list is compared on its own, so a destination moved from the producer list to the
     * consumer list makes two messages unequal.
     */
    override fun equalsMessage(other: Monitoring): Boolean {
        if (!contentEquals(this.producerDestinations, other.producerDestinations)) return false
        if (!contentEquals(this.consumerDestinations, other.consumerDestinations)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each element is mixed with its field number first. For example, one producer with hash v
        // gives (h*37+1)*31+v, but as a consumer it gives (h*37+2)*31+v. Int overflow simply
        // wraps.
        var result = javaClass.hashCode()
        // Empty lists add nothing, so an empty message hashes to javaClass.hashCode() alone.
        this.producerDestinations.forEach { value ->
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }
        this.consumerDestinations.forEach { value ->
            result = result * 37 + 2
            result = result * 31 + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 shl 3) or 2. Tag 18 is field
        // 2: (2 shl 3) or 2.
        producerDestinations.forEach { value ->
            writer.tag(10).message(value)
        }
        // All producer entries are written before any consumer entries, so field 1 always comes
        // before field 2 in the output.
        consumerDestinations.forEach { value ->
            writer.tag(18).message(value)
        }
    }

    /**
     * Returns true when the field was consumed and false so the caller can handle unknown numbers;
     * the wire type is not checked, and only the field number chooses the branch.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence appends one new destination, so repeated entries accumulate in wire
            // order.
            1 -> producerDestinations.add(MonitoringDestination.newMutable().also { it.readFrom(reader) })
            // Each new empty destination reads its own body from the shared reader before it is
            // appended.
            2 -> consumerDestinations.add(MonitoringDestination.newMutable().also { it.readFrom(reader) })
            else -> return false
        }
        // Reached only for fields 1 and 2, which tells the caller the field was consumed.
        return true
    }

    /**
     * Nested destination message with an optional monitored resource string (field 1) and a
     * repeated list of metric strings (field 2).
     */
    @InternalProtoApi
    class MonitoringDestinationImpl : AbstractMutableMessage<MonitoringDestination, MutableMonitoringDestination>(), MutableMonitoringDestination {

        /**
         * Tracks presence separately, so an explicitly set "" still counts as set and is
         * serialized.
         */
        private var _hasMonitoredResource = false
        /**
         * Only meaningful while the presence flag is true; the getter ignores it otherwise.
         */
        private var _monitoredResource: String = ""

        /**
         * Any assignment, including the default value, marks the field present.
         */
        override var monitoredResource: String
            get() = if (this._hasMonitoredResource) _monitoredResource else ""
            set(value) {
                _monitoredResource = value
                this._hasMonitoredResource = true
            }
        /**
         * Like the repeated lists above, metrics has no presence flag, and an empty list counts as
         * unset.
         */
        override val metrics: MutableList<String> = mutableListOf()

        override fun hasMonitoredResource(): Boolean = _hasMonitoredResource

        /**
         * Returns null, not "", when the field was never set.
         */
        override fun clearMonitoredResource(): String? {
            if (!this.hasMonitoredResource()) return null
            // Read before the reset so the old value can be returned.
            val value = this.monitoredResource
            // The setter marks the field present, so the flag must be reset after it.
            this.monitoredResource = ""
            this._hasMonitoredResource = false
            return value
        }

        override fun hasMetrics(): Boolean = metrics.isNotEmpty()

        /**
         * The returned copy keeps the removed metrics after the live list is emptied.
         */
        override fun clearMetrics(): MutableList<String> {
            val value = metrics.toMutableList()
            metrics.clear()
            return value
        }

        override fun support(): MessageSupport<MonitoringDestination, MutableMonitoringDestination> = MonitoringDestination

        /**
         * A set monitoredResource in other replaces ours; metrics are appended.
         */
        override fun mergeWith(other: MonitoringDestination?) {
            // A null argument leaves this destination unchanged.
            if (other == null) return
            val proto = other.toProto()
            // Because writeFields emits field 1 whenever it is present, an explicitly set empty
            // value in other still replaces a non-empty value here.
            this.readFrom(Reader(proto.inputStream()), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableMonitoringDestination {
            // Presence carries over to the clone, since a set field 1 is always serialized and
            // then read back through the setter.
            val mutable = MonitoringDestinationImpl()
            mutable.mergeWith(this as MonitoringDestination)
            return mutable
        }

        /**
         * Goes through clearMonitoredResource so the presence flag is reset as well as the value.
         */
        override fun clear() {
            this.clearMonitoredResource()
            this.clearMetrics()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> this.clearMonitoredResource()
                "metrics" -> this.clearMetrics()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> this.clearMonitoredResource()
                2 -> this.clearMetrics()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * An unset monitored resource returns the same value as one explicitly set to "", so only
         * hasFieldInCurrent can tell them apart.
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> this.monitoredResource as T
                "metrics" -> this.metrics as T
                else -> getFieldInExtensions(fieldName)
            }
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> this.monitoredResource as T
                2 -> this.metrics as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        /**
         * A null or non-String value for monitored resource fails the cast and throws; a
         * successful set marks the field present.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "monitored_resource", "monitoredResource" -> this.monitoredResource = value as String
                "metrics" -> {
                    this.metrics.clear()
                    this.metrics.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * Works like the name-based setter, with field numbers 1 and 2 in place of the names.
         */
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.monitoredResource = value as String
                2 -> {
                    this.metrics.clear()
                    this.metrics.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        /**
         * Field 1 reports its presence flag, while metrics reports non-emptiness.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> hasMonitoredResource()
                "metrics" -> hasMetrics()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasMonitoredResource()
                2 -> hasMetrics()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Presence is compared first, so a destination with monitored resource set to "" is not
         * equal to one where it was never set, even though both getters return the same string.
         */
        override fun equalsMessage(other: MonitoringDestination): Boolean {
            if (this.hasMonitoredResource() != other.hasMonitoredResource()) return false
            if (this.monitoredResource != other.monitoredResource) return false
            if (!contentEquals(this.metrics, other.metrics)) return false
            return true
        }

        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            // Presence, not the value, decides whether field 1 contributes to the hash.
            if (hasMonitoredResource()) {
                result = result * 37 + 1
                result = result * 31 + this.monitoredResource.hashCode()
            }
            // Each metric is mixed with field number 2 in list order, so reordering metrics
            // usually changes the hash.
            this.metrics.forEach { value ->
                result = result * 37 + 2
                result = result * 31 + value.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            // Unset fields are skipped on the wire. Tag 10 is field 1, length-delimited.
            if (hasMonitoredResource()) {
                writer.tag(10).string(monitoredResource)
            }
            // Tag 18 is field 2, length-delimited, and each metric is written as its own entry.
            metrics.forEach { value ->
                writer.tag(18).string(value)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // When field 1 appears more than once, the last value read wins.
                1 -> monitoredResource = reader.string()
                // Metrics accumulate in the order they appear on the wire.
                2 -> metrics.add(reader.string())
                else -> return false
            }
            // Reached only for fields 1 and 2, which tells the caller the field was consumed.
            return true
        }
    }
}
