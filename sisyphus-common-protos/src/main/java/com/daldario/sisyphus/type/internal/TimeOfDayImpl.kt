/*
 * Holds a mutable TimeOfDay message as four int32 fields, each stored with a separate presence
 * flag. Typed setters store the value and mark the field present, and the clear methods hand back
 * the old value and mark it absent. The generic get, set, has and clear calls take a field name or
 * number, map it to these accessors, and pass any other key to the extension handlers.
 * Serialization writes only the present fields; readField fills fields through the setters, and
 * merge and clone both work by re-reading serialized bytes.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.TimeOfDay
import java.io.ByteArrayInputStream

/**
 * Implements MutableTimeOfDay on top of the abstract mutable base, which supplies readFrom,
 * toProto and the extension handlers that this class calls.
 */
@InternalProtoApi
internal class TimeOfDayImpl : AbstractMutableMessage<TimeOfDay, MutableTimeOfDay>(), MutableTimeOfDay {
    /**
     * Each field keeps a presence flag apart from its value, so an explicit 0 still counts as set.
     */
    private var _hasHours: Boolean = false

    private var _hours: Int = 0

    private var _hasMinutes: Boolean = false

    private var _minutes: Int = 0

    private var _hasSeconds: Boolean = false

    private var _seconds: Int = 0

    private var _hasNanos: Boolean = false

    private var _nanos: Int = 0

    /**
     * An unset field reads as 0; only hasHours() tells it apart from an explicit 0.
     */
    override var hours: Int
        get() = if (_hasHours) _hours else 0
        set(value) {
            // The value is stored before the flag is raised, so assigning 0 still makes the field
            // present and it will be serialized.
            this._hours = value
            this._hasHours = true
        }

    override var minutes: Int
        get() = if (_hasMinutes) _minutes else 0
        set(value) {
            this._minutes = value
            this._hasMinutes = true
        }

    override var seconds: Int
        get() = if (_hasSeconds) _seconds else 0
        set(value) {
            this._seconds = value
            this._hasSeconds = true
        }

    override var nanos: Int
        get() = if (_hasNanos) _nanos else 0
        set(value) {
            this._nanos = value
            this._hasNanos = true
        }


    override fun hasHours(): Boolean = _hasHours

    /**
     * Returns the previous value, or null if it was never set. The flag is reset after assignment
     * because the setter marks the field present.
     */
    override fun clearHours(): Int? {
        if (!hasHours()) {
            return null
        }
        // Reading through the getter is safe here because the presence check above guarantees the
        // stored value is the one returned.
        val value = hours
        this.hours = 0
        this._hasHours = false
        return value
    }


    override fun hasMinutes(): Boolean = _hasMinutes

    override fun clearMinutes(): Int? {
        if (!hasMinutes()) {
            return null
        }
        val value = minutes
        // Same steps as clearHours: save the current value, zero it through the setter, then drop
        // the presence flag.
        this.minutes = 0
        this._hasMinutes = false
        return value
    }


    override fun hasSeconds(): Boolean = _hasSeconds

    override fun clearSeconds(): Int? {
        if (!hasSeconds()) {
            return null
        }
        val value = seconds
        this.seconds = 0
        this._hasSeconds = false
        return value
    }


    override fun hasNanos(): Boolean = _hasNanos

    override fun clearNanos(): Int? {
        if (!hasNanos()) {
            return null
        }
        val value = nanos
        this.nanos = 0
        this._hasNanos = false
        return value
    }

    /**
     * Reports TimeOfDay.Companion as this message's support object.
     */
    override fun support(): MessageSupport<TimeOfDay, MutableTimeOfDay> =
        TimeOfDay.Companion

