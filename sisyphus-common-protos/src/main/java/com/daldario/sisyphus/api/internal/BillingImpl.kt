/*
 * Holds a mutable message made of a list of destinations, where each destination carries an
 * optional string with its own presence flag and a list of strings. Lookups by field name
 * (snake_case or camelCase) or by number route to the typed accessors, and any other field falls
 * back to the base class's extension handling. Data leaves through writeFields and comes back in
 * through readField one field at a time; mergeWith and cloneMutable reuse that path by serializing
 * the source and reading it into the target. Equality and hashing both respect presence, so a
 * string set to empty differs from an unset one.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
public class BillingImpl internal constructor() : AbstractMutableMessage<Billing, MutableBilling>(), MutableBilling {
    /**
     * Exposed as the live list, so callers that add to it change the message directly. The set,
     * get and clear helpers below all act on this same instance and never replace it.
     */
    override val consumerDestinations: MutableList<Billing.BillingDestination> = mutableListOf()

    /**
     * Presence for a repeated field is just non-emptiness, so an empty list counts as unset.
     */
    override fun hasConsumerDestinations(): Boolean = consumerDestinations.isNotEmpty()

    override fun clearConsumerDestinations(): MutableList<Billing.BillingDestination> {
        // A copy is taken before clearing so the caller gets the previous elements; returning the
        // list itself would hand back an empty list.
        val originValue = consumerDestinations.toMutableList()
        this.consumerDestinations.clear()
        return originValue
    }

    override fun support(): MessageSupport<Billing, MutableBilling> = Billing

    override fun mergeWith(other: Billing?) {
        if (other == null) return
        // Merging goes through the wire format: other is serialized and its fields are read on top
        // of this message, so readField appends each destination. For example, merging a message
        // holding [b] into one holding [a] gives [a, b].
        val buffer = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(buffer)), buffer.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBilling {
        val mutable = BillingImpl()
        // The copy is built by re-reading serialized bytes, so its destinations are freshly
        // decoded objects, not the instances held here.
        mutable.mergeWith(this)
        return mutable
    }

    public override fun clear() {
        this.clearConsumerDestinations()
    }

    public override fun clearFieldInCurrent(fieldName: String): Any? {
        // The result is the list of removed elements, taken from clearConsumerDestinations.
        return when (fieldName) {
            "consumer_destinations", "consumerDestinations" -> this.clearConsumerDestinations()
            else -> return this.clearFieldInExtensions(fieldName)
        }
    }

    public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // 8 is the field number of the destinations, the same one encoded in the tag that
            // writeFields emits.
            8 -> this.clearConsumerDestinations()
            else -> return this.clearFieldInExtensions(fieldNumber)
        }
    }

    public override fun <T> getFieldInCurrent(fieldName: String): T {
        // The cast to T is unchecked because of erasure, so a wrong T surfaces as a
        // ClassCastException where the caller uses the value, not here.
        return when (fieldName) {
            "consumer_destinations", "consumerDestinations" -> this.consumerDestinations
            else -> this.getFieldInExtensions<T>(fieldName)
        } as T
    }

    public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            8 -> this.consumerDestinations
            else -> this.getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "consumer_destinations", "consumerDestinations" -> {
                // The contents are replaced but the list instance is kept, so references obtained
                // earlier from getFieldInCurrent see the new elements.
                this.consumerDestinations.clear()
                // Only the Collection part of the cast is checked at runtime; element types are
                // not.
                this.consumerDestinations.addAll(value as Collection<Billing.BillingDestination>)
            }
            else -> {
                return this.setFieldInExtensions(fieldName, value)
            }
        }
    }

    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            8 -> {
                this.consumerDestinations.clear()
                this.consumerDestinations.addAll(value as Collection<Billing.BillingDestination>)
            }
            else -> {
                return this.setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean {
        // Delegates to hasConsumerDestinations, so a field set to an empty collection reports
        // false.
        return when (fieldName) {
            "consumer_destinations", "consumerDestinations" -> this.hasConsumerDestinations()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            8 -> this.hasConsumerDestinations()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only the declared list is compared here, element by element and in order.
     */
    override fun equalsMessage(other: Billing): Boolean {
        // Compare fields
        if (!this.consumerDestinations.contentEquals(other.consumerDestinations)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Seeding with the class hash keeps messages of different types apart even when both are
        // empty; an empty list yields just this seed.
        var result = this::class.java.hashCode()

        this.consumerDestinations.forEach {
            // Each element mixes in its field number before its own hash, so the result depends on
            // order: [a, b] and [b, a] generally hash differently.
            result = result * 37 + 8
            result = result * 31 + it.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 66: field 8, length-delimited
        this.consumerDestinations.forEach {
            // Each destination is written as its own tagged entry, so an empty list writes
            // nothing.
            writer.tag(66).message(it)
        }
    }

    @InternalProtoApi
    public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Dispatch is on the field number alone; the wire type is not consulted.
        when (field) {
            8 -> {
                // Each occurrence of field 8 decodes one nested message from the reader's current
                // position and appends it, so repeated entries build up in the order they are
                // read.
                this.consumerDestinations.add(Billing.BillingDestination.newMutable().apply {
                    readFrom(reader)
                })
            }
            else -> {
                // False reports that this message does not handle the field.
                return false
            }
        }
        return true
    }

    /**
     * Destination entry with an optional string as field 1 and repeated strings as field 2; it
     * follows the same accessor, serialization and merge pattern as the outer message.
     */
    @InternalProtoApi
    public class BillingDestinationImpl internal constructor() : AbstractMutableMessage<Billing.BillingDestination, MutableBilling.MutableBillingDestination>(), MutableBilling.MutableBillingDestination {
        /**
         * The value and its presence flag are kept apart so an explicit empty string can be told
         * from a value that was never set.
         */
        private var _monitoredResource: String = ""
        private var _hasMonitoredResource: Boolean = false

        /**
         * Reads as an empty string while unset; any assignment, even of an empty string, marks the
         * field present.
         */
        public override var monitoredResource: String
            get() = if (this._hasMonitoredResource) this._monitoredResource else ""
            set(`value`) {
                this._monitoredResource = value
                this._hasMonitoredResource = true
            }

        public override val metrics: MutableList<String> = mutableListOf()

        public override fun hasMonitoredResource(): Boolean = _hasMonitoredResource

        /**
         * Returns null when nothing was set, otherwise the previous value.
         */
        public override fun clearMonitoredResource(): String? {
            if (!this.hasMonitoredResource()) {
                return null
            }
            val originValue = monitoredResource
            this.monitoredResource = ""
            // The setter on the line above marks the field present again, so the flag has to be
            // reset after it, not before.
            this._hasMonitoredResource = false
            return originValue
        }

        public override fun hasMetrics(): Boolean = metrics.isNotEmpty()

        public override fun clearMetrics(): MutableList<String> {
            val originValue = metrics.toMutableList()
            this.metrics.clear()
            return originValue
        }

        override fun support(): MessageSupport<Billing.BillingDestination, MutableBilling.MutableBillingDestination> =
            Billing.BillingDestination

        /**
         * Merging appends metrics and overwrites monitoredResource only when other has it set,
         * because writeFields leaves out an unset value. For example, merging other (unset, [y])
         * into this ("r", [x]) keeps "r" and gives [x, y].
         */
        override fun mergeWith(other: Billing.BillingDestination?) {
            if (other == null) return
            val buffer = other.toProto()
            this.readFrom(Reader(ByteArrayInputStream(buffer)), buffer.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableBilling.MutableBillingDestination {
            val mutable = BillingDestinationImpl()
            mutable.mergeWith(this)
            return mutable
        }

        public override fun clear() {
            this.clearMonitoredResource()
            this.clearMetrics()
        }

        public override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> this.clearMonitoredResource()
                "metrics" -> this.clearMetrics()
                else -> return this.clearFieldInExtensions(fieldName)
            }
        }

        public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> this.clearMonitoredResource()
                2 -> this.clearMetrics()
                else -> return this.clearFieldInExtensions(fieldNumber)
            }
        }

        public override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> this.monitoredResource
                "metrics" -> this.metrics
                else -> this.getFieldInExtensions<T>(fieldName)
            } as T
        }

        public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> this.monitoredResource
                2 -> this.metrics
                else -> this.getFieldInExtensions<T>(fieldNumber)
            } as T
        }

        public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "monitored_resource", "monitoredResource" -> {
                    // Assigning through the property marks the field present; a value that is not
                    // a String fails the cast.
                    this.monitoredResource = value as String
                }
                "metrics" -> {
                    this.metrics.clear()
                    this.metrics.addAll(value as Collection<String>)
                }
                else -> {
                    return this.setFieldInExtensions(fieldName, value)
                }
            }
        }

        public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> {
                    this.monitoredResource = value as String
                }
                2 -> {
                    this.metrics.clear()
                    this.metrics.addAll(value as Collection<String>)
                }
                else -> {
                    return this.setFieldInExtensions(fieldNumber, value)
                }
            }
        }

        public override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "monitored_resource", "monitoredResource" -> this.hasMonitoredResource()
                "metrics" -> this.hasMetrics()
                else -> this.hasFieldInExtensions(fieldName)
            }
        }

        public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> this.hasMonitoredResource()
                2 -> this.hasMetrics()
                else -> this.hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Presence flags are compared as well as values, so an unset field and one explicitly set
         * to "" are not equal.
         */
        override fun equalsMessage(other: Billing.BillingDestination): Boolean {
            // Compare fields
            if (this.hasMonitoredResource() != other.hasMonitoredResource() || this.monitoredResource != other.monitoredResource) {
                return false
            }

            if (!this.metrics.contentEquals(other.metrics)) {
                return false
            }

            return true
        }

        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()
            // The string is hashed only when present, which matches the presence-aware equality
            // above.
            if (this.hasMonitoredResource()) {
                result = result * 37 + 1
                result = result * 31 + this.monitoredResource.hashCode()
            }

            this.metrics.forEach {
                result = result * 37 + 2
                result = result * 31 + it.hashCode()
            }

            return result
        }

        override fun writeFields(writer: Writer) {
            // Tags 10 and 18: fields 1 and 2, length-delimited
            if (this.hasMonitoredResource()) {
                // Only a present value is written, so an explicitly set empty string still reaches
                // the wire and an unset one does not.
                writer.tag(10).string(this.monitoredResource)
            }
            this.metrics.forEach {
                // Each metric becomes a separate tagged entry, keeping list order.
                writer.tag(18).string(it)
            }
        }

        @InternalProtoApi
        public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    // A later occurrence of field 1 overwrites an earlier one, and the setter
                    // marks the field present.
                    this.monitoredResource = reader.string()
                }
                2 -> {
                    // Repeated strings are appended in the order they are read.
                    this.metrics.add(reader.string())
                }
                else -> {
                    return false
                }
            }
            return true
        }
    }
}
