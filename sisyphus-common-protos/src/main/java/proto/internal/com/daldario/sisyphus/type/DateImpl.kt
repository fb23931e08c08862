/*
 * Mutable Date message with year, month and day as fields 1 to 3, each kept as a value plus a
 * presence flag. Setters store the value, mark the field present and call invalidCache, while
 * reading an absent field gives 0. Access by name or field number goes to these properties and
 * falls back to the base class's extension methods for anything else. Presence decides what is
 * merged, compared, hashed and written, and readField fills fields through the same setters.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Date
import kotlin.reflect.KProperty

internal class DateImpl() : AbstractMutableMessage<Date, MutableDate>(Date.Companion),
    MutableDate {
    /**
     * Only the setter marks a field present, so assigning 0 still makes hasYear true and the field
     * gets written; month and day work the same way.
     */
    override var year: Int
        get() = if (_hasYear) _year else 0
        set(`value`) {
            _year = `value`
            _hasYear = true
            invalidCache()
        }

    override var month: Int
        get() = if (_hasMonth) _month else 0
        set(`value`) {
            _month = `value`
            _hasMonth = true
            invalidCache()
        }

    override var day: Int
        get() = if (_hasDay) _day else 0
        set(`value`) {
            _day = `value`
            _hasDay = true
            invalidCache()
        }

    override fun hasYear(): Boolean = _hasYear

    /**
     * Returns the previous value, or null when the field was unset. The flag is reset after the
     * assignment because the setter sets it back to true; swapping those two lines would leave the
     * field present.
     */
    override fun clearYear(): Int? {
        if (!hasYear()) return null
        val v = year
        year = 0
        _hasYear = false
        invalidCache()
        return v
    }

    override fun hasMonth(): Boolean = _hasMonth

    override fun clearMonth(): Int? {
        if (!hasMonth()) return null
        val v = month
        month = 0
        _hasMonth = false
        invalidCache()
        return v
    }

    override fun hasDay(): Boolean = _hasDay

    override fun clearDay(): Int? {
        if (!hasDay()) return null
        val v = day
        day = 0
        _hasDay = false
        invalidCache()
        return v
    }

    private var _hasYear: Boolean = false

    private var _year: Int = 0

    private var _hasMonth: Boolean = false

    private var _month: Int = 0

    private var _hasDay: Boolean = false

    private var _day: Int = 0

    /**
     * Only fields present in other overwrite this one, so a field absent in other keeps its
     * current value here; unknown fields are combined through the += operator.
     */
    override fun mergeWith(other: Date?) {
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
        this.unknownFields() += other.unknownFields()
    }

    /**
     * Merges into a copy, so this message stays unchanged; a null other yields a plain copy.
     */
    override fun unionOf(other: Date?): Date {
        val result = this.cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    override fun clone(): Date {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDate {
        // Copies by merging this into a new instance, so presence flags and unknown fields carry
        // over exactly as mergeWith handles them.
        return DateImpl().also { it.mergeWith(this) }
    }

    /**
     * Each clearX returns early for an absent field, so on an empty message this only resets
     * extensions and unknown fields.
     */
    override fun clear() {
        this.clearYear()
        this.clearMonth()
        this.clearDay()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "year" -> this.clearYear()
            "month" -> this.clearMonth()
            "day" -> this.clearDay()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1, 2 and 3 are the proto field numbers of year, month and day; any other number is
     * passed to the extension store.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearYear()
            2 -> this.clearMonth()
            3 -> this.clearDay()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "year" -> this.year as T
            "month" -> this.month as T
            "day" -> this.day as T
            else -> this.getFieldInExtensions(fieldName) as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> `get`(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.year as T
            2 -> this.month as T
            3 -> this.day as T
            else -> this.getFieldInExtensions(fieldNumber) as T
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "year" -> Date::year
            "month" -> Date::month
            "day" -> Date::day
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Date::year
            2 -> Date::month
            3 -> Date::day
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The cast throws if value is null or not an Int, so setting null cannot clear a field;
     * clearFieldInCurrent does that.
     */
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T?) {
        when (fieldName) {
            "year" -> this.year = value as Int
            "month" -> this.month = value as Int
            "day" -> this.day = value as Int
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override operator fun <T> set(fieldNumber: Int, `value`: T?) {
        when (fieldNumber) {
            1 -> this.year = value as Int
            2 -> this.month = value as Int
            3 -> this.day = value as Int
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "year" -> this.hasYear()
            "month" -> this.hasMonth()
            "day" -> this.hasDay()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasYear()
            2 -> this.hasMonth()
            3 -> this.hasDay()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values, so a date with month explicitly set to 0 is not equal to
     * one with month unset; only the three fields are checked.
     */
    override fun equals(other: Date): Boolean {
        if (this.hasYear() != other.hasYear()) return false
        if (this.hasYear() && this.year != other.year) return false
        if (this.hasMonth() != other.hasMonth()) return false
        if (this.hasMonth() && this.month != other.month) return false
        if (this.hasDay() != other.hasDay()) return false
        if (this.hasDay() && this.day != other.day) return false
        return true
    }

    /**
     * Starts from the class hash and, for each present field, folds in the field number times 37
     * and then the value times 31. Example: with only day = 5 and class hash h, the result is (h *
     * 37 + 3) * 31 + 5, with Int overflow wrapping.
     */
    override fun computeHashCode(): Int {
        var hashCode = this::class.java.hashCode()
        if (this.hasYear()) {
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + this.year.hashCode()
        }
        if (this.hasMonth()) {
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + this.month.hashCode()
        }
        if (this.hasDay()) {
            hashCode = hashCode * 37 + 3
            hashCode = hashCode * 31 + this.day.hashCode()
        }
        return hashCode
    }

    /**
     * Tags are the field number shifted left by three with varint wire type 0: 1 gives 8, 2 gives
     * 16, 3 gives 24. Only present fields are written, so unset fields are left out while an
     * explicit 0 is written.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasYear()) {
            writer.tag(8).int32(this.year)
        }
        if (this.hasMonth()) {
            writer.tag(16).int32(this.month)
        }
        if (this.hasDay()) {
            writer.tag(24).int32(this.day)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returns false for any field number other than 1 to 3 so the caller can handle it, and
        // throws for a known field with any wire type other than VARINT or LENGTH_DELIMITED.
        when (field) {
            1 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.year = reader.int32()
                    return true
                }
                if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // In the packed form a varint length comes first, then values are read until
                    // the bytes consumed since current reach that length. Each value goes through
                    // the setter, so the last one wins: a length of 2 holding the one-byte values
                    // 4 and 7 leaves year at 7.
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.year = reader.int32()
                    }
                    return true
                }
                throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
            2 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.month = reader.int32()
                    return true
                }
                if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.month = reader.int32()
                    }
                    return true
                }
                throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
            3 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.day = reader.int32()
                    return true
                }
                if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.day = reader.int32()
                    }
                    return true
                }
                throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
            else -> return false
        }
    }
}