    // Merges by re-reading the other message's serialized bytes into this one.
    override fun mergeWith(other: TimeOfDay?) {
        // A null argument leaves this message unchanged.
        other ?: return
        val bytes = other.toProto()
        // Parsing goes through readField and the setters, so fields present in other overwrite
        // ours and absent ones keep their values. For example, this holds hours 5 and minutes 3,
        // and other holds only hours 7; the result is hours 7 and minutes 3.
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableTimeOfDay {
        // A fresh instance starts with every flag false, so after the merge only the fields
        // present in this message are present in the copy.
        val mutable = TimeOfDayImpl()
        mutable.mergeWith(this)
        return mutable
    }

    /**
     * Leaves all four fields unset; the old values returned by the clear calls are discarded.
     */
    override fun clear() {
        clearHours()
        clearMinutes()
        clearSeconds()
        clearNanos()
    }


    /**
     * Unknown names fall through to extension fields.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "hours" -> clearHours()
        "nanos" -> clearNanos()
        "minutes" -> clearMinutes()
        "seconds" -> clearSeconds()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers: 1 hours, 2 minutes, 3 seconds, 4 nanos.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        // The branches match by value, so their order has no effect; the numbers are the same as
        // in writeFields and readField.
        1 -> clearHours()
        4 -> clearNanos()
        2 -> clearMinutes()
        3 -> clearSeconds()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The cast is unchecked. A wrong T fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "hours" -> hours
        "nanos" -> nanos
        "minutes" -> minutes
        "seconds" -> seconds
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        // Unset fields come back as 0, so this cannot tell absence from zero; use
        // hasFieldInCurrent for that.
        1 -> hours
        4 -> nanos
        2 -> minutes
        3 -> seconds
        else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * Any Number is accepted and narrowed with toInt(), e.g. 4294967301L becomes 5. A non-Number
     * throws ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Assigning by name goes through the setters, so even a value of 0 marks the field
        // present.
        when (fieldName) {
            "hours" -> hours = (value as Number).toInt()
            "nanos" -> nanos = (value as Number).toInt()
            "minutes" -> minutes = (value as Number).toInt()
            "seconds" -> seconds = (value as Number).toInt()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // The mapping by number matches the mapping by name: 1 hours, 2 minutes, 3 seconds, 4
            // nanos.
            1 -> hours = (value as Number).toInt()
            4 -> nanos = (value as Number).toInt()
            2 -> minutes = (value as Number).toInt()
            3 -> seconds = (value as Number).toInt()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Reports presence flags, not values, so an explicitly set 0 answers true.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "hours" -> hasHours()
        "nanos" -> hasNanos()
        "minutes" -> hasMinutes()
        "seconds" -> hasSeconds()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasHours()
        4 -> hasNanos()
        2 -> hasMinutes()
        3 -> hasSeconds()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares getter values, so an unset field and an explicit 0 compare equal.
     */
    override fun equalsMessage(other: TimeOfDay): Boolean {
        if (this.hours != other.hours) {
            return false
        }
        if (this.minutes != other.minutes) {
            return false
        }
        if (this.seconds != other.seconds) {
            return false
        }
        if (this.nanos != other.nanos) {
            return false
        }
        return true
    }

    /**
     * Only present fields contribute, each mixing its field number and then its value.
     */
    override fun computeHashCode(): Int {
        // Starting from the class hash makes messages of other types with the same field values
        // hash differently. With only hours=1 present, the result is (classHash*37+1)*31+1.
        var result = javaClass.hashCode()
        if (this.hasHours()) {
            result = result * 37 + 1
            result = result * 31 + hours.hashCode()
        }
        if (this.hasMinutes()) {
            result = result * 37 + 2
            result = result * 31 + minutes.hashCode()
        }
        if (this.hasSeconds()) {
            result = result * 37 + 3
            result = result * 31 + seconds.hashCode()
        }
        if (this.hasNanos()) {
            result = result * 37 + 4
            result = result * 31 + nanos.hashCode()
        }
        return result
    }

    /**
     * Tag = field number << 3 with varint wire type 0, e.g. hours 1 << 3 = 8, nanos 4 << 3 = 32.
     * Unset fields are not written.
     */
    override fun writeFields(writer: Writer) {
        if (hasHours()) {
            writer.tag(8)
                .int32(hours)
        }

        // Tags 16 and 24 follow the same rule for minutes (2 << 3) and seconds (3 << 3).
        if (hasMinutes()) {
            writer.tag(16)
                .int32(minutes)
        }

        if (hasSeconds()) {
            writer.tag(24)
                .int32(seconds)
        }

        if (hasNanos()) {
            writer.tag(32)
                .int32(nanos)
        }

    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // The setter marks the field present. If the same field number occurs again in the
                // input, the later value overwrites the earlier one.
                hours = reader.int32()
            }

            2 -> {
                minutes = reader.int32()
            }

            3 -> {
                seconds = reader.int32()
            }

            4 -> {
                nanos = reader.int32()
            }

            else -> return false
        }
        // True tells the caller that this class consumed the field.
        return true
    }
}
