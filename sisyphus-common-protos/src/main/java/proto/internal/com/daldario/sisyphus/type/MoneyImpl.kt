/*
 * Holds a mutable Money message with three scalar fields, each paired with a presence flag so an
 * unset field reads as its default but can still be told apart from an explicitly set default.
 * Every setter marks its field present and calls invalidCache(), and every clear resets the flag,
 * so cached state follows each change. Access by field name or by field number reaches the same
 * properties, and anything else goes to extension handling. Presence drives equality, hashing and
 * serialization: writeFields emits only present fields, and readField sets them back through the
 * setters while parsing.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Money
import kotlin.reflect.KProperty

/**
 * Implements both the read-only Money view and MutableMoney, so one instance can be handed out as
 * either.
 */
class MoneyImpl : AbstractMutableMessage<Money, MutableMoney>(Money), MutableMoney {
    private var _hasCurrencyCode = false

    /**
     * Reads as an empty string whenever the presence flag is false, whatever the backing field
     * holds.
     */
    override var currencyCode: String = ""
        get() = if (_hasCurrencyCode) field else ""
        set(value) {
            field = value
            _hasCurrencyCode = true
            invalidCache()
        }

    override fun hasCurrencyCode(): Boolean {
        return _hasCurrencyCode
    }

    /**
     * Returns the prior value, or null when the field was not set, so null and an empty string
     * mean different things to callers.
     */
    override fun clearCurrencyCode(): String? {
        if (_hasCurrencyCode) {
            return this.currencyCode.also {
                // Assigning through the setter flips the flag back to true, so the flag must be
                // reset after this assignment, not before it.
                this.currencyCode = ""
                _hasCurrencyCode = false
                invalidCache()
            }
        }
        return null
    }

    private var _hasUnits = false

    /**
     * Setting units to 0L still marks it present, so hasUnits() becomes true and writeFields will
     * emit it.
     */
    override var units: Long = 0L
        get() = if (_hasUnits) field else 0L
        set(value) {
            field = value
            _hasUnits = true
            invalidCache()
        }

    override fun hasUnits(): Boolean {
        return _hasUnits
    }

    override fun clearUnits(): Long? {
        if (_hasUnits) {
            return this.units.also {
                this.units = 0L
                _hasUnits = false
                invalidCache()
            }
        }
        return null
    }

    private var _hasNanos = false

    override var nanos: Int = 0
        get() = if (_hasNanos) field else 0
        set(value) {
            field = value
            _hasNanos = true
            invalidCache()
        }

    override fun hasNanos(): Boolean {
        return _hasNanos
    }

    /**
     * Follows the same order as the other clears: capture the old value, assign the default, then
     * drop the flag.
     */
    override fun clearNanos(): Int? {
        if (_hasNanos) {
            return this.nanos.also {
                this.nanos = 0
                _hasNanos = false
                invalidCache()
            }
        }
        return null
    }

