/*
 * Implements a mutable protobuf message for Billing, which holds a repeated list of nested
 * BillingDestination messages, each with an optional string and a repeated string list. Fields can
 * be reached by field number or by name; both the snake_case and camelCase names are accepted, and
 * anything else is passed to the extension handlers. Decoding reads field 8 into newly created
 * mutable destinations, and encoding writes every entry back under tag 66. Cloning and union both
 * start from an empty instance and merge the source into it, so mergeWith carries all copying
 * logic.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class BillingImpl  : AbstractMutableMessage<Billing, MutableBilling>(Billing), MutableBilling {
    /**
     * Repeated field. Presence means non-empty, so there is no separate has-flag as the nested
     * message has for its string.
     */
    public override val consumerDestinations: MutableList<Billing.BillingDestination> = ArrayList()

    public override fun hasConsumerDestinations(): Boolean = consumerDestinations.isNotEmpty()

    /**
     * toList takes a separate snapshot before clearing, so the returned list still holds the old
     * entries after the backing list is emptied.
     */
    public override fun clearConsumerDestinations(): List<Billing.BillingDestination> {
        val out = consumerDestinations.toList()
        consumerDestinations.clear()
        invalidCache()
        return out
    }

    /**
     * Follows protobuf merge rules for repeated fields: entries from other are appended after the
     * existing ones, and duplicates are kept. The entries are added as the same objects, not
     * cloned. A null other leaves this message unchanged.
     */
    public override fun mergeWith(other: Billing?) {
        if (other == null) {
            return
        }

        consumerDestinations.addAll(other.consumerDestinations)
        unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this message untouched: the merge happens on a clone, with this message's entries
     * first, followed by those of other.
     */
    public override fun unionOf(other: Billing?): Billing {
        val out = this.cloneMutable()
        out.mergeWith(other)
        return out
    }

    public override fun clone(): Billing = this.cloneMutable()

    @InternalProtoApi
    public override fun cloneMutable(): MutableBilling {
        val out = BillingImpl()
        out.mergeWith(this)
        return out
    }


    /**
     * Resets more than the declared field: extension values and unknown fields are dropped too, so
     * a cleared message encodes to nothing.
     */
    public fun clear() {
        clearConsumerDestinations()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Unknown names fall through to the extension lookup instead of failing here. The result is
     * whatever the clear call returns, here the removed entries.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "consumerDestinations" -> clearConsumerDestinations()
            "consumer_destinations" -> clearConsumerDestinations()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    public override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // 8 is the protobuf field number of consumer_destinations, the same number used by
            // readField and in the tag 66 written by writeFields.
            8 -> clearConsumerDestinations()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    protected override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "consumerDestinations" -> consumerDestinations
            "consumer_destinations" -> consumerDestinations
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * The cast to T is unchecked, so a caller asking for the wrong type gets a ClassCastException
     * where the value is used, not here.
     */
    public override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            8 -> consumerDestinations
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Returns properties of the Billing interface rather than of this class, so they can be read
     * from any Billing instance.
     */
    public override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "consumerDestinations" -> Billing::consumerDestinations
            "consumer_destinations" -> Billing::consumerDestinations
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    public override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            8 -> Billing::consumerDestinations
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Assigning replaces the list contents instead of appending. A value that is not a List throws
     * ClassCastException, but element types are not checked at runtime.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
        "consumerDestinations" -> {
            consumerDestinations.clear()
            consumerDestinations.addAll(value as List<Billing.BillingDestination>)
        }
        "consumer_destinations" -> {
            consumerDestinations.clear()
            consumerDestinations.addAll(value as List<Billing.BillingDestination>)
        }
        else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    public override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
        8 -> {
            consumerDestinations.clear()
            consumerDestinations.addAll(value as List<Billing.BillingDestination>)
        }
        else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "consumerDestinations" -> hasConsumerDestinations()
            "consumer_destinations" -> hasConsumerDestinations()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    public override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            8 -> hasConsumerDestinations()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only the repeated field is compared, element by element and in order, so the same
     * destinations in a different order are not equal.
     */
    protected override fun equals(other: Billing): Boolean {
        if (!this@BillingImpl.consumerDestinations.contentEquals(other.consumerDestinations)) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash and mixes in the field number 8 before each element, so order
     * matters. An empty list leaves just the class hash.
     */
    protected override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        this.consumerDestinations.forEach {
            result = 37 * result + 8
            result = 31 * result + it.hashCode()
        }

        return result
    }

    protected override fun writeFields(writer: Writer) {
        // One length-delimited record per entry: tag 66 is (8 << 3) | 2, field 8 with wire type 2,
        // and each nested message is written through the writer.
        consumerDestinations.forEach {
            writer.tag(66).message(it)
        }

    }

    @InternalProtoApi
    protected override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        // Each occurrence of field 8 decodes one nested message into a fresh mutable destination
        // and appends it, so repeated records build the list in stream order.
        when(field) {
            8 -> {
                consumerDestinations += Billing.BillingDestination.newMutable().apply { readFrom(reader) }
                return true
            }
        }
        // false tells the caller that this field number was not consumed here.
        return false
    }
    /**
     * Nested message with an optional string (field 1) and a repeated string list (field 2). It
     * follows the same dispatch, merge and encoding scheme as the outer class.
     */
    class BillingDestinationImpl  : AbstractMutableMessage<Billing.BillingDestination, MutableBilling.MutableBillingDestination>(Billing.BillingDestination), MutableBilling.MutableBillingDestination {
        /**
         * Tracks presence apart from the value, so an explicitly set empty string can be told
         * apart from one that was never set.
         */
        private var _hasMonitoredResource: Boolean = false

        public override var monitoredResource: String = ""
            get() = when {
                this._hasMonitoredResource -> field
                else -> ""
            }
            set(`value`) {
                field = `value`
                this._hasMonitoredResource = true
                invalidCache()
            }

        public override val metrics: MutableList<String> = ArrayList()

        public override fun hasMonitoredResource(): Boolean = this._hasMonitoredResource

        /**
         * Returns null when the field was never set and the previous value otherwise, so callers
         * can tell "absent" from "was empty".
         */
        public override fun clearMonitoredResource(): String? {
            if (!this._hasMonitoredResource) {
                return null
            }

            val out = monitoredResource
            // Going through the setter sets the flag back to true, so the reset on the next line
            // must come after it or the field would still count as present.
            this.monitoredResource = ""
            this._hasMonitoredResource = false
            invalidCache()
            return out
        }

        public override fun hasMetrics(): Boolean = metrics.isNotEmpty()

        public override fun clearMetrics(): List<String> {
            val out = metrics.toList()
            metrics.clear()
            invalidCache()
            return out
        }

        /**
         * The string is copied only if other has it set, so an unset string in other never wipes a
         * value here. Metrics are appended, not replaced.
         */
        public override fun mergeWith(other: Billing.BillingDestination?) {
            if (other == null) {
                return
            }

            if (other.hasMonitoredResource()) {
                monitoredResource = other.monitoredResource
            }

            metrics.addAll(other.metrics)
            unknownFields() += other.unknownFields()
        }

        public override fun unionOf(other: Billing.BillingDestination?): Billing.BillingDestination {
            val out = this.cloneMutable()
            out.mergeWith(other)
            return out
        }

        public override fun clone(): Billing.BillingDestination = this.cloneMutable()

        @InternalProtoApi
        public override fun cloneMutable(): MutableBilling.MutableBillingDestination {
            val out = BillingDestinationImpl()
            out.mergeWith(this)
            return out
        }


        /**
         * Clears both declared fields, extension values and unknown fields. clearMonitoredResource
         * returns early when the field is already absent.
         */
        public fun clear() {
            clearMonitoredResource()
            clearMetrics()
            clearAllFieldInExtensions()
            unknownFields().clear()
            invalidCache()
        }

        protected override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "monitored_resource" -> clearMonitoredResource()
                "metrics" -> clearMetrics()
                "monitoredResource" -> clearMonitoredResource()
                else -> this.clearFieldInExtensions(fieldName)
            }
        }

        public override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearMonitoredResource()
                2 -> clearMetrics()
                else -> this.clearFieldInExtensions(fieldNumber)
            }
        }

        protected override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "monitored_resource" -> monitoredResource
                "metrics" -> metrics
                "monitoredResource" -> monitoredResource
                else -> this.getFieldInExtensions(fieldName)
            } as T
        }

        public override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> monitoredResource
                2 -> metrics
                else -> this.getFieldInExtensions(fieldNumber)
            } as T
        }

        public override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "monitored_resource" -> Billing.BillingDestination::monitoredResource
                "metrics" -> Billing.BillingDestination::metrics
                "monitoredResource" -> Billing.BillingDestination::monitoredResource
                else -> this.getPropertyInExtensions(fieldName)
            }
        }

        public override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> Billing.BillingDestination::monitoredResource
                2 -> Billing.BillingDestination::metrics
                else -> this.getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * A non-String value for monitored_resource throws ClassCastException. Assigning metrics
         * replaces the list contents.
         */
        protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
            "monitored_resource" -> {
                monitoredResource = value as String
            }
            "metrics" -> {
                metrics.clear()
                metrics.addAll(value as List<String>)
            }
            "monitoredResource" -> {
                monitoredResource = value as String
            }
            else -> this.setFieldInExtensions(fieldName, value)
            }
        }

        public override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
            1 -> {
                monitoredResource = value as String
            }
            2 -> {
                metrics.clear()
                metrics.addAll(value as List<String>)
            }
            else -> this.setFieldInExtensions(fieldNumber, value)
            }
        }

        protected override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "monitored_resource" -> hasMonitoredResource()
                "metrics" -> hasMetrics()
                "monitoredResource" -> hasMonitoredResource()
                else -> this.hasFieldInExtensions(fieldName)
            }
        }

        public override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasMonitoredResource()
                2 -> hasMetrics()
                else -> this.hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Presence is compared first, and the string only when both sides have it, so an unset
         * field and one set to "" are not equal.
         */
        protected override fun equals(other: Billing.BillingDestination): Boolean {
            if (this@BillingDestinationImpl.hasMonitoredResource() != other.hasMonitoredResource()) {
                return false
            }
            if (this@BillingDestinationImpl.hasMonitoredResource() && this@BillingDestinationImpl.monitoredResource != other.monitoredResource) {
                return false
            }
            if (!this@BillingDestinationImpl.metrics.contentEquals(other.metrics)) {
                return false
            }
            return true
        }

        /**
         * Fields are mixed in order with their numbers (1, then 2 before each metric), and the
         * string only counts when present, matching the presence rule in equals.
         */
        protected override fun computeHashCode(): Int {
            var result = this.javaClass.hashCode()
            if (this.hasMonitoredResource()) {
                result = 37 * result + 1
                result = 31 * result + this.monitoredResource.hashCode()
            }
            this.metrics.forEach {
                result = 37 * result + 2
                result = 31 * result + it.hashCode()
            }

            return result
        }

        /**
         * Tag 10 is (1 << 3) | 2 and tag 18 is (2 << 3) | 2, both length-delimited. The string is
         * written only when present, and each metric becomes its own record in list order.
         */
        protected override fun writeFields(writer: Writer) {
            if (hasMonitoredResource()) {
                writer.tag(10).string(monitoredResource)
            }

            metrics.forEach {
                writer.tag(18).string(it)
            }

        }

        @InternalProtoApi
        protected override fun readField(
            reader: Reader,
            field: Int,
            wire: Int
        ): Boolean {
            when(field) {
                1 -> {
                    // If field 1 appears more than once in the stream, each read overwrites the
                    // previous value through the setter, so the last one wins and presence is set.
                    monitoredResource = reader.string()
                    return true
                }
                2 -> {
                    // Each field-2 record adds exactly one string, so the metrics list grows in
                    // the order the records appear.
                    metrics.add(reader.string())
                    return true
                }
            }
            return false
        }

    }
}
