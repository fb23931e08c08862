/*
 * Implements a mutable protobuf message with three fields (a selector string, an optional nested
 * long-running message and a repeated string list) plus a nested mutable message holding three
 * Duration values and a float multiplier. Each field can be reached through a typed property,
 * through name-based or number-based dispatch that falls back to extensions, or through the wire
 * format via writeFields and readField. Presence is tracked three ways: a private flag for
 * scalars, non-null for message fields, and non-emptiness for the list. mergeWith and cloneMutable
 * add no copying logic of their own and reuse serialization, so they follow whatever readField
 * does.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MethodSettings
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration

@InternalProtoApi
class MethodSettingsImpl(
) : AbstractMutableMessage<MethodSettings, MutableMethodSettings>(), MutableMethodSettings {
    /**
     * Tracks presence of selector separately from its value, so a selector explicitly set to ""
     * still counts as present, is reported by hasSelector and is written by writeFields.
     */
    private var _hasSelector = false

    /**
     * The getter yields "" whenever the flag is false, and the setter marks the field present for
     * any value, including "".
     */
    override var selector: String = ""
        get() = if (_hasSelector) field else ""
        set(value) {
            field = value
            _hasSelector = true
        }

    /**
     * Presence of this message field is simply non-null; there is no separate flag.
     */
    override var longRunning: MethodSettings.LongRunning? = null

    /**
     * The list object is never replaced, only mutated in place, and presence is non-emptiness, so
     * an empty list and an unset field look the same.
     */
    override val autoPopulatedFields: MutableList<String> = mutableListOf()

    override fun hasSelector(): Boolean {
        return this._hasSelector
    }

    /**
     * Returns null when the field is absent, otherwise the value it held before clearing.
     */
    override fun clearSelector(): String? {
        if (!this.hasSelector()) {
            return null
        }
        val originValue = this.selector
        // Assigning through the setter flips _hasSelector back to true, so the flag has to be
        // reset after this line, not before it.
        this.selector = ""
        this._hasSelector = false
        return originValue
    }

    override fun hasLongRunning(): Boolean {
        return this.longRunning != null
    }

    override fun clearLongRunning(): MethodSettings.LongRunning? {
        if (!this.hasLongRunning()) {
            return null
        }
        val originValue = this.longRunning
        this.longRunning = null
        return originValue
    }

    override fun hasAutoPopulatedFields(): Boolean {
        return this.autoPopulatedFields.isNotEmpty()
    }

    override fun clearAutoPopulatedFields(): MutableList<String> {
        // A copy is taken because the next line empties the live list, which would also empty a
        // returned reference to it; unlike the other clears, this returns an empty list rather
        // than null when nothing was set.
        val originValue = this.autoPopulatedFields.toMutableList()
        this.autoPopulatedFields.clear()
        return originValue
    }

    override fun support(): MessageSupport<MethodSettings, MutableMethodSettings> {
        return MethodSettings
    }

    // Merges by re-reading the other message's serialized form into this one.
    override fun mergeWith(other: MethodSettings?) {
        if (other == null) {
            return
        }
        // Through readField, the other message's selector overwrites this one, its
        // autoPopulatedFields entries are appended after the existing ones, and its longRunning
        // replaces this one as a whole instead of merging field by field.
        val bytes = other.toProto()
        this.readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMethodSettings {
        // Because the clone is built by serializing and re-parsing, its longRunning is a newly
        // parsed object and its list is a separate list from this instance's.
        return MethodSettingsImpl().also { it.mergeWith(this) }
    }

    /**
     * The values returned by the individual clears are discarded.
     */
    override fun clear() {
        this.clearSelector()
        this.clearLongRunning()
        this.clearAutoPopulatedFields()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Accepts both the camelCase and the snake_case spelling of each field; any other name is
        // passed on to the extension lookup.
        return when (fieldName) {
            "autoPopulatedFields", "auto_populated_fields" -> this.clearAutoPopulatedFields()
            "longRunning", "long_running" -> this.clearLongRunning()
            "selector" -> this.clearSelector()
            else -> super.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        // These are the proto field numbers, matching the tags emitted in writeFields.
        return when (fieldNumber) {
            1 -> this.clearSelector()
            2 -> this.clearLongRunning()
            3 -> this.clearAutoPopulatedFields()
            else -> super.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T fails where the caller uses the result, not here;
     * an unset selector comes back as "", and the list returned is the live one, not a copy.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "autoPopulatedFields", "auto_populated_fields" -> this.autoPopulatedFields
            "longRunning", "long_running" -> this.longRunning
            "selector" -> this.selector
            else -> super.getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.selector
            2 -> this.longRunning
            3 -> this.autoPopulatedFields
            else -> super.getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "autoPopulatedFields", "auto_populated_fields" -> {
                // The contents are replaced rather than the list itself because the property is a
                // val; value must be a collection of strings or the cast fails.
                this.autoPopulatedFields.clear()
                this.autoPopulatedFields.addAll(value as Collection<String>)
            }
            "longRunning", "long_running" -> this.longRunning = value as MethodSettings.LongRunning?
            "selector" -> this.selector = value as String
            else -> super.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Any String, "" included, marks the selector present.
            1 -> this.selector = value as String
            2 -> this.longRunning = value as MethodSettings.LongRunning?
            3 -> {
                this.autoPopulatedFields.clear()
                this.autoPopulatedFields.addAll(value as Collection<String>)
            }
            else -> super.setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Follows the same presence rules as the has* methods: the flag for selector, non-null for
     * longRunning, non-empty for the list.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "autoPopulatedFields", "auto_populated_fields" -> this.hasAutoPopulatedFields()
            "longRunning", "long_running" -> this.hasLongRunning()
            "selector" -> this.hasSelector()
            else -> super.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasSelector()
            2 -> this.hasLongRunning()
            3 -> this.hasAutoPopulatedFields()
            else -> super.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: MethodSettings): Boolean {
        // The comparison goes through the getter, so an unset selector and one explicitly set to
        // "" compare equal.
        if (this.selector != other.selector) {
            return false
        }
        if (this.longRunning != other.longRunning) {
            return false
        }
        if (!this.autoPopulatedFields.contentEquals(other.autoPopulatedFields)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Seeding with the class hash separates different message types whose fields hash the
        // same. Each non-default field mixes in its number (×37) and then its value (×31).
        var result = this::class.java.hashCode()
        // Non-emptiness is checked rather than hasSelector so that an explicit "" hashes like an
        // unset selector, keeping the hash consistent with equalsMessage.
        if (this.selector.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + this.selector.hashCode()
        }
        if (this.hasLongRunning()) {
            result = result * 37 + 2
            result = result * 31 + this.longRunning!!.hashCode()
        }
        // Each element mixes in the field number again, so a list ["a", "b"] contributes two
        // rounds of number and value.
        this.autoPopulatedFields.forEach {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Each tag is (field number << 3) | wire type: 10 = (1 << 3) | 2 marks field 1 as
        // length-delimited, 18 is field 2 and 26 is field 3, written once per list element.
        if (this.hasSelector()) {
            writer.tag(10).string(this.selector)
        }
        if (this.hasLongRunning()) {
            writer.tag(18).message(this.longRunning!!)
        }
        this.autoPopulatedFields.forEach {
            writer.tag(26).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Dispatch uses the field number only, and the wire argument is not consulted; any other
        // number returns false without reading from the reader.
        when (field) {
            1 -> this.selector = reader.string()
            // A fresh message is parsed each time and replaces any existing value, so when field 2
            // occurs more than once, the last occurrence wins.
            2 -> this.longRunning =
                MethodSettings.LongRunning.newMutable().apply { readFrom(reader) }
            // Entries are appended, so repeated occurrences accumulate in wire order.
            3 -> this.autoPopulatedFields.add(reader.string())
            else -> return false
        }
        return true
    }

    @InternalProtoApi
    class LongRunningImpl(
    ) : AbstractMutableMessage<MethodSettings.LongRunning, MutableMethodSettings.MutableLongRunning>(),
        MutableMethodSettings.MutableLongRunning {
        /**
         * Each Duration field is present exactly when it is non-null.
         */
        override var initialPollDelay: Duration? = null

        /**
         * Works like the selector flag: an explicit 0f counts as present and is written, even
         * though the getter returns 0f for an unset field too.
         */
        private var _hasPollDelayMultiplier = false

        override var pollDelayMultiplier: Float = 0f
            get() = if (_hasPollDelayMultiplier) field else 0f
            set(value) {
                field = value
                _hasPollDelayMultiplier = true
            }

        override var maxPollDelay: Duration? = null

        override var totalPollTimeout: Duration? = null

        override fun hasInitialPollDelay(): Boolean {
            return this.initialPollDelay != null
        }

        override fun clearInitialPollDelay(): Duration? {
            if (!this.hasInitialPollDelay()) {
                return null
            }
            val originValue = this.initialPollDelay
            this.initialPollDelay = null
            return originValue
        }

        override fun hasPollDelayMultiplier(): Boolean {
            return this._hasPollDelayMultiplier
        }

        /**
         * Returns the previous value boxed as a Float, or null when the field was absent.
         */
        override fun clearPollDelayMultiplier(): Float? {
            if (!this.hasPollDelayMultiplier()) {
                return null
            }
            val originValue = this.pollDelayMultiplier
            // The setter sets the flag to true, so it has to be reset after this assignment.
            this.pollDelayMultiplier = 0f
            this._hasPollDelayMultiplier = false
            return originValue
        }

        override fun hasMaxPollDelay(): Boolean {
            return this.maxPollDelay != null
        }

        override fun clearMaxPollDelay(): Duration? {
            if (!this.hasMaxPollDelay()) {
                return null
            }
            val originValue = this.maxPollDelay
            this.maxPollDelay = null
            return originValue
        }

        override fun hasTotalPollTimeout(): Boolean {
            return this.totalPollTimeout != null
        }

        override fun clearTotalPollTimeout(): Duration? {
            if (!this.hasTotalPollTimeout()) {
                return null
            }
            val originValue = this.totalPollTimeout
            this.totalPollTimeout = null
            return originValue
        }

        override fun support(): MessageSupport<MethodSettings.LongRunning, MutableMethodSettings.MutableLongRunning> {
            return MethodSettings.LongRunning
        }

        // Merges by re-reading the other message's serialized form into this one.
        override fun mergeWith(other: MethodSettings.LongRunning?) {
            if (other == null) {
                return
            }
            val bytes = other.toProto()
            this.readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableMethodSettings.MutableLongRunning {
            return LongRunningImpl().also { it.mergeWith(this) }
        }

        override fun clear() {
            this.clearInitialPollDelay()
            this.clearPollDelayMultiplier()
            this.clearMaxPollDelay()
            this.clearTotalPollTimeout()
        }

        /**
         * Both the snake_case and the camelCase spelling are accepted for each field; the order of
         * the branches does not matter because the names are distinct.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "maxPollDelay", "max_poll_delay" -> this.clearMaxPollDelay()
                "total_poll_timeout", "totalPollTimeout" -> this.clearTotalPollTimeout()
                "initialPollDelay", "initial_poll_delay" -> this.clearInitialPollDelay()
                "poll_delay_multiplier", "pollDelayMultiplier" -> this.clearPollDelayMultiplier()
                else -> super.clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> this.clearInitialPollDelay()
                2 -> this.clearPollDelayMultiplier()
                3 -> this.clearMaxPollDelay()
                4 -> this.clearTotalPollTimeout()
                else -> super.clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "maxPollDelay", "max_poll_delay" -> this.maxPollDelay
                "total_poll_timeout", "totalPollTimeout" -> this.totalPollTimeout
                "initialPollDelay", "initial_poll_delay" -> this.initialPollDelay
                "poll_delay_multiplier", "pollDelayMultiplier" -> this.pollDelayMultiplier
                else -> super.getFieldInExtensions(fieldName)
            } as T
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> this.initialPollDelay
                2 -> this.pollDelayMultiplier
                3 -> this.maxPollDelay
                4 -> this.totalPollTimeout
                else -> super.getFieldInExtensions(fieldNumber)
            } as T
        }

        /**
         * The multiplier accepts any Number and converts it, so Int 2 becomes 2.0f and Double 1.5
         * becomes 1.5f; a null or non-numeric value fails the cast.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "maxPollDelay", "max_poll_delay" -> this.maxPollDelay = value as Duration?
                "total_poll_timeout", "totalPollTimeout" -> this.totalPollTimeout = value as Duration?
                "initialPollDelay", "initial_poll_delay" -> this.initialPollDelay = value as Duration?
                "poll_delay_multiplier", "pollDelayMultiplier" -> this.pollDelayMultiplier = (value as Number).toFloat()
                else -> super.setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.initialPollDelay = value as Duration?
                2 -> this.pollDelayMultiplier =
                    (value as Number).toFloat()
                3 -> this.maxPollDelay = value as Duration?
                4 -> this.totalPollTimeout = value as Duration?
                else -> super.setFieldInExtensions(fieldNumber, value)
            }
        }

        /**
         * The multiplier's presence comes from its flag, and the Duration fields' presence from
         * being non-null.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "maxPollDelay", "max_poll_delay" -> this.hasMaxPollDelay()
                "total_poll_timeout", "totalPollTimeout" -> this.hasTotalPollTimeout()
                "initialPollDelay", "initial_poll_delay" -> this.hasInitialPollDelay()
                "poll_delay_multiplier", "pollDelayMultiplier" -> this.hasPollDelayMultiplier()
                else -> super.hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> this.hasInitialPollDelay()
                2 -> this.hasPollDelayMultiplier()
                3 -> this.hasMaxPollDelay()
                4 -> this.hasTotalPollTimeout()
                else -> super.hasFieldInExtensions(fieldNumber)
            }
        }

        override fun equalsMessage(other: MethodSettings.LongRunning): Boolean {
            if (this.initialPollDelay != other.initialPollDelay) {
                return false
            }
            // Both sides are read through the getter, which yields 0f when unset, so an unset
            // multiplier and an explicit 0f compare equal.
            if (this.pollDelayMultiplier != other.pollDelayMultiplier) {
                return false
            }
            if (this.maxPollDelay != other.maxPollDelay) {
                return false
            }
            if (this.totalPollTimeout != other.totalPollTimeout) {
                return false
            }
            return true
        }

        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()
            if (this.hasInitialPollDelay()) {
                result = result * 37 + 1
                result = result * 31 + this.initialPollDelay!!.hashCode()
            }
            // Testing for non-zero rather than hasPollDelayMultiplier treats an explicit 0f like
            // an unset value, matching equalsMessage.
            if (this.pollDelayMultiplier != 0f) {
                result = result * 37 + 2
                result = result * 31 + this.pollDelayMultiplier.hashCode()
            }
            if (this.hasMaxPollDelay()) {
                result = result * 37 + 3
                result = result * 31 + this.maxPollDelay!!.hashCode()
            }
            if (this.hasTotalPollTimeout()) {
                result = result * 37 + 4
                result = result * 31 + this.totalPollTimeout!!.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            if (this.hasInitialPollDelay()) {
                writer.tag(10)
                    .message(this.initialPollDelay!!)
            }
            if (this.hasPollDelayMultiplier()) {
                // 21 = (2 << 3) | 5, the 32-bit fixed wire type used for floats; the other tags,
                // 10, 26 and 34, are fields 1, 3 and 4 as length-delimited messages.
                writer.tag(21)
                    .float(this.pollDelayMultiplier)
            }
            if (this.hasMaxPollDelay()) {
                writer.tag(26).message(this.maxPollDelay!!)
            }
            if (this.hasTotalPollTimeout()) {
                writer.tag(34).message(this.totalPollTimeout!!)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // Each Duration is newly parsed and replaces the current one, so when a field
                // number repeats, the last occurrence wins.
                1 -> this.initialPollDelay =
                    Duration.newMutable().apply { readFrom(reader) }
                // Assigning through the setter marks the multiplier present even when the wire
                // value is 0.
                2 -> this.pollDelayMultiplier = reader.float()
                3 -> this.maxPollDelay =
                    Duration.newMutable().apply { readFrom(reader) }
                4 -> this.totalPollTimeout =
                    Duration.newMutable().apply { readFrom(reader) }
                else -> return false
            }
            return true
        }
    }
}
