/*
 * Holds a mutable time-of-day message with four Int fields: hours, minutes, seconds and nanos.
 * Each field keeps a presence flag apart from its value, so an unset field and one set to 0 can be
 * told apart. Setters mark the field present and call invalidCache, and clear methods reset both
 * the value and the flag. Access by field name or field number goes to the four fields, and
 * anything else goes to the base class's extension handling. Serialization writes only present
 * fields, reading accepts a single varint or a length-delimited run, and copies are made by
 * merging into a fresh instance.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.TimeOfDay
import kotlin.reflect.KProperty

class TimeOfDayImpl : AbstractMutableMessage<TimeOfDay, MutableTimeOfDay>(TimeOfDay), MutableTimeOfDay {
    /**
     * Presence flags. The getters return 0 whenever a flag is false, whatever the backing field
     * holds.
     */
    private var _hasHours: Boolean = false

    private var _hasMinutes: Boolean = false

    private var _hasSeconds: Boolean = false

    private var _hasNanos: Boolean = false

    /**
     * Any assignment marks the field present, even 0, and calls invalidCache so nothing cached
     * from the earlier state is reused.
     */
    override var hours: Int = 0
        get() = when {
            _hasHours -> field
            else -> 0
        }
        set(value) {
            field = value
            _hasHours = true
            invalidCache()
        }

    override var minutes: Int = 0
        get() = when {
            _hasMinutes -> field
            else -> 0
        }
        set(value) {
            field = value
            _hasMinutes = true
            invalidCache()
        }

    override var seconds: Int = 0
        get() = when {
            _hasSeconds -> field
            else -> 0
        }
        set(value) {
            field = value
            _hasSeconds = true
            invalidCache()
        }

    override var nanos: Int = 0
        get() = when {
            _hasNanos -> field
            else -> 0
        }
        set(value) {
            field = value
            _hasNanos = true
            invalidCache()
        }

    override fun hasHours(): Boolean = _hasHours

    /**
     * Returns the previous value, or null if the field was unset. The assignment on the next lines
     * goes through the setter, which sets the flag back to true, so the flag has to be reset
     * afterwards to leave the field absent.
     */
    override fun clearHours(): Int? {
        if (!_hasHours) {
            return null
        }
        val temp = hours
        hours = 0
        _hasHours = false
        invalidCache()
        return temp
    }

    override fun hasMinutes(): Boolean = _hasMinutes

    override fun clearMinutes(): Int? {
        if (!_hasMinutes) {
            return null
        }
        val temp = minutes
        minutes = 0
        _hasMinutes = false
        invalidCache()
        return temp
    }

    override fun hasSeconds(): Boolean = _hasSeconds

    override fun clearSeconds(): Int? {
        if (!_hasSeconds) {
            return null
        }
        val temp = seconds
        seconds = 0
        _hasSeconds = false
        invalidCache()
        return temp
    }

    override fun hasNanos(): Boolean = _hasNanos

    override fun clearNanos(): Int? {
        if (!_hasNanos) {
            return null
        }
        val temp = nanos
        nanos = 0
        _hasNanos = false
        invalidCache()
        return temp
    }

    /**
     * Only fields present in other overwrite this one, and fields absent in other are left alone.
     * For example, if this has hours 9 and other has only minutes 30, the result is hours 9 and
     * minutes 30. Unknown fields from other are added to this one's.
     */
    override fun mergeWith(other: TimeOfDay?) {
        if (other == null) {
            return
        }
        if (other.hasHours()) {
            hours = other.hours
        }
        if (other.hasMinutes()) {
            minutes = other.minutes
        }
        if (other.hasSeconds()) {
            seconds = other.seconds
        }
        if (other.hasNanos()) {
            nanos = other.nanos
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this instance unchanged and merges other into a copy. A null other yields a plain
     * copy.
     */
    override fun unionOf(other: TimeOfDay?): TimeOfDay {
        val result = this.cloneMutable()
        other?.let {
            result.mergeWith(it)
        }
        return result
    }

    public override fun clone(): TimeOfDay = this.cloneMutable()

    /**
     * Copies by merging this into an empty instance, so presence flags and unknown fields carry
     * over as well as values.
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableTimeOfDay {
        val instance = TimeOfDayImpl()
        instance.mergeWith(this)
        return instance
    }

    /**
     * Resets all four fields, every extension field and the unknown fields.
     */
    public fun clear() {
        clearHours()
        clearMinutes()
        clearSeconds()
        clearNanos()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Returns the cleared value as the matching clear method does. Names that match none of the
     * four fields go to extension handling.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "hours" -> clearHours()
        "minutes" -> clearMinutes()
        "seconds" -> clearSeconds()
        "nanos" -> clearNanos()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * The numbers 1 to 4 match the field numbers used in the tags that writeFields emits.
     */
    public fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearHours()
        2 -> clearMinutes()
        3 -> clearSeconds()
        4 -> clearNanos()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The caller chooses T and the cast is unchecked, so a wrong T fails only where the result is
     * used. An absent field reads as 0, so use hasFieldInCurrent to tell it from a stored 0.
     */
    @Suppress("UNCHECKED_CAST")
    protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "hours" -> hours
        "minutes" -> minutes
        "seconds" -> seconds
        "nanos" -> nanos
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> hours
        2 -> minutes
        3 -> seconds
        4 -> nanos
        else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * Returns property references declared on the TimeOfDay interface, not on this class.
     */
    public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "hours" -> TimeOfDay::hours
        "minutes" -> TimeOfDay::minutes
        "seconds" -> TimeOfDay::seconds
        "nanos" -> TimeOfDay::nanos
        else -> getPropertyInExtensions(fieldName)
    }

    public fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> TimeOfDay::hours
        2 -> TimeOfDay::minutes
        3 -> TimeOfDay::seconds
        4 -> TimeOfDay::nanos
        else -> getPropertyInExtensions(fieldNumber)
    }

    /**
     * Casting to Int throws when the value is not a non-null Int. A successful set marks the field
     * present through its setter.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "hours" -> hours = value as Int
            "minutes" -> minutes = value as Int
            "seconds" -> seconds = value as Int
            "nanos" -> nanos = value as Int
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Number-based counterpart of setFieldInCurrent, with the same cast rule.
     */
    public operator fun <T> set(fieldNumber: Int, `value`: T) {
        when (fieldNumber) {
            1 -> hours = value as Int
            2 -> minutes = value as Int
            3 -> seconds = value as Int
            4 -> nanos = value as Int
            else -> setFieldInExtensions(fieldNumber, `value`)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "hours" -> hasHours()
        "minutes" -> hasMinutes()
        "seconds" -> hasSeconds()
        "nanos" -> hasNanos()
        else -> hasFieldInExtensions(fieldName)
    }

    /**
     * Reports presence through the flags, not the values, so a field set to 0 counts as present.
     */
    public fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasHours()
        2 -> hasMinutes()
        3 -> hasSeconds()
        4 -> hasNanos()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * For each field, presence is compared first and the value only when both sides have it. A
     * field set to 0 is not equal to an unset one. Only these four fields take part in the
     * comparison.
     */
    override fun equals(other: TimeOfDay): Boolean {
        if (this.hasHours() != other.hasHours()) {
            return false
        }
        if (this.hasHours() && this.hours != other.hours) {
            return false
        }
        if (this.hasMinutes() != other.hasMinutes()) {
            return false
        }
        if (this.hasMinutes() && this.minutes != other.minutes) {
            return false
        }
        if (this.hasSeconds() != other.hasSeconds()) {
            return false
        }
        if (this.hasSeconds() && this.seconds != other.seconds) {
            return false
        }
        if (this.hasNanos() != other.hasNanos()) {
            return false
        }
        if (this.hasNanos() && this.nanos != other.nanos) {
            return false
        }
        return true
    }

    /**
     * Each present field mixes in its field number and then its value. For example, with only
     * hours = 5 set, the hash becomes 37*h + 1, then 31 times that plus 5, where h is the class's
     * hash. Absent fields leave the hash untouched.
     */
    protected override fun computeHashCode(): Int {
        var hash = javaClass.hashCode()
        if (this.hasHours()) {
            hash = 37 * hash + 1
            hash = 31 * hash + this.hours.hashCode()
        }
        if (this.hasMinutes()) {
            hash = 37 * hash + 2
            hash = 31 * hash + this.minutes.hashCode()
        }
        if (this.hasSeconds()) {
            hash = 37 * hash + 3
            hash = 31 * hash + this.seconds.hashCode()
        }
        if (this.hasNanos()) {
            hash = 37 * hash + 4
            hash = 31 * hash + this.nanos.hashCode()
        }
        return hash
    }

    /**
     * Each tag is the field number shifted left three bits with varint wire type 0, so field 1
     * gives 8 and field 4 gives 32. A present field holding 0 is still written.
     */
    protected override fun writeFields(writer: Writer) {
        if (this.hasHours()) {
            writer.tag(8).int32(hours)
        }
        if (this.hasMinutes()) {
            writer.tag(16).int32(minutes)
        }
        if (this.hasSeconds()) {
            writer.tag(24).int32(seconds)
        }
        if (this.hasNanos()) {
            writer.tag(32).int32(nanos)
        }
    }

    @InternalProtoApi
    protected override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // Each field accepts a single varint or a packed run; with a packed run the last value wins.
        when (field) {
            // Hours arrives either as one varint or as a length-delimited block of varints.
            1 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.hours = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The length prefix is a byte count. The starting position is saved so the
                    // loop can measure how many bytes it has consumed.
                    val length = reader.int32()
                    val old = reader.readBytes
                    // The loop runs while fewer bytes than the prefix have been read. For example,
                    // a length of 3 holding 5 (one byte) and 200 (two bytes) runs twice and leaves
                    // hours at 200. A length of 0 skips the loop and leaves the field unchanged.
                    while (length > reader.readBytes - old) {
                        this.hours = reader.int32()
                    }
                } else {
                    // Any other wire type for this field stops the read with an
                    // IllegalStateException.
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            2 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.minutes = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val old = reader.readBytes
                    while (length > reader.readBytes - old) {
                        this.minutes = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            3 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.seconds = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val old = reader.readBytes
                    while (length > reader.readBytes - old) {
                        this.seconds = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            4 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.nanos = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val old = reader.readBytes
                    while (length > reader.readBytes - old) {
                        this.nanos = reader.int32()
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            else -> return false
        }
        // Returns true when the field was consumed. Field numbers other than 1 to 4 return false
        // above, leaving them to the caller.
        return true
    }
}
