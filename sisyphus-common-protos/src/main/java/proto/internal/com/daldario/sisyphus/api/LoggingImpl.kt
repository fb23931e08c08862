/*
 * Implements the mutable in-memory form of a Logging protobuf message and its nested
 * LoggingDestination message. The outer type holds two repeated destination lists, and the inner
 * one holds an optional string plus a repeated string list. Each field can be reached by Kotlin
 * name, by snake_case name or by field number, and any other name or number is handed to the
 * extension helpers inherited from AbstractMutableMessage. Encoding goes through writeFields,
 * which emits each element with a length-delimited wire tag, and decoding goes through readField,
 * which is fed one field at a time and reads nested destinations from the same Reader. Clearing
 * methods call invalidCache after a change, and clone, cloneMutable and unionOf are each built on
 * mergeWith into a fresh instance.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

/**
 * Outer message: field 1 is producerDestinations and field 2 is consumerDestinations, both
 * repeated LoggingDestination messages.
 */
internal class LoggingImpl : AbstractMutableMessage<Logging, MutableLogging>(Logging),
    MutableLogging {
    override val producerDestinations: MutableList<Logging.LoggingDestination> = mutableListOf()

    override val consumerDestinations: MutableList<Logging.LoggingDestination> = mutableListOf()

    /**
     * A repeated field counts as present only when its list is non-empty, so an empty list and an
     * unset field cannot be told apart.
     */
    override fun hasProducerDestinations(): Boolean {
        return producerDestinations.isNotEmpty()
    }

    /**
     * Returns a copy taken before clearing, so the caller keeps the old elements while the live
     * list is emptied. An already empty list returns an empty list and still invalidates the
     * cache.
     */
    override fun clearProducerDestinations(): List<Logging.LoggingDestination> {
        val oldValue = producerDestinations.toList()
        producerDestinations.clear()
        this.invalidCache()
        return oldValue
    }

    override fun hasConsumerDestinations(): Boolean {
        return consumerDestinations.isNotEmpty()
    }

    override fun clearConsumerDestinations(): List<Logging.LoggingDestination> {
        val oldValue = consumerDestinations.toList()
        consumerDestinations.clear()
        this.invalidCache()
        return oldValue
    }

    /**
     * Appends other's elements after this message's own, keeping duplicates, and adds other's
     * unknown fields; a null other changes nothing. For example, producers [a] merged with other's
     * producers [a, b] gives [a, a, b].
     */
    override fun mergeWith(other: Logging?) {
        if (other != null) {
            this.producerDestinations.addAll(other.producerDestinations)
            this.consumerDestinations.addAll(other.consumerDestinations)

            this.unknownFields() += other.unknownFields()
        }
    }

    /**
     * Merges into a clone, so this message is left untouched; the result lists hold this message's
     * elements first, then other's.
     */
    override fun unionOf(other: Logging?): Logging {
        return this.cloneMutable().apply {
            if (other != null) {
                mergeWith(other)
            }
        }
    }

    override fun clone(): Logging {
        return this.cloneMutable()
    }

    /**
     * Copies by merging this into an empty instance, so the copy carries what mergeWith carries:
     * both lists and the unknown fields. The list elements are the same object references, not
     * deep copies.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableLogging {
        return LoggingImpl().also {
            it.mergeWith(this)
        }
    }

    /**
     * Resets the declared fields, then the extension fields, then the unknown fields; the final
     * invalidCache runs once every part has been emptied.
     */
    override fun clear() {
        this.clearProducerDestinations()

        this.clearConsumerDestinations()

        this.clearAllFieldInExtensions()

        this.unknownFields().clear()

        this.invalidCache()
    }

    /**
     * Accepts both the Kotlin name and the proto snake_case name, and returns the removed list for
     * those names.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> {
                this.clearProducerDestinations()
            }
            "consumerDestinations", "consumer_destinations" -> {
                this.clearConsumerDestinations()
            }
            else -> {
                this.clearFieldInExtensions(fieldName)
            }
        }
    }

    /**
     * Field numbers mirror the names: 1 is producers and 2 is consumers.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> {
                this.clearProducerDestinations()
            }
            2 -> {
                this.clearConsumerDestinations()
            }
            else -> {
                this.clearFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * Returns the live mutable list, not a copy, so edits made through the result change this
     * message. The cast to T is unchecked and only fails where the caller uses the value as a
     * different type.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> {
                this.producerDestinations as T
            }
            "consumerDestinations", "consumer_destinations" -> {
                this.consumerDestinations as T
            }
            else -> {
                this.getFieldInExtensions(fieldName) as T
            }
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> {
                this.producerDestinations as T
            }
            2 -> {
                this.consumerDestinations as T
            }
            else -> {
                this.getFieldInExtensions(fieldNumber) as T
            }
        }
    }

    /**
     * Resolves to property references declared on the read-only Logging type rather than on this
     * class; unknown names go to getPropertyInExtensions.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> Logging::producerDestinations
            "consumerDestinations", "consumer_destinations" -> Logging::consumerDestinations
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Logging::producerDestinations
            2 -> Logging::consumerDestinations
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Replaces the whole list by clearing it and then filling it from value. The cast runs after
     * the clear, so a value that is not a List throws with the list already emptied. Passing this
     * message's own list empties it and adds nothing back.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "producerDestinations", "producer_destinations" -> {
                this.producerDestinations.clear()
                this.producerDestinations.addAll(value as List<Logging.LoggingDestination>)
            }
            "consumerDestinations", "consumer_destinations" -> {
                this.consumerDestinations.clear()
                this.consumerDestinations.addAll(value as List<Logging.LoggingDestination>)
            }
            else -> {
                this.setFieldInExtensions(fieldName, value)
            }
        }
    }

    /**
     * Uses the same clear-then-add replacement as setFieldInCurrent, keyed by field number.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.producerDestinations.clear()
                this.producerDestinations.addAll(value as List<Logging.LoggingDestination>)
            }
            2 -> {
                this.consumerDestinations.clear()
                this.consumerDestinations.addAll(value as List<Logging.LoggingDestination>)
            }
            else -> {
                this.setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "producerDestinations", "producer_destinations" -> {
                this.hasProducerDestinations()
            }
            "consumerDestinations", "consumer_destinations" -> {
                this.hasConsumerDestinations()
            }
            else -> {
                this.hasFieldInExtensions(fieldName)
            }
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> {
                this.hasProducerDestinations()
            }
            2 -> {
                this.hasConsumerDestinations()
            }
            else -> {
                this.hasFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * Compares only the two destination lists, element by element and in order, via contentEquals.
     * Unknown fields and extensions take no part, so messages differing only there compare equal.
     */
    override fun equals(other: Logging): Boolean {
        if (!producerDestinations contentEquals other.producerDestinations) {
            return false
        }

        if (!consumerDestinations contentEquals other.consumerDestinations) {
            return false
        }

        return true
    }

    /**
     * Starts from the class hash and, for each element, mixes in the field number with factor 37
     * and the element hash with factor 31. The same element therefore contributes differently in
     * the producer and consumer lists. With start h and one producer element of hash v, the result
     * is (h*37+1)*31+v. An empty message hashes to the class hash alone, and Int overflow wraps
     * silently.
     */
    override fun computeHashCode(): Int {
        var hashCode = this::class.java.hashCode()

        producerDestinations.forEach { value ->
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + value.hashCode()
        }

        consumerDestinations.forEach { value ->
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + value.hashCode()
        }

        return hashCode
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, each with wire type 2 (field number shifted left by
     * 3, ORed with the type), the length-delimited form used for embedded messages. Each element
     * is written as its own tagged entry in list order, producers before consumers.
     */
    override fun writeFields(writer: Writer) {
        for (item in producerDestinations) {
            writer.tag(10).message(item)
        }

        for (item in consumerDestinations) {
            writer.tag(18).message(item)
        }
    }

    /**
     * Called once per decoded field, and the wire type is not checked here. Each occurrence of
     * field 1 or 2 reads one nested destination and appends it, so repeated entries accumulate in
     * stream order. Any other number returns false, signalling that the field was not handled
     * here.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                this.producerDestinations.add(Logging.LoggingDestination.newMutable().apply { readFrom(reader) })
            }
            2 -> {
                this.consumerDestinations.add(Logging.LoggingDestination.newMutable().apply { readFrom(reader) })
            }
            else -> {
                return false
            }
        }

        return true
    }

    /**
     * Nested message: field 3 is an optional string monitoredResource with explicit presence, and
     * field 1 is the repeated string list logs.
     */
    class LoggingDestinationImpl : AbstractMutableMessage<Logging.LoggingDestination,
        MutableLogging.MutableLoggingDestination>(Logging.LoggingDestination),
        MutableLogging.MutableLoggingDestination {
        /**
         * Tracks presence apart from the value, so an explicitly set empty string still counts as
         * present.
         */
        private var _hasMonitoredResource: Boolean = false

        /**
         * The getter yields the empty string while the field is unset, whatever the backing field
         * holds. The setter marks the field present on every assignment, including the empty
         * string.
         */
        override var monitoredResource: String = ""
            get() = if (this._hasMonitoredResource) {
                field
            } else {
                ""
            }
            set(value) {
                field = value
                this._hasMonitoredResource = true
                this.invalidCache()
            }

        override val logs: MutableList<String> = mutableListOf()

        override fun hasMonitoredResource(): Boolean {
            return this._hasMonitoredResource
        }

        /**
         * Returns the previous value, or null when the field was unset, so callers can tell a
         * cleared empty string from an absent field. The flag is reset after the assignment
         * because the setter marks the field present; swapping those two lines would leave the
         * field reported as set.
         */
        override fun clearMonitoredResource(): String? {
            return if (this._hasMonitoredResource) {
                val oldValue = monitoredResource
                monitoredResource = ""
                this._hasMonitoredResource = false
                this.invalidCache()
                oldValue
            } else {
                null
            }
        }

        override fun hasLogs(): Boolean {
            return logs.isNotEmpty()
        }

        override fun clearLogs(): List<String> {
            val oldValue = logs.toList()
            logs.clear()
            this.invalidCache()
            return oldValue
        }

        /**
         * A set monitoredResource in other overwrites this one, even when it is the empty string,
         * while an unset one leaves this value alone. Other's logs are appended after the existing
         * ones.
         */
        override fun mergeWith(other: Logging.LoggingDestination?) {
            if (other != null) {
                if (other.hasMonitoredResource()) {
                    this.monitoredResource = other.monitoredResource
                }

                this.logs.addAll(other.logs)

                this.unknownFields() += other.unknownFields()
            }
        }

        override fun unionOf(other: Logging.LoggingDestination?): Logging.LoggingDestination {
            return this.cloneMutable().apply {
                if (other != null) {
                    mergeWith(other)
                }
            }
        }

        override fun clone(): Logging.LoggingDestination {
            return this.cloneMutable()
        }

        /**
         * Builds the copy by merging into a fresh instance, so the presence of monitoredResource
         * is copied along with its value.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableLogging.MutableLoggingDestination {
            return LoggingDestinationImpl().also {
                it.mergeWith(this)
            }
        }

        override fun clear() {
            this.clearMonitoredResource()

            this.clearLogs()

            this.clearAllFieldInExtensions()

            this.unknownFields().clear()

            this.invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> {
                    this.clearMonitoredResource()
                }
                "logs" -> {
                    this.clearLogs()
                }
                else -> {
                    this.clearFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * Numbers do not follow declaration order: 3 is monitoredResource and 1 is logs, matching
         * the tags used in writeFields and readField.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                3 -> {
                    this.clearMonitoredResource()
                }
                1 -> {
                    this.clearLogs()
                }
                else -> {
                    this.clearFieldInExtensions(fieldNumber)
                }
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> {
                    this.monitoredResource as T
                }
                "logs" -> {
                    this.logs as T
                }
                else -> {
                    this.getFieldInExtensions(fieldName) as T
                }
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                3 -> {
                    this.monitoredResource as T
                }
                1 -> {
                    this.logs as T
                }
                else -> {
                    this.getFieldInExtensions(fieldNumber) as T
                }
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> Logging.LoggingDestination::
                    monitoredResource
                "logs" -> Logging.LoggingDestination::logs
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                3 -> Logging.LoggingDestination::monitoredResource
                1 -> Logging.LoggingDestination::logs
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * Setting monitoredResource through this path marks it present, even for the empty string.
         * A non-String value throws before any change is made. The logs branch clears the list
         * before filling it, as in the outer class.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "monitored_resource", "monitoredResource" -> {
                    this.monitoredResource = value as String
                }
                "logs" -> {
                    this.logs.clear()
                    this.logs.addAll(value as List<String>)
                }
                else -> {
                    this.setFieldInExtensions(fieldName, value)
                }
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                3 -> {
                    this.monitoredResource = value as String
                }
                1 -> {
                    this.logs.clear()
                    this.logs.addAll(value as List<String>)
                }
                else -> {
                    this.setFieldInExtensions(fieldNumber, value)
                }
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> {
                    this.hasMonitoredResource()
                }
                "logs" -> {
                    this.hasLogs()
                }
                else -> {
                    this.hasFieldInExtensions(fieldName)
                }
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                3 -> {
                    this.hasMonitoredResource()
                }
                1 -> {
                    this.hasLogs()
                }
                else -> {
                    this.hasFieldInExtensions(fieldNumber)
                }
            }
        }

        /**
         * Presence is compared first, so an unset field and a field set to the empty string are
         * unequal even though both read as the empty string. Values are compared only when both
         * sides are set, and logs are compared in order.
         */
        override fun equals(other: Logging.LoggingDestination): Boolean {
            if (hasMonitoredResource() != other.hasMonitoredResource()) {
                return false
            }
            if (hasMonitoredResource() && monitoredResource != other.monitoredResource) {
                return false
            }

            if (!logs contentEquals other.logs) {
                return false
            }

            return true
        }

        /**
         * Uses the same mixing scheme as the outer class, with monitoredResource contributing only
         * when present, under field number 3. With start h, resource hash r and no logs, the
         * result is (h*37+3)*31+r.
         */
        override fun computeHashCode(): Int {
            var hashCode = this::class.java.hashCode()

            if (hasMonitoredResource()) {
                hashCode = hashCode * 37 + 3
                hashCode = hashCode * 31 + monitoredResource.hashCode()
            }

            logs.forEach { value ->
                hashCode = hashCode * 37 + 1
                hashCode = hashCode * 31 + value.hashCode()
            }

            return hashCode
        }

        /**
         * Tag 26 is field 3 and tag 10 is field 1, both with the length-delimited wire type 2 that
         * strings use. The resource is written only when present, so a set empty string is still
         * emitted as a zero-length entry. Each log string is written as its own entry.
         */
        override fun writeFields(writer: Writer) {
            if (hasMonitoredResource()) {
                writer.tag(26).string(monitoredResource)
            }

            for (item in logs) {
                writer.tag(10).string(item)
            }
        }

        /**
         * When field 3 occurs more than once in the input, each read overwrites the earlier value,
         * so the last occurrence wins, and the setter marks the field present. Each field 1
         * appends one string to logs, and the wire type is not checked.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                3 -> {
                    monitoredResource = reader.string()
                }
                1 -> {
                    this.logs.add(reader.string())
                }
                else -> {
                    return false
                }
            }

            return true
        }
    }
}
