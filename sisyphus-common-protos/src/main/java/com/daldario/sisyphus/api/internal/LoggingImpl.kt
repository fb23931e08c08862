/*
 * Implements the mutable forms of a logging configuration message: the outer message holds two
 * repeated destination lists, and each nested destination holds an optional resource string and a
 * repeated list of log names. Values come in through readField, which decodes one field per call,
 * or through name- and number-keyed accessors that hand unknown keys to extension handling.
 * mergeWith serializes the other message and parses the bytes into this one, so repeated fields
 * are appended and a set string is overwritten. cloneMutable is built on mergeWith. writeFields
 * emits the fields in a fixed order using precomputed tag values.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
class LoggingImpl : AbstractMutableMessage<Logging, MutableLogging>(), MutableLogging {

    /**
     * Repeated field number 1; an empty list means the field is absent, which is what
     * hasProducerDestinations reports.
     */
    override val producerDestinations: MutableList<Logging.LoggingDestination> = mutableListOf()

    override val consumerDestinations: MutableList<Logging.LoggingDestination> = mutableListOf()

    override fun hasProducerDestinations(): Boolean {
        return producerDestinations.isNotEmpty()
    }

    override fun clearProducerDestinations(): MutableList<Logging.LoggingDestination> {
        // Copies the list before clearing it, so the caller keeps the old entries while this list
        // becomes empty.
        return producerDestinations.toMutableList().apply { producerDestinations.clear() }
    }

    override fun hasConsumerDestinations(): Boolean {
        return consumerDestinations.isNotEmpty()
    }

    override fun clearConsumerDestinations(): MutableList<Logging.LoggingDestination> {
        return consumerDestinations.toMutableList().apply { consumerDestinations.clear() }
    }
    override fun support(): MessageSupport<Logging, MutableLogging> =
        Logging.Companion

    override fun mergeWith(other: Logging?) {
        if (other == null) return
        val proto = other.toProto()
        // Round-trips through the wire format: the bytes of other are parsed into this message, so
        // its destinations are appended after any existing ones rather than replacing them.
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableLogging {
        // Starts from an empty instance and merges this one into it, so the copy is rebuilt from
        // serialized bytes.
        return LoggingImpl().apply { mergeWith(this@LoggingImpl) }
    }

    override fun clear() {
        clearProducerDestinations()
        clearConsumerDestinations()
    }

    /**
     * Accepts both the camelCase and the snake_case spelling; any other name goes to extension
     * handling.
     */
    override fun clearFieldInCurrent(fieldName: String) = when (fieldName) {
        "producerDestinations", "producer_destinations" -> clearProducerDestinations()
        "consumerDestinations", "consumer_destinations" -> clearConsumerDestinations()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers 1 and 2 match the cases in readField and the tags in writeFields.
     */
    override fun clearFieldInCurrent(fieldNumber: Int) = when (fieldNumber) {
        1 -> clearProducerDestinations()
        2 -> clearConsumerDestinations()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "producerDestinations", "producer_destinations" -> producerDestinations
        "consumerDestinations", "consumer_destinations" -> consumerDestinations
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> producerDestinations
        2 -> consumerDestinations
        else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * Setting replaces rather than appends: the list is cleared and then filled from value, which
     * must be a Collection of destinations or the cast fails.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "producerDestinations", "producer_destinations" -> producerDestinations.apply { clear() }.apply { addAll(value as Collection<Logging.LoggingDestination>) }
            "consumerDestinations", "consumer_destinations" -> consumerDestinations.apply { clear() }.apply { addAll(value as Collection<Logging.LoggingDestination>) }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> producerDestinations.apply { clear() }.apply { addAll(value as Collection<Logging.LoggingDestination>) }
            2 -> consumerDestinations.apply { clear() }.apply { addAll(value as Collection<Logging.LoggingDestination>) }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "producerDestinations", "producer_destinations" -> hasProducerDestinations()
        "consumerDestinations", "consumer_destinations" -> hasConsumerDestinations()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasProducerDestinations()
        2 -> hasConsumerDestinations()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: Logging): Boolean {
        // Compares element by element in order, so the same destinations in a different order are
        // not equal.
        if (!(this.producerDestinations contentEquals other.producerDestinations)) return false
        if (!(this.consumerDestinations contentEquals other.consumerDestinations)) return false

        return true
    }

    override fun computeHashCode(): Int {
        // Each element mixes in its field number before its own hash, so an entry in
        // producerDestinations and the same entry in consumerDestinations give different results;
        // for example, one producer entry with hash h gives (c*37+1)*31+h, where c is the class
        // hash.
        var result = javaClass.hashCode()
        for (field in producerDestinations) {
            result = result * 37 + 1
            result = result * 31 + field.hashCode()
        }
        for (field in consumerDestinations) {
            result = result * 37 + 2
            result = result * 31 + field.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        producerDestinations.forEach {
            // Tag 10 is field 1 shifted left by 3 and ORed with wire type 2 (length-delimited);
            // tag 18 encodes field 2 the same way.
            writer.tag(10).message(it)
        }
        consumerDestinations.forEach {
            writer.tag(18).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when (field) {
            1 -> {
                // Reads one length-delimited sub-message; each occurrence of field 1 adds another
                // entry, which is how repeated fields accumulate during parsing and merging.
                val destination = Logging.LoggingDestination.newMutable().apply { readFrom(reader) }
                this.producerDestinations.add(destination)
                true
            }
            2 -> {
                val destination = Logging.LoggingDestination.newMutable().apply { readFrom(reader) }
                this.consumerDestinations.add(destination)
                true
            }
            else -> false
        }
    }

    @InternalProtoApi
    class LoggingDestinationImpl : AbstractMutableMessage<Logging.LoggingDestination, MutableLogging.MutableLoggingDestination>(), MutableLogging.MutableLoggingDestination {

        /**
         * Presence flag kept apart from the value, so an explicitly assigned empty string still
         * counts as present and is written out.
         */
        private var _hasMonitoredResource: Boolean = false
        /**
         * While the field is unset, the getter hides any stale backing value; every assignment,
         * including of an empty string, marks the field present.
         */
        override var monitoredResource: String = ""
            get() = if (_hasMonitoredResource) field else ""
            set(value) {
                field = value
                _hasMonitoredResource = true
            }
        override fun hasMonitoredResource(): Boolean = _hasMonitoredResource

        override fun clearMonitoredResource(): String? {
            if (!hasMonitoredResource()) return null
            // Captures the current string, then assigns an empty one; that assignment sets the
            // flag back to true, so the flag is reset to false afterwards. Returns null if the
            // field was never set.
            return monitoredResource.apply { monitoredResource = "" }.also { _hasMonitoredResource = false }
        }

        override val logs: MutableList<String> = mutableListOf()

        override fun hasLogs(): Boolean {
            return logs.isNotEmpty()
        }

        override fun clearLogs(): MutableList<String> {
            return logs.toMutableList().apply { logs.clear() }
        }
        override fun support(): MessageSupport<Logging.LoggingDestination, MutableLogging.MutableLoggingDestination> =
            Logging.LoggingDestination.Companion

        override fun mergeWith(other: Logging.LoggingDestination?) {
            if (other == null) return
            val proto = other.toProto()
            readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableLogging.MutableLoggingDestination {
            return LoggingDestinationImpl().apply { mergeWith(this@LoggingDestinationImpl) }
        }

        override fun clear() {
            clearMonitoredResource()
            clearLogs()
        }

        override fun clearFieldInCurrent(fieldName: String) = when (fieldName) {
            "monitoredResource", "monitored_resource" -> clearMonitoredResource()
            "logs" -> clearLogs()
            else -> clearFieldInExtensions(fieldName)
        }

        override fun clearFieldInCurrent(fieldNumber: Int) = when (fieldNumber) {
            // Field numbers are 3 for monitoredResource and 1 for logs, matching readField and
            // writeFields.
            3 -> clearMonitoredResource()
            1 -> clearLogs()
            else -> clearFieldInExtensions(fieldNumber)
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
            "monitoredResource", "monitored_resource" -> monitoredResource
            "logs" -> logs
            else -> getFieldInExtensions(fieldName)
        } as T

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
            3 -> monitoredResource
            1 -> logs
            else -> getFieldInExtensions(fieldNumber)
        } as T

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "monitoredResource", "monitored_resource" -> monitoredResource = value as String
                "logs" -> logs.apply { clear() }.apply { addAll(value as Collection<String>) }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                3 -> monitoredResource = value as String
                1 -> logs.apply { clear() }.apply { addAll(value as Collection<String>) }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
            "monitoredResource", "monitored_resource" -> hasMonitoredResource()
            "logs" -> hasLogs()
            else -> hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
            3 -> hasMonitoredResource()
            1 -> hasLogs()
            else -> hasFieldInExtensions(fieldNumber)
        }

        override fun equalsMessage(other: Logging.LoggingDestination): Boolean {
            // Goes through the getters, so an unset resource compares equal to one explicitly set
            // to an empty string.
            if (this.monitoredResource != other.monitoredResource) return false
            if (!(this.logs contentEquals other.logs)) return false

            return true
        }

        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            // Only a present resource contributes, mixed in with its field number 3.
            if (hasMonitoredResource()) {
                result = result * 37 + 3
                result = result * 31 + monitoredResource.hashCode()
            }
            for (field in logs) {
                result = result * 37 + 1
                result = result * 31 + field.hashCode()
            }

            return result
        }

        override fun writeFields(writer: Writer) {
            if (hasMonitoredResource()) {
                // Tag 26 is field 3, length-delimited; the resource is written before logs even
                // though its field number is higher.
                writer.tag(26).string(monitoredResource)
            }
            logs.forEach {
                writer.tag(10).string(it)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            return when (field) {
                3 -> {
                    // A repeated occurrence of field 3 overwrites the earlier value, and the
                    // assignment marks it present.
                    this.monitoredResource = reader.string()
                    true
                }
                1 -> {
                    this.logs.add(reader.string())
                    true
                }
                else -> false
            }
        }
    }
}
