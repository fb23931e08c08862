/*
 * Mutable form of the DateTime message: seven int fields each paired with a private presence flag,
 * plus one timeOffset slot that holds either a UTC offset Duration or a TimeZone. Getters report 0
 * for any unset int, setters mark the field present, and each clear function returns the previous
 * value or null. writeFields encodes only present fields, and readField decodes one field by its
 * number. mergeWith and cloneMutable both go through an encode-then-decode round trip. Access by
 * name, in snake_case or camelCase, or by number uses the same accessors and falls back to the
 * extension handlers for anything else.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.type.DateTime
import java.io.ByteArrayInputStream

@InternalProtoApi
public class DateTimeImpl : AbstractMutableMessage<DateTime, MutableDateTime>(),
        MutableDateTime {

    /**
     * The getter returns the backing field only while _hasYear is set, so a cleared year reads 0
     * whatever the field holds. Any assignment, even 0, marks the field present, which lets an
     * explicit 0 be told apart from unset.
     */
    override var year : Int = 0

        get() =  if(_hasYear) { field } else { 0 }

        set(value) {
            field = value
            _hasYear = true
        }

    override fun hasYear() : Boolean = _hasYear

    override fun clearYear() : Int? {
        if(!hasYear()) { return null }
        val integer = year

        // This assignment goes through the setter, which sets _hasYear back to true, so the flag
        // must be reset on the next line and not before it.
        year = 0
        _hasYear = false
        return integer
    }

    /**
     * The initializer "= 0" above writes the backing field directly rather than calling the
     * setter, so a new instance starts with every flag false.
     */
    private var _hasYear : Boolean = false

    /**
     * Month, day, hours, minutes, seconds and nanos repeat the year pattern. No range is checked,
     * so month = 13 or nanos = -1 is stored as given.
     */
    override var month : Int = 0

        get() =  if(_hasMonth) { field } else { 0 }

        set(value) {
            field = value
            _hasMonth = true
        }

    override fun hasMonth() : Boolean = _hasMonth

    override fun clearMonth() : Int? {
        if(!hasMonth()) { return null }
        val integer = month

        month = 0
        _hasMonth = false
        return integer
    }

    private var _hasMonth : Boolean = false

    override var day : Int = 0

        get() =  if(_hasDay) { field } else { 0 }

        set(value) {
            field = value
            _hasDay = true
        }

    override fun hasDay() : Boolean = _hasDay

    override fun clearDay() : Int? {
        if(!hasDay()) { return null }
        val integer = day

        day = 0
        _hasDay = false
        return integer
    }

    private var _hasDay : Boolean = false

    override var hours : Int = 0

        get() =  if(_hasHours) { field } else { 0 }

        set(value) {
            field = value
            _hasHours = true
        }

    override fun hasHours() : Boolean = _hasHours

    override fun clearHours() : Int? {
        if(!hasHours()) { return null }
        val integer = hours

        hours = 0
        _hasHours = false
        return integer
    }

    private var _hasHours : Boolean = false

    override var minutes : Int = 0

        get() =  if(_hasMinutes) { field } else { 0 }

        set(value) {
            field = value
            _hasMinutes = true
        }

    override fun hasMinutes() : Boolean = _hasMinutes

    override fun clearMinutes() : Int? {
        if(!hasMinutes()) { return null }
        val integer = minutes

        minutes = 0
        _hasMinutes = false
        return integer
    }

    private var _hasMinutes : Boolean = false

    override var seconds : Int = 0

        get() =  if(_hasSeconds) { field } else { 0 }

        set(value) {
            field = value
            _hasSeconds = true
        }

    override fun hasSeconds() : Boolean = _hasSeconds

    override fun clearSeconds() : Int? {
        if(!hasSeconds()) { return null }
        val integer = seconds

        seconds = 0
        _hasSeconds = false
        return integer
    }

    private var _hasSeconds : Boolean = false

    override var nanos : Int = 0

        get() =  if(_hasNanos) { field } else { 0 }

        set(value) {
            field = value
            _hasNanos = true
        }

    override fun hasNanos() : Boolean = _hasNanos

    override fun clearNanos() : Int? {
        if(!hasNanos()) { return null }
        val integer = nanos

        nanos = 0
        _hasNanos = false
        return integer
    }

    private var _hasNanos : Boolean = false

    /**
     * This is a view of the timeOffset oneof and reads null unless the current case is UtcOffset.
     * Setting a non-null value replaces any TimeZone. Setting null clears timeOffset entirely, so
     * assigning utcOffset = null also removes a time zone that was set.
     */
    override var utcOffset : Duration?

        get() = (timeOffset as? DateTime.TimeOffset.UtcOffset)?.value

        set(value) {
            timeOffset = value?.let { DateTime.TimeOffset.UtcOffset(it) }
        }

    override fun hasUtcOffset() : Boolean = timeOffset is DateTime.TimeOffset.UtcOffset

    override fun clearUtcOffset() : Duration? {
        val oneof = timeOffset
        // timeOffset is reset only when it holds a UtcOffset, so calling this while a TimeZone is
        // set returns null and keeps the zone.
        return if( oneof is DateTime.TimeOffset.UtcOffset && oneof.value != null ) { timeOffset = null; oneof.value } else { null }
    }

    /**
     * This mirrors utcOffset for the TimeZone case, and assigning null here likewise wipes a
     * UtcOffset.
     */
    override var timeZone : com.daldario.sisyphus.type.TimeZone?

        get() = (timeOffset as? DateTime.TimeOffset.TimeZone)?.value

        set(value) {
            timeOffset = value?.let { DateTime.TimeOffset.TimeZone(it) }
        }

    override fun hasTimeZone() : Boolean = timeOffset is DateTime.TimeOffset.TimeZone

    override fun clearTimeZone() : com.daldario.sisyphus.type.TimeZone? {
        val oneof = timeOffset
        return if( oneof is DateTime.TimeOffset.TimeZone && oneof.value != null ) { timeOffset = null; oneof.value } else { null }
    }

    /**
     * timeOffset is a single slot, so at most one of utcOffset and timeZone is ever present, and
     * setting either one drops the other.
     */
    override var timeOffset : DateTime.TimeOffset<*>? = null

    override fun support(): MessageSupport<DateTime, MutableDateTime> = DateTime.Companion as MessageSupport<DateTime, MutableDateTime>

    /**
     * The other message is encoded to bytes and read back into this instance. Each field present
     * in the other message overwrites the field here, and fields it lacks stay as they are. A null
     * argument does nothing.
     */
    override fun mergeWith(other: DateTime?) {
        if(other == null) { return }
        val proto = other.toProto()
        // The byte count bounds the read to exactly the encoded message.
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDateTime {
        // Because the copy is decoded from bytes, the clone gets newly built Duration or TimeZone
        // objects rather than sharing this instance's objects.
        val clone = DateTimeImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Only one of the last two calls can find a value, because both target the same timeOffset
     * slot. The other call returns null.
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
    }

    /**
     * Both the proto snake_case names and the camelCase property names are accepted. The result is
     * the removed value, or null if the field was absent.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when(fieldName) {
        "time_zone" -> clearTimeZone()
        "utc_offset" -> clearUtcOffset()
        "year" -> clearYear()
        "month" -> clearMonth()
        "day" -> clearDay()
        "hours" -> clearHours()
        "minutes" -> clearMinutes()
        "seconds" -> clearSeconds()
        "nanos" -> clearNanos()
        "timeZone" -> clearTimeZone()
        "utcOffset" -> clearUtcOffset()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * These numbers match the field numbers encoded in the writeFields tags.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when(fieldNumber) {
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

    /**
     * The cast to T is unchecked. An unset int comes back as a boxed 0, and asking for the wrong T
     * fails only where the caller uses the result.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T = when(fieldName) {
        "time_zone" -> timeZone as T
        "utc_offset" -> utcOffset as T
        "year" -> year as T
        "month" -> month as T
        "day" -> day as T
        "hours" -> hours as T
        "minutes" -> minutes as T
        "seconds" -> seconds as T
        "nanos" -> nanos as T
        "timeZone" -> timeZone as T
        "utcOffset" -> utcOffset as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when(fieldNumber) {
        1 -> year as T
        2 -> month as T
        3 -> day as T
        4 -> hours as T
        5 -> minutes as T
        6 -> seconds as T
        7 -> nanos as T
        8 -> utcOffset as T
        9 -> timeZone as T
        else -> getFieldInExtensions(fieldNumber)
    }

    /**
     * Int fields accept any Number and narrow it with toInt(), so 2020L becomes 2020, while a Long
     * outside the Int range keeps only its low 32 bits. A null value for an int field throws at
     * the cast.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "time_zone" -> timeZone = value as com.daldario.sisyphus.type.TimeZone?
            "utc_offset" -> utcOffset = value as Duration?
            "year" -> year = (value as Number).toInt()
            "month" -> month = (value as Number).toInt()
            "day" -> day = (value as Number).toInt()
            "hours" -> hours = (value as Number).toInt()
            "minutes" -> minutes = (value as Number).toInt()
            "seconds" -> seconds = (value as Number).toInt()
            "nanos" -> nanos = (value as Number).toInt()
            "timeZone" -> timeZone = value as com.daldario.sisyphus.type.TimeZone?
            "utcOffset" -> utcOffset = value as Duration?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            1 -> year = (value as Number).toInt()
            2 -> month = (value as Number).toInt()
            3 -> day = (value as Number).toInt()
            4 -> hours = (value as Number).toInt()
            5 -> minutes = (value as Number).toInt()
            6 -> seconds = (value as Number).toInt()
            7 -> nanos = (value as Number).toInt()
            // A null value here clears the whole timeOffset, whichever case it held.
            8 -> utcOffset = value as Duration?
            9 -> timeZone = value as com.daldario.sisyphus.type.TimeZone?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * For the two oneof names, this reports whether timeOffset currently holds that case.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean = when(fieldName) {
        "time_zone" -> hasTimeZone()
        "utc_offset" -> hasUtcOffset()
        "year" -> hasYear()
        "month" -> hasMonth()
        "day" -> hasDay()
        "hours" -> hasHours()
        "minutes" -> hasMinutes()
        "seconds" -> hasSeconds()
        "nanos" -> hasNanos()
        "timeZone" -> hasTimeZone()
        "utcOffset" -> hasUtcOffset()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when(fieldNumber) {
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

    /**
     * The comparison goes through the getters, so an unset int equals an explicit 0, and presence
     * flags are not compared.
     */
    override fun equalsMessage(other: DateTime): Boolean {
        if (year != other.year)  return false
        if (month != other.month)  return false
        if (day != other.day)  return false
        if (hours != other.hours)  return false
        if (minutes != other.minutes)  return false
        if (seconds != other.seconds)  return false
        if (nanos != other.nanos)  return false
        if (utcOffset != other.utcOffset)  return false
        if (timeZone != other.timeZone)  return false

        return true
    }

    override fun computeHashCode() : Int {
        // Only non-zero int fields and present message fields contribute, each mixed with its
        // field number, so an unset field and an explicit 0 hash alike. Example: with only
        // year = 2020 set, the result is (h * 37 + 1) * 31 + 2020, where h is the class hash.
        var result = javaClass.hashCode()
        if (year != 0) {
            result = result * 37 + 1
            result = result * 31 + year.hashCode() }
        if (month != 0) {
            result = result * 37 + 2
            result = result * 31 + month.hashCode() }
        if (day != 0) {
            result = result * 37 + 3
            result = result * 31 + day.hashCode() }
        if (hours != 0) {
            result = result * 37 + 4
            result = result * 31 + hours.hashCode() }
        if (minutes != 0) {
            result = result * 37 + 5
            result = result * 31 + minutes.hashCode() }
        if (seconds != 0) {
            result = result * 37 + 6
            result = result * 31 + seconds.hashCode() }
        if (nanos != 0) {
            result = result * 37 + 7
            result = result * 31 + nanos.hashCode() }
        if (hasUtcOffset()) {
            result = result * 37 + 8
            result = result * 31 + utcOffset!!.hashCode() }
        if (hasTimeZone()) {
            result = result * 37 + 9
            result = result * 31 + timeZone!!.hashCode() }

        return result
    }

    /**
     * Each tag is the field number times 8 plus the wire type. For example, 8 is field 1 as a
     * varint, and 66 is 8 * 8 + 2, which is field 8 length-delimited. An explicit 0 is written,
     * while an unset field is skipped.
     */
    override fun writeFields(writer: Writer) {
        if(hasYear()) { writer.tag(8).int32(year) }
        if(hasMonth()) { writer.tag(16).int32(month) }
        if(hasDay()) { writer.tag(24).int32(day) }
        if(hasHours()) { writer.tag(32).int32(hours) }
        if(hasMinutes()) { writer.tag(40).int32(minutes) }
        if(hasSeconds()) { writer.tag(48).int32(seconds) }
        if(hasNanos()) { writer.tag(56).int32(nanos) }
        if(hasUtcOffset()) { writer.tag(66).message(utcOffset as Message<*, *>) }
        if(hasTimeZone()) { writer.tag(74).message(timeZone as Message<*, *>) }
    }

    @InternalProtoApi
    public override fun readField(reader: Reader, field : Int, wire : Int): Boolean {
        when(field) {
            1 -> year = reader.int32()
            2 -> month = reader.int32()
            3 -> day = reader.int32()
            4 -> hours = reader.int32()
            5 -> minutes = reader.int32()
            6 -> seconds = reader.int32()
            7 -> nanos = reader.int32()
            // A new sub-message is decoded and assigned, so it replaces any previous offset or
            // zone rather than merging into it. If both fields 8 and 9 appear, whichever is read
            // last wins.
            8 -> utcOffset = Duration.newMutable().also { it.readFrom(reader) }
            9 -> timeZone = com.daldario.sisyphus.type.TimeZone.newMutable().also { it.readFrom(reader) }
            else -> return false
        }
        return true
    }
}
