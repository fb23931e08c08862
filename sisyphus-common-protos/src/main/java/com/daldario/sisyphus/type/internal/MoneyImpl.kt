/*
 * Holds a mutable Money message with three fields: currency code, units and nanos. Each field is
 * paired with a private flag that records whether it was set. Getters return the stored value only
 * while the flag is up and otherwise return the type's default; setters raise the flag, and clear
 * methods lower it. The generic get, set, has and clear dispatchers map field names or numbers
 * onto these accessors and pass anything else to the extension handlers. Serialization writes only
 * flagged fields, reading assigns through the setters, and merging and cloning both go through a
 * byte round trip.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Money
import java.io.ByteArrayInputStream

@InternalProtoApi
class MoneyImpl : AbstractMutableMessage<Money, MutableMoney>(), MutableMoney {
    /**
     * Presence flag for currencyCode. It stays true after an empty string is assigned, so presence
     * is tracked apart from the value.
     */
    private var _hasCurrencyCode: Boolean = false

    override var currencyCode: String = ""
        get() {
            return if (_hasCurrencyCode) {
                field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            _hasCurrencyCode = true
        }

    override fun hasCurrencyCode(): Boolean {
        return _hasCurrencyCode
    }

    /**
     * Returns the value held before clearing, or null when the field was not set.
     */
    override fun clearCurrencyCode(): String? {
        if (!hasCurrencyCode()) {
            return null
        }

        val result = currencyCode
        // This assignment runs the setter, which raises the flag again, so the flag must be
        // lowered after this line.
        currencyCode = ""
        _hasCurrencyCode = false
        return result
    }

    private var _hasUnits: Boolean = false

    override var units: Long = 0L
        get() {
            return if (_hasUnits) {
                field
            } else {
                0L
            }
        }
        set(value) {
            field = value
            _hasUnits = true
        }

    override fun hasUnits(): Boolean {
        return _hasUnits
    }

    /**
     * Follows the same scheme as clearCurrencyCode. With units set to 5 it returns 5 and leaves
     * hasUnits() false; a second call returns null.
     */
    override fun clearUnits(): Long? {
        if (!hasUnits()) {
            return null
        }

        val result = units
        units = 0L
        _hasUnits = false
        return result
    }

    private var _hasNanos: Boolean = false

    override var nanos: Int = 0
        get() {
            return if (_hasNanos) {
                field
            } else {
                0
            }
        }
        set(value) {
            field = value
            _hasNanos = true
        }

    override fun hasNanos(): Boolean {
        return _hasNanos
    }

    override fun clearNanos(): Int? {
        if (!hasNanos()) {
            return null
        }

        val result = nanos
        nanos = 0
        _hasNanos = false
        return result
    }

    override fun support(): MessageSupport<Money, MutableMoney> {
        return Money
    }

    /**
     * Encodes other and parses those bytes into this instance. Each field present in other
     * overwrites the local one, and fields absent from other keep their current values. A null
     * argument changes nothing.
     */
    override fun mergeWith(other: Money?) {
        if (other == null) return

        other.toProto().let {
            return readFrom(Reader(ByteArrayInputStream(it)), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMoney {
        // Copies by merging into a fresh instance, so only fields marked present carry over to the
        // copy.
        return MoneyImpl().also { it.mergeWith(this) }
    }

    /**
     * Clears each declared field; extension fields are not touched here.
     */
    override fun clear() {
        clearCurrencyCode()
        clearUnits()
        clearNanos()
    }

    /**
     * Accepts both the proto field name and its camel-case form. Returns the cleared value or
     * null, and hands unknown names to the extensions.
     */
    override fun clearFieldInCurrent(fieldName: String) = when (fieldName) {
        "currency_code", "currencyCode" -> {
            clearCurrencyCode()
        }

        "units" -> {
            clearUnits()
        }

        "nanos" -> {
            clearNanos()
        }

        else -> {
            clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int) = when (fieldNumber) {
        1 -> {
            clearCurrencyCode()
        }

        2 -> {
            clearUnits()
        }

        3 -> {
            clearNanos()
        }

        else -> {
            clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the getter value, so an unset field yields its default rather than null. The cast to
     * T is unchecked, so a wrong type only fails where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "currency_code", "currencyCode" -> {
            currencyCode as T
        }

        "units" -> {
            units as T
        }

        "nanos" -> {
            nanos as T
        }

        else -> {
            getFieldInExtensions<Any>(fieldName) as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> {
            currencyCode as T
        }

        2 -> {
            units as T
        }

        3 -> {
            nanos as T
        }

        else -> {
            getFieldInExtensions<Any>(fieldNumber) as T
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
        "currency_code", "currencyCode" -> {
            // A value that is not a String fails this cast.
            currencyCode = value as String
        }

        "units" -> {
            units = (value as Number).toLong()
        }

        "nanos" -> {
            // Any Number is accepted and narrowed, which can wrap: a Long of 3000000000 stored
            // here becomes -1294967296.
            nanos = (value as Number).toInt()
        }

        else -> {
            setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) = when (fieldNumber) {
        1 -> {
            currencyCode = value as String
        }

        2 -> {
            units = (value as Number).toLong()
        }

        3 -> {
            nanos = (value as Number).toInt()
        }

        else -> {
            setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "currency_code", "currencyCode" -> {
            hasCurrencyCode()
        }

        "units" -> {
            hasUnits()
        }

        "nanos" -> {
            hasNanos()
        }

        else -> {
            hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> {
            hasCurrencyCode()
        }

        2 -> {
            hasUnits()
        }

        3 -> {
            hasNanos()
        }

        else -> {
            hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values, which read as defaults when unset, so a field explicitly set to its
     * default equals one that was never set.
     */
    override fun equalsMessage(other: Money): Boolean {
        if (currencyCode != other.currencyCode) return false
        if (units != other.units) return false
        if (nanos != other.nanos) return false
        return true
    }

    /**
     * Starts from the class hash. For each present field it mixes in the field number and then the
     * value; absent fields add nothing.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasCurrencyCode()) {
            result = 37 * result + 1
            result = 31 * result + currencyCode.hashCode()
        }
        if (hasUnits()) {
            result = 37 * result + 2
            result = 31 * result + units.hashCode()
        }
        if (hasNanos()) {
            result = 37 * result + 3
            result = 31 * result + nanos.hashCode()
        }
        return result
    }

    /**
     * Emits only fields whose flag is up, so units explicitly set to 0 is written while unset
     * units are omitted.
     */
    override fun writeFields(writer: Writer) {
        // Tags are (field number shl 3) or wire type.
        if (hasCurrencyCode()) {
            // Tag 10: field 1 with wire type 2, length-delimited.
            writer.tag((1 shl 3) or 2).string(currencyCode)
        }
        if (hasUnits()) {
            // Tag 16: field 2 with wire type 0, varint.
            writer.tag((2 shl 3) or 0).int64(units)
        }
        if (hasNanos()) {
            // Tag 24: field 3 with wire type 0, varint.
            writer.tag((3 shl 3) or 0).int32(nanos)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Dispatches on the field number alone and ignores wire. Each assignment goes through a
        // setter, so it marks the field present. Unknown numbers return false without reading from
        // reader.
        when (field) {
            1 -> currencyCode = reader.string()
            2 -> units = reader.int64()
            3 -> nanos = reader.int32()
            else -> return false
        }
        return true
    }
}
