/*
 * Holds a mutable protobuf Date message with three int32 fields, each paired with a presence flag
 * so that a zero set on purpose can be told apart from an unset field. Setters raise the flag, and
 * the clear methods drop it and return the old value. Access by name or by number goes to the same
 * properties and falls back to extension handlers for any other key. writeFields emits only
 * present fields, using tags 8, 16 and 24 (field numbers 1–3 shifted left by three, varint wire
 * type 0), and readField does the reverse. Merging and cloning both serialize the source message
 * and read it back.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Date
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class DateImpl : AbstractMutableMessage<Date, MutableDate>(), MutableDate {
    /**
     * Presence flag for year. Only the setter sets it and only clearYear resets it, so a year
     * explicitly set to 0 still counts as present and is written.
     */
    private var _hasYear = false

    override var year: Int = 0
        get() {
            return if (this._hasYear) {
                field
            } else {
                0
            }
        }
        set(value) {
            field = value
            this._hasYear = true
        }

    private var _hasMonth = false

    override var month: Int = 0
        get() {
            return if (this._hasMonth) {
                field
            } else {
                0
            }
        }
        set(value) {
            field = value
            this._hasMonth = true
        }

    private var _hasDay = false

    override var day: Int = 0
        get() {
            return if (this._hasDay) {
                field
            } else {
                0
            }
        }
        set(value) {
            field = value
            this._hasDay = true
        }

    override fun hasYear(): Boolean {
        return this._hasYear
    }

    /**
     * Returns null when nothing was set, so a caller can tell a cleared 0 from an absent field.
     */
    override fun clearYear(): Int? {
        if (!hasYear()) return null

        val int = this.year
        // This assignment goes through the setter and raises the flag again, so the flag must be
        // reset after it, not before.
        this.year = 0
        this._hasYear = false
        return int
    }

    override fun hasMonth(): Boolean {
        return this._hasMonth
    }

    override fun clearMonth(): Int? {
        if (!hasMonth()) return null

        val int = this.month
        this.month = 0
        this._hasMonth = false
        return int
    }

    override fun hasDay(): Boolean {
        return this._hasDay
    }

    override fun clearDay(): Int? {
        if (!hasDay()) return null

        val int = this.day
        this.day = 0
        this._hasDay = false
        return int
    }

    override fun support(): MessageSupport<Date, MutableDate> {
        return Date as MessageSupport<Date, MutableDate>
    }

    /**
     * Only the fields that other serializes are read in, so any field other omits keeps its
     * current value here.
     */
    override fun mergeWith(other: Date?) {
        if (other == null) return
        val proto = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDate {
        // The copy is filled through the same serialize-and-read path, so each field present in
        // this message is also present in the copy.
        return DateImpl().apply {
            mergeWith(this@DateImpl)
        }
    }

    override fun clear() {
        clearYear()
        clearMonth()
        clearDay()
    }

    override fun clearFieldInCurrent(fieldName: kotlin.String): Any? {
        return when (fieldName) {
            "year" -> clearYear()
            "month" -> clearMonth()
            "day" -> clearDay()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearYear()
            2 -> clearMonth()
            3 -> clearDay()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: kotlin.String): T {
        return when (fieldName) {
            "year" -> this.year as T
            "month" -> this.month as T
            "day" -> this.day as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    /**
     * An unset field yields 0, never null. The cast to T is unchecked and only fails where the
     * caller uses the result.
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.year as T
            2 -> this.month as T
            3 -> this.day as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: kotlin.String, value: T) {
        when (fieldName) {
            "year" -> this.year = (value as Number).toInt()
            "month" -> this.month = (value as Number).toInt()
            "day" -> this.day = (value as Number).toInt()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 7L becomes 7 and 3.9 becomes 3. A value
     * that is not a Number throws ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.year = (value as Number).toInt()
            2 -> this.month = (value as Number).toInt()
            3 -> this.day = (value as Number).toInt()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: kotlin.String): Boolean {
        return when (fieldName) {
            "year" -> hasYear()
            "month" -> hasMonth()
            "day" -> hasDay()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasYear()
            2 -> hasMonth()
            3 -> hasDay()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only getter values are compared, so an unset field equals one explicitly set to 0.
     */
    override fun equalsMessage(other: Date): Boolean {
        if (this.year != other.year) return false
        if (this.month != other.month) return false
        if (this.day != other.day) return false
        return true
    }

    /**
     * Skipping zeros treats unset and zero alike, which keeps the hash consistent with
     * equalsMessage.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        // Only nonzero fields contribute. The field number is mixed in before the value, so year=5
        // and month=5 hash differently.
        if (year != 0) {
            result = result * 37 + 1
            result = result * 31 + year.hashCode()
        }
        if (month != 0) {
            result = result * 37 + 2
            result = result * 31 + month.hashCode()
        }
        if (day != 0) {
            result = result * 37 + 3
            result = result * 31 + day.hashCode()
        }
        return result
    }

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
        // The wire type is not checked. Any field number other than 1–3 returns false, and the
        // value is left unread for the caller.
        when (field) {
            1 -> {
                this.year = reader.int32()
                return true
            }
            2 -> {
                this.month = reader.int32()
                return true
            }
            3 -> {
                this.day = reader.int32()
                return true
            }
        }
        return false
    }
}