    /**
     * Copies only fields present in other, so absent fields never overwrite values here; unknown
     * fields are appended, and a null argument changes nothing.
     */
    override fun mergeWith(other: Money?) {
        if (other == null) {
            return
        }
        if (other.hasCurrencyCode()) {
            this.currencyCode = other.currencyCode
        }
        if (other.hasUnits()) {
            this.units = other.units
        }
        if (other.hasNanos()) {
            this.nanos = other.nanos
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this instance untouched by merging other into a copy, so fields set in other win over
     * this one's.
     */
    override fun unionOf(other: Money?): Money {
        val clone = this.cloneMutable()
        if (other != null) {
            clone.mergeWith(other)
        }
        return clone
    }

    override fun clone(): Money {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMoney {
        // Copying works by merging this into a fresh instance, so present fields and unknown
        // fields carry over and absent fields stay absent.
        val clone = MoneyImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Each clear call resets its presence flag; extension fields and unknown fields are emptied as
     * well.
     */
    override fun clear() {
        clearCurrencyCode()
        clearUnits()
        clearNanos()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            // Accepts both the Kotlin property name and the underscore spelling currency_code; any
            // unmatched name is passed to the extension lookup.
            Money::currencyCode.name -> clearCurrencyCode()
            "currency_code" -> clearCurrencyCode()
            Money::units.name -> clearUnits()
            Money::nanos.name -> clearNanos()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // Field numbers 1 to 3 match the numbers used in writeFields and readField.
            1 -> clearCurrencyCode()
            2 -> clearUnits()
            3 -> clearNanos()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T : Any?> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            // Absent fields return their defaults here; the cast is unchecked, so a wrong T fails
            // only where the caller uses the result.
            Money::currencyCode.name -> this.currencyCode as T
            "currency_code" -> this.currencyCode as T
            Money::units.name -> this.units as T
            Money::nanos.name -> this.nanos as T
            else -> getFieldInExtensions<T>(fieldName)
        }
    }

    override fun <T : Any?> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.currencyCode
            2 -> this.units
            3 -> this.nanos
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            Money::currencyCode.name -> Money::currencyCode
            "currency_code" -> Money::currencyCode
            Money::units.name -> Money::units
            Money::nanos.name -> Money::nanos
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Money::currencyCode
            2 -> Money::units
            3 -> Money::nanos
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            // A value of the wrong type throws ClassCastException; a successful set marks the
            // field present.
            Money::currencyCode.name -> this.currencyCode = value as String
            "currency_code" -> this.currencyCode = value as String
            Money::units.name -> this.units = value as Long
            Money::nanos.name -> this.nanos = value as Int
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T : Any?> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.currencyCode = value as String
            2 -> this.units = value as Long
            3 -> this.nanos = value as Int
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            Money::currencyCode.name -> this.hasCurrencyCode()
            "currency_code" -> this.hasCurrencyCode()
            Money::units.name -> this.hasUnits()
            Money::nanos.name -> this.hasNanos()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasCurrencyCode()
            2 -> this.hasUnits()
            3 -> this.hasNanos()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before value, so units left unset and units set to 0L are unequal even
     * though both read as 0; unknown fields are not compared.
     */
    override fun equals(other: Money): Boolean {
        if (this.hasCurrencyCode() != other.hasCurrencyCode()) {
            return false
        }
        if (this.hasCurrencyCode() && this.currencyCode != other.currencyCode) {
            return false
        }
        if (this.hasUnits() != other.hasUnits()) {
            return false
        }
        if (this.hasUnits() && this.units != other.units) {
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

    override fun computeHashCode(): Int {
        // Absent fields add nothing, matching equals; each present field mixes in its field number
        // before its value, so the same value in different fields contributes differently.
        var hashCode = this::class.java.hashCode()
        if (this.hasCurrencyCode()) {
            hashCode = hashCode * 37
            hashCode += 1
            hashCode = hashCode * 31
            hashCode += this.currencyCode.hashCode()
        }
        if (this.hasUnits()) {
            hashCode = hashCode * 37
            hashCode += 2
            hashCode = hashCode * 31
            hashCode += this.units.hashCode()
        }
        if (this.hasNanos()) {
            hashCode = hashCode * 37
            hashCode += 3
            hashCode = hashCode * 31
            hashCode += this.nanos.hashCode()
        }
        return hashCode
    }

    override fun writeFields(writer: Writer) {
        if (this.hasCurrencyCode()) {
            // Tag 10 is field 1 shifted left three bits plus wire type 2 (length-delimited);
            // likewise 16 is field 2 and 24 is field 3, both with wire type 0 (varint).
            writer
                    .tag(10)
                    .string(this.currencyCode)
        }
        if (this.hasUnits()) {
            writer
                    .tag(16)
                    .int64(this.units)
        }
        if (this.hasNanos()) {
            writer
                    .tag(24)
                    .int32(this.nanos)
        }
    }

    // Numeric fields accept a single varint or a packed run; the last value read wins.
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each assignment goes through the setter, so any field seen on the wire becomes
            // present, even when it carries the default value.
            1 -> this.currencyCode = reader.string()
            2 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.units = reader.int64()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The loop keeps reading values until readBytes has advanced by length from
                    // start; a length of 0 reads nothing and leaves units as it was.
                    val length = reader.int32()
                    val start = reader.readBytes
                    while (length > reader.readBytes - start) this.units = reader.int64()
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            3 -> {
                if (wire == WireType.VARINT.ordinal) {
                    this.nanos = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    val length = reader.int32()
                    val start = reader.readBytes
                    // Same bounded loop as for units, reading int32 values until the declared
                    // length has been consumed.
                    while (length > reader.readBytes - start) this.nanos = reader.int32()
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            else -> return false
        }
        // Any other field number falls to the else branch and returns false, meaning it was not
        // handled here.
        return true
    }
}
