/*
 * Implements a mutable date-time protobuf message with seven optional int32 fields, from year to
 * nanos, plus a choice between a UTC offset and a time zone that share one stored value. Each
 * scalar has its own presence flag. Presence checks, clearing, equality, hashing and serialization
 * all use these flags, so an explicit 0 is kept apart from an absent field. The offset choice
 * lives in TimeOffsetDelegate, which backs timeOffset, utcOffset and timeZone at once, so setting
 * one member replaces the other. Generic name- and number-based accessors dispatch to the typed
 * members and fall back to extensions, while writeFields and readField convert the fields to and
 * from the wire format.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.OneOfDelegate
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.type.DateTime
import com.daldario.sisyphus.type.TimeZone
import kotlin.reflect.KProperty

class DateTimeImpl : AbstractMutableMessage<DateTime, MutableDateTime>(DateTime), MutableDateTime {
    /**
     * One delegate instance serves three properties of this message; sharing it is what makes
     * utcOffset and timeZone exclude each other within one message.
     */
    private val _timeOffsetDelegate = TimeOffsetDelegate()
    /**
     * Exposes the stored wrapper itself, so callers can check which oneof member, if any, is
     * currently held.
     */
    override var timeOffset: DateTime.TimeOffset<*>? by _timeOffsetDelegate

    /**
     * Presence flag for year; only the year setter and clearYear change it, and the getter reads
     * the backing field only while it is true.
     */
    private var _hasYear: Boolean = false
    /**
     * Assigning any value, including 0, marks the field present, so writeFields will emit it;
     * reading an absent year yields 0.
     */
    override var year: Int = 0
        get() = if (_hasYear) field else 0
        set(value) {
            field = value
            _hasYear = true
            invalidCache()
        }

    private var _hasMonth: Boolean = false
    override var month: Int = 0
        get() = if (_hasMonth) field else 0
        set(value) {
            field = value
            _hasMonth = true
            invalidCache()
        }

    private var _hasDay: Boolean = false
    override var day: Int = 0
        get() = if (_hasDay) field else 0
        set(value) {
            field = value
            _hasDay = true
            invalidCache()
        }

    private var _hasHours: Boolean = false
    override var hours: Int = 0
        get() = if (_hasHours) field else 0
        set(value) {
            field = value
            _hasHours = true
            invalidCache()
        }

    private var _hasMinutes: Boolean = false
    override var minutes: Int = 0
        get() = if (_hasMinutes) field else 0
        set(value) {
            field = value
            _hasMinutes = true
            invalidCache()
        }

    private var _hasSeconds: Boolean = false
    override var seconds: Int = 0
        get() = if (_hasSeconds) field else 0
        set(value) {
            field = value
            _hasSeconds = true
            invalidCache()
        }

    private var _hasNanos: Boolean = false
    override var nanos: Int = 0
        get() = if (_hasNanos) field else 0
        set(value) {
            field = value
            _hasNanos = true
            invalidCache()
        }

    /**
     * Both members read and write the same stored TimeOffset: assigning timeZone after utcOffset
     * leaves hasUtcOffset() false and utcOffset null.
     */
    override var utcOffset: Duration? by _timeOffsetDelegate
    override var timeZone: TimeZone? by _timeOffsetDelegate

    /**
     * True for either oneof member, because the delegate only checks that some value is stored.
     */
    override fun hasTimeOffset(): Boolean {
        return _timeOffsetDelegate.has(this, this::timeOffset)
    }

    override fun clearTimeOffset(): DateTime.TimeOffset<*>? {
        return _timeOffsetDelegate.clear(this, this::timeOffset)
    }

    override fun hasYear(): Boolean {
        return _hasYear
    }

    /**
     * Returns the previous value, or null when absent, so callers can tell an unset field from a
     * cleared 0.
     */
    override fun clearYear(): Int? {
        if (!_hasYear) return null
        return year.also {
            // Resetting through the setter sets _hasYear back to true, so the flag must be cleared
            // on the following line; swapping the two steps would leave year marked present. Every
            // other scalar clear method keeps the same order.
            year = 0
            _hasYear = false
            invalidCache()
        }
    }

    override fun hasMonth(): Boolean {
        return _hasMonth
    }

    override fun clearMonth(): Int? {
        if (!_hasMonth) return null
        return month.also {
            month = 0
            _hasMonth = false
            invalidCache()
        }
    }

    override fun hasDay(): Boolean {
        return _hasDay
    }

    override fun clearDay(): Int? {
        if (!_hasDay) return null
        return day.also {
            day = 0
            _hasDay = false
            invalidCache()
        }
    }

    override fun hasHours(): Boolean {
        return _hasHours
    }

    override fun clearHours(): Int? {
        if (!_hasHours) return null
        return hours.also {
            hours = 0
            _hasHours = false
            invalidCache()
        }
    }

    override fun hasMinutes(): Boolean {
        return _hasMinutes
    }

    override fun clearMinutes(): Int? {
        if (!_hasMinutes) return null
        return minutes.also {
            minutes = 0
            _hasMinutes = false
            invalidCache()
        }
    }

    override fun hasSeconds(): Boolean {
        return _hasSeconds
    }

    override fun clearSeconds(): Int? {
        if (!_hasSeconds) return null
        return seconds.also {
            seconds = 0
            _hasSeconds = false
            invalidCache()
        }
    }

    override fun hasNanos(): Boolean {
        return _hasNanos
    }

    override fun clearNanos(): Int? {
        if (!_hasNanos) return null
        return nanos.also {
            nanos = 0
            _hasNanos = false
            invalidCache()
        }
    }

    override fun hasUtcOffset(): Boolean {
        return _timeOffsetDelegate.has(this, this::utcOffset)
    }

    override fun clearUtcOffset(): Duration? {
        return _timeOffsetDelegate.clear(this, this::utcOffset)
    }

    override fun hasTimeZone(): Boolean {
        return _timeOffsetDelegate.has(this, this::timeZone)
    }

    override fun clearTimeZone(): TimeZone? {
        return _timeOffsetDelegate.clear(this, this::timeZone)
    }

    /**
     * Copies only fields the other message reports as present, so an explicit 0 in other
     * overwrites the value here while an absent field leaves it untouched; a null argument does
     * nothing.
     */
    override fun mergeWith(other: DateTime?) {
        if (other == null) return
        if (other.hasYear()) {
            this.year = other.year
        }
        if (other.hasMonth()) {
            this.month = other.month
        }
        if (other.hasDay()) {
            this.day = other.day
        }
        if (other.hasHours()) {
            this.hours = other.hours
        }
        if (other.hasMinutes()) {
            this.minutes = other.minutes
        }
        if (other.hasSeconds()) {
            this.seconds = other.seconds
        }
        if (other.hasNanos()) {
            this.nanos = other.nanos
        }
        // Other can hold at most one oneof member, so at most one of these two branches runs, and
        // it replaces any offset this message already held.
        if (other.hasUtcOffset()) {
            this.utcOffset = other.utcOffset
        }
        if (other.hasTimeZone()) {
            this.timeZone = other.timeZone
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy made by cloneMutable, so this message is left unchanged; a null other simply
     * yields a copy.
     */
    override fun unionOf(other: DateTime?): DateTime {
        return cloneMutable().apply {
            if (other != null) {
                this.mergeWith(other)
            }
        }
    }

    override fun clone(): DateTime {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDateTime {
        // A fresh instance starts with every presence flag false, so merging this into it
        // reproduces exactly the fields present here, explicit zeros included.
        val messageCopy = DateTimeImpl()
        messageCopy.mergeWith(this)
        return messageCopy
    }

    /**
     * Goes through each clear method so that presence flags and the oneof slot are reset, not just
     * the values; extensions and unknown fields follow.
     */
    override fun clear() {
        clearYear()
        clearMonth()
        clearDay()
        clearHours()
        clearMinutes()
        clearSeconds()
        clearNanos()
        clearUtcOffset()
        clearTimeZone()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Both camelCase and snake_case spellings are accepted for the two oneof members; scalar names
     * are single words, so one spelling covers them. Unmatched names fall through to extensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "year" -> clearYear()
            "month" -> clearMonth()
            "day" -> clearDay()
            "hours" -> clearHours()
            "minutes" -> clearMinutes()
            "seconds" -> clearSeconds()
            "nanos" -> clearNanos()
            "utcOffset" -> clearUtcOffset()
            "timeZone" -> clearTimeZone()
            "utc_offset" -> clearUtcOffset()
            "time_zone" -> clearTimeZone()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 9 are the same field numbers writeFields encodes into its tags; anything else
     * goes to extensions.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearYear()
            2 -> clearMonth()
            3 -> clearDay()
            4 -> clearHours()
            5 -> clearMinutes()
            6 -> clearSeconds()
            7 -> clearNanos()
            8 -> clearUtcOffset()
            9 -> clearTimeZone()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Absent scalars come back as 0 and absent oneof members as null, since these branches read
     * the properties without checking presence. The cast to T is unchecked, so a wrong T only
     * fails where the caller uses the result.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "year" -> year as T
            "month" -> month as T
            "day" -> day as T
            "hours" -> hours as T
            "minutes" -> minutes as T
            "seconds" -> seconds as T
            "nanos" -> nanos as T
            "utcOffset" -> utcOffset as T
            "timeZone" -> timeZone as T
            "utc_offset" -> utcOffset as T
            "time_zone" -> timeZone as T
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Same lookup as getFieldInCurrent, keyed by field number, with the same 0 and null results
     * for absent fields.
     */
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> year
            2 -> month
            3 -> day
            4 -> hours
            5 -> minutes
            6 -> seconds
            7 -> nanos
            8 -> utcOffset
            9 -> timeZone
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Returns references to properties of the DateTime interface, so the result can be applied to
     * any DateTime, not only this implementation.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "year" -> DateTime::year
            "month" -> DateTime::month
            "day" -> DateTime::day
            "hours" -> DateTime::hours
            "minutes" -> DateTime::minutes
            "seconds" -> DateTime::seconds
            "nanos" -> DateTime::nanos
            "utcOffset" -> DateTime::utcOffset
            "timeZone" -> DateTime::timeZone
            "utc_offset" -> DateTime::utcOffset
            "time_zone" -> DateTime::timeZone
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> DateTime::year
            2 -> DateTime::month
            3 -> DateTime::day
            4 -> DateTime::hours
            5 -> DateTime::minutes
            6 -> DateTime::seconds
            7 -> DateTime::nanos
            8 -> DateTime::utcOffset
            9 -> DateTime::timeZone
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Each value is cast to the field's declared type, so a wrong type, or null for a scalar,
     * throws here. Null for utcOffset or timeZone leaves no offset stored at all, because the
     * delegate stores null whichever member was held.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "year" -> this.year = value as Int
            "month" -> this.month = value as Int
            "day" -> this.day = value as Int
            "hours" -> this.hours = value as Int
            "minutes" -> this.minutes = value as Int
            "seconds" -> this.seconds = value as Int
            "nanos" -> this.nanos = value as Int
            "utcOffset" -> this.utcOffset = value as Duration?
            "timeZone" -> this.timeZone = value as TimeZone?
            "utc_offset" -> this.utcOffset = value as Duration?
            "time_zone" -> this.timeZone = value as TimeZone?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Number-keyed twin of setFieldInCurrent with the same casts and the same effect on the shared
     * oneof slot.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.year = value as Int
            2 -> this.month = value as Int
            3 -> this.day = value as Int
            4 -> this.hours = value as Int
            5 -> this.minutes = value as Int
            6 -> this.seconds = value as Int
            7 -> this.nanos = value as Int
            8 -> this.utcOffset = value as Duration?
            9 -> this.timeZone = value as TimeZone?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Answers through the has methods, so a scalar counts as present by its flag even when its
     * value is 0.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "year" -> hasYear()
            "month" -> hasMonth()
            "day" -> hasDay()
            "hours" -> hasHours()
            "minutes" -> hasMinutes()
            "seconds" -> hasSeconds()
            "nanos" -> hasNanos()
            "utcOffset" -> hasUtcOffset()
            "timeZone" -> hasTimeZone()
            "utc_offset" -> hasUtcOffset()
            "time_zone" -> hasTimeZone()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasYear()
            2 -> hasMonth()
            3 -> hasDay()
            4 -> hasHours()
            5 -> hasMinutes()
            6 -> hasSeconds()
            7 -> hasNanos()
            8 -> hasUtcOffset()
            9 -> hasTimeZone()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares presence first, then the value only where present, so a field set to 0 differs from
     * one left absent. This method checks only these nine fields, not extensions or unknown
     * fields. Oneof members are compared with ==, relying on the equality of Duration and
     * TimeZone.
     */
    override fun equals(other: DateTime): Boolean {
        if (hasYear() != other.hasYear()) return false
        if (hasYear() && year != other.year) return false
        if (hasMonth() != other.hasMonth()) return false
        if (hasMonth() && month != other.month) return false
        if (hasDay() != other.hasDay()) return false
        if (hasDay() && day != other.day) return false
        if (hasHours() != other.hasHours()) return false
        if (hasHours() && hours != other.hours) return false
        if (hasMinutes() != other.hasMinutes()) return false
        if (hasMinutes() && minutes != other.minutes) return false
        if (hasSeconds() != other.hasSeconds()) return false
        if (hasSeconds() && seconds != other.seconds) return false
        if (hasNanos() != other.hasNanos()) return false
        if (hasNanos() && nanos != other.nanos) return false
        if (hasUtcOffset() != other.hasUtcOffset()) return false
        if (hasUtcOffset() && utcOffset != other.utcOffset) return false
        if (hasTimeZone() != other.hasTimeZone()) return false
        if (hasTimeZone() && timeZone != other.timeZone) return false
        return true
    }

    /**
     * Starts from the class hash and, for each present field, mixes in its number (times 37) and
     * then its value (times 31). Absent fields leave no trace, and equal values in different
     * fields give different hashes. With only year = 5 and seed h: h*37+1, then (h*37+1)*31+5,
     * wrapping silently on Int overflow.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasYear()) {
            result = result * 37 + 1
            result = result * 31 + this.year.hashCode()
        }
        if (hasMonth()) {
            result = result * 37 + 2
            result = result * 31 + this.month.hashCode()
        }
        if (hasDay()) {
            result = result * 37 + 3
            result = result * 31 + this.day.hashCode()
        }
        if (hasHours()) {
            result = result * 37 + 4
            result = result * 31 + this.hours.hashCode()
        }
        if (hasMinutes()) {
            result = result * 37 + 5
            result = result * 31 + this.minutes.hashCode()
        }
        if (hasSeconds()) {
            result = result * 37 + 6
            result = result * 31 + this.seconds.hashCode()
        }
        if (hasNanos()) {
            result = result * 37 + 7
            result = result * 31 + this.nanos.hashCode()
        }
        if (hasUtcOffset()) {
            result = result * 37 + 8
            result = result * 31 + (this.utcOffset?.hashCode() ?: 0)
        }
        if (hasTimeZone()) {
            result = result * 37 + 9
            result = result * 31 + (this.timeZone?.hashCode() ?: 0)
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by 3 plus the wire type. 8 is field 1 with VARINT
     * (0), and 66 and 74 are fields 8 and 9 with LENGTH_DELIMITED (2). Fields go out in number
     * order and only when present.
     */
    override fun writeFields(writer: Writer) {
        if (hasYear()) {
            writer.tag(8).int32(this.year)
        }
        if (hasMonth()) {
            writer.tag(16).int32(this.month)
        }
        if (hasDay()) {
            writer.tag(24).int32(this.day)
        }
        if (hasHours()) {
            writer.tag(32).int32(this.hours)
        }
        if (hasMinutes()) {
            writer.tag(40).int32(this.minutes)
        }
        if (hasSeconds()) {
            writer.tag(48).int32(this.seconds)
        }
        if (hasNanos()) {
            writer.tag(56).int32(this.nanos)
        }
        if (hasUtcOffset()) {
            writer.tag(66).message(this.utcOffset)
        }
        if (hasTimeZone()) {
            writer.tag(74).message(this.timeZone)
        }
    }

    // Scalar fields accept both a single VARINT and a packed LENGTH_DELIMITED run; the last value wins.
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returning false leaves any field number other than 1 to 9 to the caller.
        when (field) {
            1 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.year = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The packed form starts with its byte length, and readBytes is sampled right
                    // after it, so readBytes - current counts the payload bytes consumed. For
                    // example, length 2 holding the one-byte varints 3 and 4 runs the loop twice
                    // and leaves year at 4.
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.year = reader.int32()
                    }
                } else {
                    // Any other wire type aborts the whole read, since error() throws
                    // IllegalStateException.
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            2 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.month = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.month = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            3 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.day = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.day = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            4 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.hours = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.hours = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            5 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.minutes = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.minutes = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            6 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.seconds = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.seconds = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            7 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.nanos = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.nanos = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
                return true
            }
            8 -> {
                // A new mutable Duration is filled from the nested bytes and stored through the
                // delegate. This replaces any time zone already held, and a repeated field 8
                // replaces the earlier offset instead of merging with it.
                this.utcOffset = Duration.newMutable().apply { readFrom(reader) }
                return true
            }
            9 -> {
                // Same as field 8: the nested TimeZone replaces whatever offset was stored before.
                this.timeZone = TimeZone.newMutable().apply { readFrom(reader) }
                return true
            }
            else -> return false
        }
    }

    // Backs the time_offset oneof: timeOffset, utcOffset and timeZone share one stored value.
    class TimeOffsetDelegate : OneOfDelegate<DateTime.TimeOffset<*>, DateTimeImpl> {
        /**
         * Holds the current oneof case, or null when neither member is set; the wrapper's subclass
         * tells which member it is.
         */
        private var value: DateTime.TimeOffset<*>? = null

        override fun getValue(): DateTime.TimeOffset<*>? {
            return this.value
        }

        override fun setValue(value: DateTime.TimeOffset<*>?) {
            this.value = value
        }

        /**
         * Asking for the member that is not stored yields null through the safe cast, for example
         * reading utcOffset while a TimeZone wrapper is held. Property names other than the three
         * listed throw IllegalArgumentException.
         */
        override fun <T> getValue(message: DateTimeImpl, property: KProperty<*>): T {
            val v = getValue()
            return when (property.name) {
                "timeZone" -> (v as? DateTime.TimeOffset.TimeZone)?.value
                "utcOffset" -> (v as? DateTime.TimeOffset.UtcOffset)?.value
                "timeOffset" -> v
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            } as T
        }

        /**
         * Members are wrapped in their TimeOffset subclass before storing, and each branch calls
         * invalidCache on the owning message. For timeOffset, a value that is not a TimeOffset
         * becomes null through the safe cast, so it clears the slot instead of throwing.
         */
        override fun <T> setValue(message: DateTimeImpl, property: KProperty<*>, value: T) {
            when (property.name) {
                "timeZone" -> { value as TimeZone?
                    setValue(value?.let { DateTime.TimeOffset.TimeZone(it) }); message.invalidCache()
                    }
                "utcOffset" -> { value as Duration?
                    setValue(value?.let { DateTime.TimeOffset.UtcOffset(it) }); message.invalidCache()
                    }
                "timeOffset" -> {
                    setValue(value as? DateTime.TimeOffset<*>); message.invalidCache() }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            }
        }

        /**
         * Clears only when the stored case matches the requested member: clearing utcOffset while
         * a time zone is held returns null and keeps the time zone. The timeOffset name clears
         * whatever is stored and returns the wrapper itself rather than its inner value.
         */
        override fun <T> clear(message: DateTimeImpl, property: KProperty<*>): T? {
            val result = this.getValue() ?: return null
            return when (property.name) {
                "timeZone" -> (result as? DateTime.TimeOffset.TimeZone)?.let {
                    setValue(null)
                    message.invalidCache()
                    it.value
                }
                "utcOffset" -> (result as? DateTime.TimeOffset.UtcOffset)?.let {
                    setValue(null)
                    message.invalidCache()
                    it.value
                }
                "timeOffset" ->  {
                    setValue(null)
                    message.invalidCache()
                    result
                }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            } as T
        }

        /**
         * timeOffset reports any stored case, while each member checks for its own wrapper type,
         * so at most one of utcOffset and timeZone is reported present.
         */
        override fun has(message: DateTimeImpl, property: KProperty<*>): Boolean {
                return when (property.name) {
                    "timeZone" -> getValue() is DateTime.TimeOffset.TimeZone
                    "utcOffset" -> getValue() is DateTime.TimeOffset.UtcOffset
                    "timeOffset" -> getValue() != null
                    else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
                }
        }
    }
}
