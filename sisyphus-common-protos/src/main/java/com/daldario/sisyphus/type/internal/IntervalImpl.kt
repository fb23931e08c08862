/*
 * Holds a mutable message with two optional Timestamp fields, numbered 1 and 2, where null means
 * unset. Fields are reached through the typed properties or through the by-name and by-number
 * dispatch methods. The dispatch methods accept both camelCase and snake_case names and pass any
 * other name or number to the matching ...InExtensions call. Encoding writes each set field as a
 * length-delimited submessage, and decoding replaces a field with a freshly read Timestamp.
 * Merging and cloning reuse that path by encoding the source to bytes and reading them back into
 * the target.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.type.Interval
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class IntervalImpl : AbstractMutableMessage<Interval, MutableInterval>(), MutableInterval {
    override var startTime: Timestamp? = null

    override fun hasStartTime(): Boolean {
        return this.startTime != null
    }

    /**
     * Returns the value that was set, or null when the field was already unset, so callers can
     * tell whether anything was removed.
     */
    override fun clearStartTime(): Timestamp? {
        if (!this.hasStartTime()) return null

        val original = this.startTime
        this.startTime = null
        return original
    }


    override var endTime: Timestamp? = null

    override fun hasEndTime(): Boolean {
        return this.endTime != null
    }

    override fun clearEndTime(): Timestamp? {
        if (!this.hasEndTime()) return null

        val original = this.endTime
        this.endTime = null
        return original
    }


    override fun support(): MessageSupport<Interval, MutableInterval> = Interval

    /**
     * Serializes other and parses the bytes into this instance. Fields set in other overwrite the
     * ones here, and fields unset in other keep their current values. A null other changes
     * nothing.
     */
    override fun mergeWith(other: Interval?) {
        if (other == null) return
        val data = other.toProto()
        readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    /**
     * The copy shares no Timestamp objects with this instance, because readField builds new ones
     * while it parses the encoded bytes.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableInterval {
        return IntervalImpl().also { it.mergeWith(this) }
    }

    override fun clear(): Unit {
        clearStartTime()
        clearEndTime()
    }

    /**
     * Both the camelCase and the snake_case spelling of each field name are accepted, and the
     * result is the removed value or null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "startTime","start_time" -> clearStartTime()
        "endTime","end_time" -> clearEndTime()
        else -> clearFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearStartTime()
        2 -> clearEndTime()
        else -> clearFieldInExtensions(fieldNumber)
    }
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "startTime","start_time" -> startTime as T
        "endTime","end_time" -> endTime as T
        else -> getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> startTime as T
        2 -> endTime as T
        else -> getFieldInExtensions(fieldNumber)
    }

    /**
     * A null value leaves the field unset, since hasStartTime and hasEndTime test for null. A
     * value that is not a Timestamp fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "startTime","start_time" -> startTime = value as Timestamp?
            "endTime","end_time" -> endTime = value as Timestamp?
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> startTime = value as Timestamp?
            2 -> endTime = value as Timestamp?
            else -> return setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "startTime","start_time" -> hasStartTime()
        "endTime","end_time" -> hasEndTime()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasStartTime()
        2 -> hasEndTime()
        else -> hasFieldInExtensions(fieldNumber)
    }
    /**
     * Compares both Timestamp fields with their equals, so two unset fields match and an unset
     * field never matches a set one.
     */
    override fun equalsMessage(other: Interval): Boolean {
        if (this.startTime != other.startTime) return false
        if (this.endTime != other.endTime) return false
        return true
    }

    /**
     * Mixes in each set field as its field number and then its value hash, and unset fields add
     * nothing. For example, with only startTime set and class hash h, the result is (h * 37 + 1) *
     * 31 + startTime.hashCode().
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (this.hasStartTime()) {
            result = result * 37 + 1
            result = result * 31 + this.startTime!!.hashCode()
        }
        if (this.hasEndTime()) {
            result = result * 37 + 2
            result = result * 31 + this.endTime!!.hashCode()
        }
        return result
    }

    /**
     * A tag is the field number shifted left three bits, plus wire type 2 for length-delimited
     * data: 1 << 3 | 2 = 10 and 2 << 3 | 2 = 18. Unset fields are skipped.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasStartTime()) {
            writer.tag(10).message(this.startTime)
        }
        if (this.hasEndTime()) {
            writer.tag(18).message(this.endTime)
        }
    }

    /**
     * Returns true after reading field 1 or 2, and returns false for any other number, leaving
     * that field to the caller. A repeated occurrence replaces the earlier value instead of
     * merging into it.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                val item = Timestamp.newMutable()
                item.readFrom(reader)
                this.startTime = item
            }
            2 -> {
                val item = Timestamp.newMutable()
                item.readFrom(reader)
                this.endTime = item
            }
            else -> {
                return false
            }
        }
        return true
    }
}
